/*
 * Exposes ServerRealm.androidBuild as a mutable property reference; get and set cast the receiver
 * to ServerRealm, and set also casts its value to String.
 */
package com.lanredor.arktrader.data.model.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Realm property getter/setter accessors for [ServerRealm.androidBuild]. */
internal object AndroidBuildProperty : MutablePropertyReference1Impl(ServerRealm::class, "androidBuild", "getAndroidBuild()Ljava/lang/String;") {
  override operator fun get(receiver: Any?): Any? =
      (receiver as ServerRealm).androidBuild
  override fun set(receiver: Any?, value: Any?) {
    (receiver as ServerRealm).androidBuild = value as String
  }
}
