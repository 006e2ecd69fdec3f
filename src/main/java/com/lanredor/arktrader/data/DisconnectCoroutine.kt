/*
 * Stops a RedisConnection: tries UNSUBSCRIBE on its pubSub if one exists, logs any exception, then
 * runs cleanup regardless.
 */
package com.lanredor.arktrader.data

import android.util.Log

import redis.clients.jedis.Protocol

fun RedisConnection.disconnectCoroutine() {
    try {
        pubSub?.sendCommand(Protocol.Command.UNSUBSCRIBE)
    } catch (e: Exception) {
        Log.e("RedisConnection", "[$connectionName] Error unsubscribing: ${e.message}")
    }
    cleanup()
}
