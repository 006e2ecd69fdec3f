/*
 * Forwards get and set for hideNewsTab to the ServerRealm property reference.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmHideNewsTabField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::hideNewsTab
