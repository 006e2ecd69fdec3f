/*
 * Builds a wrapper from obj.q and key, then passes it with value, updatePolicy and cache to ec.A;
 * nothing is returned.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import unnamed.d52
import unnamed.ec
import unnamed.f52
import unnamed.g60
import unnamed.m62

class UnPwRealmSetValue8 (
    private val obj: m62,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>,
) : (d52) -> Unit {
    override fun invoke(realmValue: d52) {
        val wrapper = a.p(obj.q, key)
        a.e(wrapper)
        val m = obj
        // value must be an f52; null or any other type makes the cast throw.
        ec.A(g60.t(m.p, m.o, wrapper, false, false), (value as f52).d(), updatePolicy, cache)
    }

}
