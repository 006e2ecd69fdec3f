/*
 * Wraps the Boolean enableQuotesGrouping of ServerRealm as a mutable property object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmEnableQuotesGroupingField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::enableQuotesGrouping
