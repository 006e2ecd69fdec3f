/*
 * Calls SymbolRepository.cancelRequests; the body is the same as onDestroyCoroutine.
 */
package com.lanredor.arktrader.view

import com.lanredor.arktrader.data.repository.SymbolRepository

suspend fun MainActivity.onStopCoroutine() {
    SymbolRepository.cancelRequests()
}
