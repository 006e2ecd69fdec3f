/*
 * Delegates the KMutableProperty1 interface to ServerRealm's String quotesScriptNames property.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmQuotesScriptNamesField :
    KMutableProperty1<ServerRealm, String> by ServerRealm::quotesScriptNames
