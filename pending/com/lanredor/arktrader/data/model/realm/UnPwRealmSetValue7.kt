/*
 * Builds a wrapper from obj.q and key, then passes it with value, updatePolicy and cache to qd3.l
 * and returns that call's result.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import unnamed.d52
import unnamed.f52
import unnamed.m62
import unnamed.qd3
import unnamed.zf3

class UnPwRealmSetValue7 (
    private val obj: m62,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>,
) : (d52) -> Any? {
    override fun invoke(realmValue: d52): Any? {
        val wrapper = a.q(obj.q, key)
        a.l(wrapper)
        val m = obj
        // value must be an f52; null or any other type makes the cast throw.
        return qd3.l(zf3.l(m.p, m.o, wrapper, false, false), 0, (value as f52).g(), updatePolicy, cache)
    }

}
