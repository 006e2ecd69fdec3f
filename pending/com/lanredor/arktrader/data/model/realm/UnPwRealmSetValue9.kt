/*
 * Writes a native Realm value into the property identified by key on obj's native object; invoke
 * unwraps its argument and hands it to setRealmValue.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.d72
import unnamed.j53
import unnamed.m62

class UnPwRealmSetValue9(
    private val obj: m62,
    private val key: Long,
) : (d72) -> Unit {
    override fun invoke(it1: d72) {
        setRealmValue(it1.a)
    }

    fun setRealmValue(it1: realm_value_t): Unit {
        val objectPtr = obj.q.ptr
        j53.a
        // The trailing false is the Realm C API's is_default flag.
        realmcJNI.realm_set_value(objectPtr, key, it1.a, it1, false)
    }

}
