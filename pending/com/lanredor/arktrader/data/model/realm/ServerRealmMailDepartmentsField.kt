/*
 * Exposes ServerRealm::mailDepartments, a RealmList of MailDepartment, as a file-private
 * KMutableProperty1 object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

import unnamed.RealmList

private object ServerRealmMailDepartmentsField :
    KMutableProperty1<ServerRealm, RealmList<MailDepartment>> by ServerRealm::mailDepartments
