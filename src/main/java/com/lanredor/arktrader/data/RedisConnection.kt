package com.lanredor.arktrader.data

import redis.clients.jedis.Connection
import redis.clients.jedis.DefaultJedisClientConfig
import redis.clients.jedis.HostAndPort
import redis.clients.jedis.JedisPubSub
import unnamed.RedisConfig

/**
 * The Redis pub/sub connection of one feed ("PriceFeed" on channel messageQueue, or
 * "ClientReflection"). connectCoroutine() runs attemptConnection(), which subscribes to the
 * channels and hands each (channel, message) to messageListener until the connection ends;
 * disconnectCoroutine() unsubscribes and calls cleanup().
 */
class RedisConnection(
    val connectionName: String,
    private val config: RedisConfig,
    private val channels: List<String>,
    private val messageListener: (String, String) -> Unit
) {
    /** The subscribed connection; null while not connected. */
    @Volatile
    var pubSub: Connection? = null

    /** Connects (with the password when there is one) and blocks while subscribed. */
    fun attemptConnection() {
        val clientConfig = DefaultJedisClientConfig.builder()
            .password(config.password.ifEmpty { null })
            .build()
        val connection = Connection(HostAndPort(config.host, config.port), clientConfig)
        pubSub = connection
        object : JedisPubSub() {
            override fun onMessage(channel: String, message: String) {
                messageListener(channel, message)
            }
        }.proceed(connection, *channels.toTypedArray())
    }

    /** Closes the connection; the blocked attemptConnection() then returns. */
    fun cleanup() {
        pubSub?.close()
        pubSub = null
    }
}
