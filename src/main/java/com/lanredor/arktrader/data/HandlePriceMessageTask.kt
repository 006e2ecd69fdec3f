/*
 * Runs one price-feed message through processPriceFeed on the Default dispatcher while its
 * connection generation is current, logging any failure.
 */
package com.lanredor.arktrader.data

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RedisConnectionManager

internal suspend fun handlePriceMessageTask(generation: Long, message: String) {
    try {
        // Messages from an outdated connection generation are ignored
        if (generation == RedisConnectionManager.generation.get()) {
            withContext(Dispatchers.Default) {
                processPriceFeed(generation, message)
            }
        }
    } catch (e: Exception) {
        Log.e("RedisConnectionManager", "Error processing price: ${e.message}")
    } finally {
        // Only the current generation clears priceStarted, so a stale task cannot reset a newer
        // connection's flag.
        if (generation == RedisConnectionManager.generation.get()) {
            RedisConnectionManager.priceStarted.set(false)
        }
    }
}
