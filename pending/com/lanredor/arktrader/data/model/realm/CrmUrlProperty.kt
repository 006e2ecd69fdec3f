/*
 * Exposes ServerRealm.crmURL as a mutable property reference; a receiver that is not a
 * ServerRealm, or a non-String value given to set, fails its cast.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Realm property getter/setter accessors for [ServerRealm.crmURL]. */
internal object CrmUrlProperty : MutablePropertyReference1Impl(ServerRealm::class, "crmURL", "getCrmURL()Ljava/lang/String;") {
  override operator fun get(receiver: Any?): Any? =
      (receiver as ServerRealm).crmURL
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ServerRealm).crmURL = value as String
  }
}
