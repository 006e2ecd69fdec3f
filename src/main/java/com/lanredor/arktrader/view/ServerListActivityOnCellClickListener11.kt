package com.lanredor.arktrader.view

import io.realm.kotlin.Realm
import unnamed.AppUtils
import unnamed.ConfigFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deletes every saved symbol (SymbolRealm, ConfigFunction kind 11) in one write, as a new server
 * is picked on the server list.
 */
suspend fun saveCellClickRealm() {
    val cfg = AppUtils.getRealmConfig()
    val realm = Realm.open(cfg)
    try {
        realm.write(ConfigFunction(11))
    } finally {
        realm.close()
    }
}

/**
 * Starts saveCellClickRealm in this scope and returns without waiting.
 */
fun CoroutineScope.launchCellClick() {
    launch {
        saveCellClickRealm()
    }
}
