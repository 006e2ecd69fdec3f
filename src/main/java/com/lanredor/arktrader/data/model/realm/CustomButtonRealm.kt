package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

/**
 * Realm persists each var property below as a stored field.
 */
open class CustomButtonRealm : RealmObject {
    var id: Int? = null
    var caption: String = ""
    var url: String = ""
    /**
     * New objects start with this flag set to true.
     */
    var isExternal: Boolean = true
}
