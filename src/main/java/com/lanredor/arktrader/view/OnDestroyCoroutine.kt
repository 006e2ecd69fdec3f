/*
 * Calls SymbolRepository.cancelRequests; the body is the same as onStopCoroutine.
 */
package com.lanredor.arktrader.view

import com.lanredor.arktrader.data.repository.SymbolRepository

suspend fun MainActivity.onDestroyCoroutine() {
    SymbolRepository.cancelRequests()
}
