package com.lanredor.arktrader.data

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.RedisConfig
import unnamed.RedisConnectionManager

/**
 * One Redis subscription of the app ("PriceFeed" or "ClientReflection"). start() connects on a
 * background thread and hands every message to messageListener; the statusListener hears true
 * when the subscription starts and false when it ends. A subscription that ends without stop()
 * (the server closed it or could not be reached) calls reconnectListener.
 */
class RedisSubscriber(
    val feedName: String,
    val config: RedisConfig,
    val channels: List<String>,
    val messageListener: (String, String) -> Unit,
    val reconnectListener: () -> Unit,
    val statusListener: (Boolean) -> Unit
) {
    @Volatile
    private var stopped = false
    private var connection: RedisConnection? = null
    private var job: Job? = null

    fun start() {
        stopped = false
        val connection = RedisConnection(feedName, config, channels, messageListener)
        this.connection = connection
        job = RedisConnectionManager.scope.launch(Dispatchers.IO) {
            try {
                statusListener(true)
                connection.connectCoroutine()
            } catch (e: Exception) {
                Log.e("RedisSubscriber", "[$feedName] Connection error: ${e.message}")
            }
            statusListener(false)
            if (!stopped) reconnectListener()
        }
    }

    fun stop() {
        stopped = true
        connection?.disconnectCoroutine()
        connection = null
        job?.cancel()
        job = null
    }
}
