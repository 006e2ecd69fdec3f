/*
 * Checks that a RedisConnection subscribed to a channel hands each published message, paired with
 * the channel name, to its callback. It also checks that disconnectCoroutine ends the blocking
 * subscription and clears pubSub.
 */
package com.lanredor.arktrader.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import redis.clients.jedis.Jedis
import unnamed.RedisConfig
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Needs Redis on 127.0.0.1:6379 (.ci/run starts it). */
class RedisConnectionTest {
    @Test
    fun subscribedFeedReceivesMessagesUntilDisconnected() {
        val received = LinkedBlockingQueue<Pair<String, String>>()
        // a channel of this run alone, so that other runs on the same Redis do not answer for it
        val channel = "messageQueue-" + System.nanoTime()
        val connection = RedisConnection("PriceFeed", RedisConfig("127.0.0.1", 6379, ""), listOf(channel)) { from, message ->
            received.add(from to message)
        }
        // connectCoroutine blocks while it is subscribed, so it runs on a thread of its own.
        // runCatching keeps any exception it throws inside that thread.
        val thread = Thread { runCatching { runBlocking { connection.connectCoroutine() } } }
        thread.start()

        Jedis("127.0.0.1", 6379).use { publisher ->
            val deadline = System.currentTimeMillis() + 10_000
            // publish returns how many subscribers got the message, and 0 means the subscription
            // is not up yet. The loop retries every 50 ms for up to 10 s.
            while (publisher.publish(channel, "[{\"ID\":1}]") == 0L && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
            }
        }
        assertEquals(channel to "[{\"ID\":1}]", received.poll(10, TimeUnit.SECONDS))

        connection.disconnectCoroutine()
        thread.join(10_000)
        assertEquals(false, thread.isAlive)
        assertNull(connection.pubSub)
    }
}
