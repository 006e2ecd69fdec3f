/*
 * Passes the transport held in realmValue.a unchanged to realm_set_value for the property under
 * key on obj's native pointer.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.d72
import unnamed.m62

class ServerRealmSetValue41(
    private val obj: m62,
    private val key: Long
) : (d72) -> Unit {
  override fun invoke(realmValue: d72) {
    val transport = realmValue.a
    realmcJNI.realm_set_value(obj.q.`getPtr$cinterop_release`(), key, transport.a, transport, false)
  }
}
