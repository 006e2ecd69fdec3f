package com.lanredor.arktrader.data.repository

import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.AppContext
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
            val saved = query(UnPwRealm::class, "name == $0", name).first().find()?.let { copyFromRealm(it) }
            close()
            return saved
        }
    }

    /**
     * Stores with a saved account the account the session signed in to (its id, number and type),
     * so the profile signs in to it next time.
     */
    @JvmStatic
    fun updateCredentials(saved: UnPwRealm, user: com.lanredor.arktrader.data.model.User) {
        Realm.open(AppUtils.getRealmConfig()).apply {
            writeBlocking {
                query(UnPwRealm::class, "id == $0", saved.id).first().find()?.apply {
                    userID = user.id.toIntOrNull() ?: 0
                    accountString = user.accountId
                    userTypeId = user.userType.toIntOrNull() ?: 0
                }
            }
            close()
        }
    }

    /**
     * Saves the watchlist (symbol ids in display order, "id|id") with the signed-in account's saved
     * entry; an account that is not saved keeps no watchlist.
     */
    @JvmStatic
    fun saveSymbolIds(ids: List<String>) {
        val name = AppContext.getInstance().userName
        Realm.open(AppUtils.getRealmConfig()).apply {
            writeBlocking {
                query(UnPwRealm::class, "name == $0", name).first().find()?.symbolIds = ids.joinToString("|")
            }
            close()
        }
    }
}
