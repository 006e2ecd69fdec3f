/*
 * Passes a list to MathUtil.clampRange when invoked: the object's pointer and key go through the
 * interop calls, and LinkResolver.resolveLink then turns the result into the target, using the
 * object's mediator and owner.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import kotlin.jvm.functions.Function1
import unnamed.LinkResolver
import unnamed.ManagedRealmValue
import unnamed.MathUtil
import unnamed.RealmObjectReference
import unnamed.RealmValue

class ObjectCopySetterC(
  private val obj: RealmObjectReference,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: Map<Any, RealmObjectReference>
) : Function1<RealmValue, Any?> {
  override fun invoke(p1: RealmValue): Any? {
    val memberKey = a.q(obj.objectPointer, key)
    a.l(memberKey)
    val subObject = LinkResolver.resolveLink(
      this.obj.mediator,
      this.obj.owner,
      memberKey,
      false,
      false,
    )
    // The list comes from the captured value rather than invoke's argument, starts at 0, and
    // clampRange's result is returned as is.
    return MathUtil.clampRange(subObject, 0, (value as RealmValue as ManagedRealmValue).asList(), updatePolicy, cache)
  }
}
