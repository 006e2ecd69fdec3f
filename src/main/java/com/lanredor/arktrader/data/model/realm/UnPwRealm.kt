package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Saved login credentials. Realm needs a no-argument constructor, so every field has a default.
 */
open class UnPwRealm : RealmObject {
    /**
     * Primary key: copying with UpdatePolicy.ALL replaces the stored record with the same id.
     */
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var password: String = ""
    var server: String = ""
    var symbolIds: String = ""
    var accountString: String = ""
    var userID: Int = 0
    var userTypeId: Int = 0
    var proxyServerUrls: String = ""
    var balanceServerUrl: String = ""
    var lastScreenId: Long = 0
    var isLastScreenSave: Boolean = false
}
