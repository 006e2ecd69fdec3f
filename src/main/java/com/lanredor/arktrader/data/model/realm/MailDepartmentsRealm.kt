package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

/**
 * One entry of ServerRealm.mailDepartments. Realm needs a no-argument constructor, so every field
 * has a default.
 */
open class MailDepartmentsRealm : RealmObject {
    var name: String = ""
    var usernames: String = ""
}
