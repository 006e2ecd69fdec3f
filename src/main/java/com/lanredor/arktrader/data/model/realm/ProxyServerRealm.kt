package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

/**
 * One entry of ServerRealm.proxyServers. Realm needs a no-argument constructor, so every field
 * has a default.
 */
open class ProxyServerRealm : RealmObject {
    var name: String? = ""
    var url: String? = ""
    var seleced: Boolean = false
}
