/*
 * Delegates reads and writes of enableEditEmailTelePass to the ServerRealm property reference.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmEnableEditEmailTelePassField :
    KMutableProperty1<ServerRealm, Boolean> by ServerRealm::enableEditEmailTelePass
