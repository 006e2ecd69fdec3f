/*
 * Suspending extension that starts a RedisConnection by calling attemptConnection from coroutines.
 */
package com.lanredor.arktrader.data

suspend fun RedisConnection.connectCoroutine() {
    attemptConnection()
}
