// the native pointer's address is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.functions.Function1
import unnamed.NativeConstants
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Function adapter that writes the held value into field key of obj; invoke only unwraps the
 * holder.
 */
class RealmValueSetterD(
  private val obj: RealmObjectReference,
  private val key: Long
) : Function1<RealmValueHolder, Unit> {
  override fun invoke(p1: RealmValueHolder) {
    setRealmValue(p1.value)
  }

  fun setRealmValue(realmValue: realm_value_t) {
    val pointer = obj.objectPointer.ptr
    // reading the field makes sure the class is initialised before the native call
    NativeConstants.libraryLoaded
    // The native setter receives both realmValue.a and realmValue itself, so both must come from
    // the same value.
    realmcJNI.realm_set_value(pointer, key, realmValue.a, realmValue, false)
  }
}
