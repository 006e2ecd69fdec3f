/*
 * Writes a set into a Realm object when invoked: the object's pointer and key go through the
 * interop calls, and the result is wrapped with the object's mediator and owner, then filled by
 * SetUtil.write.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import kotlin.jvm.functions.Function1
import unnamed.ManagedObjectFactory
import unnamed.ManagedRealmValue
import unnamed.RealmObjectReference
import unnamed.RealmValue
import unnamed.SetUtil

class ObjectCollectionSetterB(
  private val obj: RealmObjectReference,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: Map<Any, RealmObjectReference>
) : Function1<RealmValue, Unit> {
  override fun invoke(p1: RealmValue) {
    val memberKey = a.p(obj.objectPointer, key)
    a.e(memberKey)
    val subObject = ManagedObjectFactory.create(
      this.obj.mediator,
      this.obj.owner,
      memberKey,
      false,
      false,
    )
    // The set comes from the value captured at construction, not from invoke's argument, so a null
    // or non-managed value fails the cast.
    SetUtil.write(subObject, (value as RealmValue as ManagedRealmValue).asSet(), updatePolicy, cache)
  }
}
