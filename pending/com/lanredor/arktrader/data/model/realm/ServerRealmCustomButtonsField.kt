/*
 * Gives ServerRealm::customButtons a named object that delegates to the property reference.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

import unnamed.RealmList

private object ServerRealmCustomButtonsField :
    KMutableProperty1<ServerRealm, RealmList<CustomButton>> by ServerRealm::customButtons
