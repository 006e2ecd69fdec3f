/*
 * Names ServerRealm::forceShow as an object implementing KMutableProperty1 through delegation.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmForceShowField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::forceShow
