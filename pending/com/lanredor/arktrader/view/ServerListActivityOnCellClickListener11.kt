package com.lanredor.arktrader.view

import unnamed.AppUtils
import unnamed.ConfigFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun saveCellClickRealm() {
    val cfg = AppUtils.getRealmConfig()
    io.realm.kotlin.internal.b(cfg).C(ConfigFunction(11))
}

/**
 * Starts saveCellClickRealm in this scope and returns without waiting.
 */
fun CoroutineScope.launchCellClick() {
    launch {
        saveCellClickRealm()
    }
}
