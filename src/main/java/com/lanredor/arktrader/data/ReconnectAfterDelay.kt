package com.lanredor.arktrader.data

import kotlinx.coroutines.delay
import unnamed.RedisConnectionManager

/**
 * Reconnect to Redis after a short delay
 */
internal suspend fun reconnectAfterDelay() {
    RedisConnectionManager.disconnect()
    delay(1000)
    RedisConnectionManager.connectRedis()
}
