/*
 * Names ServerRealm::quotesScriptIds, a non-null String, as a mutable property object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmQuotesScriptIdsField :
    KMutableProperty1<ServerRealm, String> by ServerRealm::quotesScriptIds
