// the native pointer's address is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.functions.Function1
import unnamed.LinkedRealmObject
import unnamed.ManagedRealmValue
import unnamed.MultiHandler
import unnamed.NativeConstants
import unnamed.ObjectCopier
import unnamed.RealmObjectReference
import unnamed.RealmObjectUtil
import unnamed.RealmValue

/**
 * Links a Realm object into the property at key on obj when invoked; an unmanaged object is copied
 * into the realm first, so the native write gets a managed reference.
 */
class RealmObjectSetterC(
  private val obj: RealmObjectReference,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: Map<Any, RealmObjectReference>
) : Function1<RealmValue, Unit> {
  override fun invoke(p1: RealmValue) {
    var linked = (p1 as ManagedRealmValue).asRealmObject(LinkedRealmObject::class)
    // Runs before obj.owner is read, so an invalid parent fails before any copy is made.
    obj.checkValid()
    val existing = RealmObjectUtil.realmObjectReference(linked)
    val owner = obj.owner
    if (existing != null) {
      // A managed object must share this object's owner; otherwise the import is refused.
      if (existing.owner != owner) {
        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
      }
    } else {
      val liveRealm = owner.asLiveRealmReference()
      // Copies with the given updatePolicy and cache; linked now points at the managed copy.
      linked = ObjectCopier.copyToRealm(obj.mediator, liveRealm, linked, updatePolicy, cache)
    }
    val reference = RealmObjectUtil.realmObjectReference(linked)
    val allocator = MultiHandler(13)
    // The try begins right after allocation, so the allocator is freed even if building the
    // transport, reading the pointer or the native write throws.
    try {
      val transport = allocator.realmObjectTransport(reference)
      val pointer = obj.objectPointer.ptr
      // reading the field makes sure the class is initialised before the native call
      NativeConstants.libraryLoaded
      realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
    } finally {
      allocator.free()
    }
  }
}
