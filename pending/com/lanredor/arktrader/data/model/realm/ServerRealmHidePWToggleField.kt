/*
 * Wraps ServerRealm's Boolean hidePWToggle as a named mutable property object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmHidePWToggleField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::hidePWToggle
