/*
 * Wraps ServerRealm::hideEconomicTab so it can be referenced as a named object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmHideEconomicTabField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::hideEconomicTab
