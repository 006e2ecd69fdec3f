/*
 * Pushes a snapshot of the pending symbols to AccountObservable, skipping stale generations.
 */
package com.lanredor.arktrader.data

import android.util.Log
import unnamed.AccountObservable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.RedisConnectionManager

/**
 * Send current symbol data to any observers
 */
internal suspend fun notifySymbolObservers(generation: Long) {
    if (generation != RedisConnectionManager.generation.get()) return
    synchronized(RedisConnectionManager.pending) {
        try {
            // Rechecked under the lock because the generation can change while waiting for it.
            if (generation != RedisConnectionManager.generation.get() || RedisConnectionManager.priceFeed == null) return
            // The ArrayList copy is taken under the lock, so observers get a list that later map
            // writes do not alter.
            AccountObservable.notifyObservers(ArrayList(RedisConnectionManager.pending.values))
        } catch (e: Exception) {
            Log.e("RedisConnectionManager", "Error notifying observers: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
