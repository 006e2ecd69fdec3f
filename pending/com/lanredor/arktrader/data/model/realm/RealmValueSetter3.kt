@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.NativeConstants
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Writes a native value into the property [key] of [obj].
 *
 * @property obj the realm object reference
 * @property key column/field key
 */
class RealmValueSetter3(
    private val obj: RealmObjectReference,
    private val key: Long
) : (RealmValueHolder) -> Unit {
    override fun invoke(realmValue: RealmValueHolder) {
        val nativeValue = realmValue.value
        val objectPointer = obj.objectPointer.ptr
        val defaultValue = NativeConstants.defaultValue
        // The holder's native value is written as given. Unlike the object setters, this calls no
        // checkValid and frees no scope.
        realmcJNI.realm_set_value(objectPointer, key, nativeValue.a, nativeValue, false)
    }
}
