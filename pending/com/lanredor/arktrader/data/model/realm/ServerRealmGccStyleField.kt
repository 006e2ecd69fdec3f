/*
 * Exposes ServerRealm's nullable gccStyle as a file-private mutable property object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmGccStyleField :
    KMutableProperty1<ServerRealm, Boolean?> by ServerRealm::gccStyle
