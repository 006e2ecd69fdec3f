package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

/**
 * Maps to ServerRealm::isSimpleQuotes, though the object name drops the "is" prefix.
 */
private object ServerRealmSimpleQuotesField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::isSimpleQuotes
