/*
 * Writes an object-valued input into one property of obj through Realm's native realm_set_value.
 * The input is cast to f52 and unwrapped to a bl, and dc.u then tells whether it already has a
 * reference. If it has none, it is first passed through c72.a with the live realm, update policy
 * and cache. The reference taken after that step is what gets written under key.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.bl
import unnamed.c72
import unnamed.d52
import unnamed.dc
import unnamed.f52
import unnamed.m62
import unnamed.sf0

class ServerRealmSetValue402(
    private val obj: m62,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (d52) -> Unit {
  override fun invoke(realmValue: d52) {
    var realmObject: bl = (realmValue as f52).k(bl::class)
    obj.a()
    val reference = dc.u(realmObject)
    val owner = obj.o
    if (reference != null) {
      // An already managed object must come from the same realm reference
      if (reference.o != owner) {
        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
      }
    } else {
      val liveRealm = owner.q()
      // The result of c72.a replaces realmObject, so the dc.u call below reads the new object's
      // reference and not the original input's.
      realmObject = c72.a(obj.p, liveRealm, realmObject, updatePolicy, cache)
    }
    val managedReference = dc.u(realmObject)
    val scope = sf0(13)
    val transport = scope.L(managedReference)
    // transport and its a field come from scope.L and are used only here, before scope.o() runs.
    realmcJNI.realm_set_value(obj.q.`getPtr$cinterop_release`(), key, transport.a, transport, false)
    scope.o()
  }
}
