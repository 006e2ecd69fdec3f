@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.ManagedObject
import unnamed.ManagedRealmValue
import unnamed.NativeConstants
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferences
import unnamed.RealmObjectReference
import unnamed.RealmValue

/**
 * Stores an object in the property [key] of [obj]. An object that is not managed yet is copied
 * into the realm of [obj] first; a managed object must belong to the same realm version.
 *
 * @property obj the realm object reference
 * @property key column/field key
 * @property updatePolicy
 * @property cache
 */
class ObjectValueSetter4(
    private val obj: RealmObjectReference,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The cast runs before checkValid, so a realmValue of the wrong type throws
        // ClassCastException first.
        var value: ManagedObject = (realmValue as ManagedRealmValue).asObject(ManagedObject::class)
        obj.checkValid()
        val reference = ObjectReferences.referenceOf(value)
        val owner = obj.owner
        // A non-null reference means value is already managed, so only its owner is checked and no
        // copy is made.
        if (reference != null) {
            if (reference.owner != owner) {
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            val liveRealm = owner.asLiveRealmReference()
            value = ObjectConverter.copyToRealm(obj.mediator, liveRealm, value, updatePolicy, cache)
        }
        // Read again because, after a copy, value is the managed copy and the earlier reference
        // was null.
        val managedReference = ObjectReferences.referenceOf(value)
        val scope = NativeValueScope(13)
        try {
            val nativeValue = scope.toNativeValue(managedReference)
            val objectPointer = obj.objectPointer.ptr
            val defaultValue = NativeConstants.defaultValue
            realmcJNI.realm_set_value(objectPointer, key, nativeValue.a, nativeValue, false)
        } finally {
            // Freed only after realm_set_value, because nativeValue was produced by this scope.
            scope.free()
        }
    }
}
