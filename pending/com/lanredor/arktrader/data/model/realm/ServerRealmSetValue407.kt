/*
 * Gets the list under key from obj and runs a.l on it. It wraps the list with zf3.l and hands it
 * to qd3.l at index 0, with the f52 value's g() result, update policy and cache, and returns
 * qd3.l's result.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import unnamed.d52
import unnamed.f52
import unnamed.m62
import unnamed.qd3
import unnamed.zf3

class ServerRealmSetValue407(
    private val obj: m62,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>,
) : (d52) -> Any? {
  override fun invoke(realmValue: d52): Any? {
    val list = a.q(obj.q, key)
    a.l(list)
    // value must be an f52, or the cast throws ClassCastException before qd3.l runs.
    return qd3.l(zf3.l(obj.p, obj.o, list, false, false), 0, (value as f52).g(), updatePolicy, cache)
  }
}
