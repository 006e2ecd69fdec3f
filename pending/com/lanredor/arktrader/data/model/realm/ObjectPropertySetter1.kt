package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import unnamed.ManagedRealmValue
import unnamed.RealmObjectReference
import unnamed.RealmValue
import unnamed.SetOperatorFactory
import unnamed.SetOperatorSupport

/**
 * Creates a set in the property [key] of [obj] and adds the elements held by [value].
 *
 * @property obj the realm object reference
 * @property key column/field key
 * @property value the value holding the elements
 * @property updatePolicy
 * @property cache
 */
class ObjectPropertySetter1(
    private val obj: RealmObjectReference,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        val setPointer = a.p(obj.objectPointer, key)
        a.e(setPointer)
        // Elements come from the stored value, not from realmValue. The cast runs after the two
        // native calls above, so a null or wrong-typed value throws only afterwards.
        SetOperatorSupport.addAll(
            SetOperatorFactory.create(obj.mediator, obj.owner, setPointer, false, false),
            (value as ManagedRealmValue).asSet(),
            updatePolicy,
            cache
        )
    }
}
