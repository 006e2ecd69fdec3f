/*
 * Exposes ServerRealm's nullable baghdadStyle as a file-private mutable property object.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.reflect.KMutableProperty1

private object ServerRealmBaghdadStyleField :
    KMutableProperty1<ServerRealm, Boolean?> by ServerRealm::baghdadStyle
