package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

/**
 * One entry of ServerRealm.balanceServers. Realm needs a no-argument constructor, so every field
 * has a default.
 */
open class BalanceServerRealm : RealmObject {
    var url: String? = ""
    var seleced: Boolean = false
}
