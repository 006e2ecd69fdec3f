/*
 * Delegates to ServerRealm::hideQuotesRequestsButtons so the property is available as a
 * KMutableProperty1 object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmHideQuotesRequestsButtonsField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::hideQuotesRequestsButtons
