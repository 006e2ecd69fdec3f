package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.data.model.realm.UnPwRealm
import io.realm.kotlin.Realm
import unnamed.AppUtils

/**
 * Saved accounts (UnPwRealm: credentials, server and the watchlist order of each account).
 */
object SymbolOrderRepository {

    /** The saved account stored under this user name, or null when none is saved. */
    @JvmStatic
    fun findCredentials(name: String): UnPwRealm? {
        Realm.open(AppUtils.getRealmConfig()).apply {
            return query(UnPwRealm::class, "name == $0", name).first().find()
        }
    }
}
