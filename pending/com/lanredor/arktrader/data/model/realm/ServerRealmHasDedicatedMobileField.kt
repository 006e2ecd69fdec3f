/*
 * Delegates the KMutableProperty1 interface to ServerRealm::hasDedicatedMobile, a non-null
 * Boolean.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmHasDedicatedMobileField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::hasDedicatedMobile
