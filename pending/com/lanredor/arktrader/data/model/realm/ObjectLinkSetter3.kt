package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.a
import unnamed.ListOperatorFactory
import unnamed.ListOperatorSupport
import unnamed.ManagedRealmValue
import unnamed.RealmObjectReference
import unnamed.RealmValue

/**
 * Creates a list in the property [key] of [obj] and inserts the elements held by [value].
 *
 * @property obj the realm object reference
 * @property key column/field key
 * @property value the value holding the elements
 * @property updatePolicy
 * @property cache
 */
class ObjectLinkSetter3(
    private val obj: RealmObjectReference,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>
) : (RealmValue) -> Any? {
    override fun invoke(realmValue: RealmValue): Any? {
        val listPointer = a.q(obj.objectPointer, key)
        a.l(listPointer)
        // Elements come from the stored value, not from realmValue, and are inserted from index 0.
        // The cast runs after the two native calls above, so a bad value throws only afterwards.
        return ListOperatorSupport.insertAll(
            ListOperatorFactory.create(obj.mediator, obj.owner, listPointer, false, false),
            0,
            (value as ManagedRealmValue).asList(),
            updatePolicy,
            cache
        )
    }
}
