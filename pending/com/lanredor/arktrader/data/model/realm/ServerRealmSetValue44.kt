/*
 * Gets the map under key from obj and calls a.e on it. It wraps the map with g60.t and passes it
 * to ec.A along with value's d() result, update policy and cache.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import unnamed.d52
import unnamed.ec
import unnamed.f52
import unnamed.g60
import unnamed.m62

class ServerRealmSetValue44(
    private val obj: m62,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (d52) -> Unit {
  override fun invoke(realmValue: d52) {
    val map = a.p(obj.q, key)
    a.e(map)

    // value must be an f52, or the cast throws ClassCastException before ec.A runs.
    ec.A(g60.t(obj.p, obj.o, map, false, false), (value as f52).d(), updatePolicy, cache)
  }
}
