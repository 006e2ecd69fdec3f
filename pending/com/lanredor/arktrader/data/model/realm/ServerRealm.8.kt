/*
 * Represents a server settings record that works either as a plain Kotlin object or bound to a
 * Realm database row. Every property setter branches on the stored object reference. While it is
 * null, the value goes into the backing field. Once it is set, scalar setters check the reference,
 * refuse to change the primary key, convert the value with a tracking allocator and write it
 * through realmcJNI.realm_set_value, freeing the allocator afterwards. The two list setters
 * instead replace the whole stored list. The reference is installed through
 * setIo_realm_kotlin_objectReference, so writes before that call only touch Kotlin fields.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.schema.RealmClassKind

import java.util.LinkedHashMap
import kotlin.reflect.KClass

import unnamed.DealsListener
import unnamed.InteropHelpers
import unnamed.ManagedLists
import unnamed.ManagedRealmList
import unnamed.PropertyKey
import unnamed.RealmClassUtils
import unnamed.RealmList
import unnamed.RealmListFactory
import unnamed.RealmObjectInternal
import unnamed.RealmObjectReference
import unnamed.RealmValue

/**
 * Realm model type that also implements DealsListener. It is open, and every property keeps a
 * custom setter that routes writes to the database once a reference exists.
 */
open class ServerRealm : DealsListener, RealmObjectInternal {
    /**
     * Null while the object is unmanaged. Every setter reads this first through
     * getIo_realm_kotlin_objectReference to choose between a field write and a native write.
     */
    private var io_realm_kotlin_objectReference: RealmObjectReference<*>? = null

    /**
     * Defaults to false on an unmanaged instance. When managed, the setter converts the value with
     * booleanValue before writing it natively.
     */
    var hideValueToggles: Boolean = false
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            // The value is boxed as Any so one type check can choose the converter below; a
            // Boolean takes the booleanValue path.
            val b: Any = value
            // Checks that the reference is still usable before its metadata or native pointer is
            // read.
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("hideValueToggles")
            val primaryKey = metadata.primaryKeyProperty
            // Null when the class has no primary key; the guard below is then skipped and any
            // property may be written.
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                // The !! assumes the metadata can resolve its own primary key by key; the result
                // is used only to name the property in the error message.
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            // The allocator owns the native memory for the converted value, and the finally block
            // frees it whether or not realm_set_value throws.
            val allocator = InteropHelpers.trackingAllocator()
            try {
                val objectPointer = ref.objectPointer
                if (b is ByteArray) {
                    val realmValue = allocator.byteArrayValue(b)
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                } else {
                    val realmValue = allocator.booleanValue(b as Boolean)
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                }
            } finally {
                allocator.free()
            }
        }

    /**
     * Stored as Int in Kotlin, but sent to the database as a 64-bit integer through longValue.
     */
    var id: Int = 0
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            // Widens before boxing, so assigning 7 sends 7L. Every Int fits in a Long, so no value
            // is lost.
            val l: Any = value.toLong()
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("id")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                // If id is the primary key, any assignment on a managed object ends here, with a
                // message such as "Cannot update primary key property '<class>.id'", and nothing
                // is written.
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            val objectPointer = ref.objectPointer
            try {
                if (l is ByteArray) {
                    val realmValue = allocator.byteArrayValue(l)
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                } else {
                    val realmValue = allocator.longValue(l as Long)
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                }
            } finally {
                allocator.free()
            }
        }

    /**
     * Binds or unbinds this instance. After a non-null reference is set, every later property
     * write goes to the database row instead of the Kotlin field.
     */
    override fun setIo_realm_kotlin_objectReference(reference: RealmObjectReference<*>?) {
        io_realm_kotlin_objectReference = reference
    }

    /**
     * Non-null String that defaults to empty, so a managed write always sends a string value and
     * never null.
     */
    var keywordsList: String = ""
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("keywordsList")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            // The string is converted before the try block, and the same allocator is freed after
            // the native write.
            val realmValue = allocator.stringValue(value)
            val objectPtr = ref.objectPointer.ptr
            try {
                realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
            } finally {
                allocator.free()
            }
        }

    /**
     * Nullable String, which is the only scalar setter here with a separate null branch.
     */
    var loginUsernamePlaceholder: String? = null
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("loginUsernamePlaceholder")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            val objectPointer = ref.objectPointer
            try {
                // Null is written as an explicit null value rather than an empty string, so the
                // stored column becomes null.
                if (value == null) {
                    val realmValue = allocator.nullValue()
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                } else {
                    val realmValue = allocator.stringValue(value)
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                }
            } finally {
                allocator.free()
            }
        }

    /**
     * Starts as an empty unmanaged list. Assigning a list to a managed object replaces the stored
     * contents rather than keeping the Kotlin reference.
     */
    var mailDepartments: RealmList<MailDepartmentsRealm> = RealmListFactory.realmListOf(*emptyArray<MailDepartmentsRealm>())
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            // ALL makes insertAll update elements whose primary key already exists instead of
            // failing on duplicates.
            val updatePolicy = UpdatePolicy.ALL
            // A new map on each assignment, handed to insertAll, so no state carries over between
            // separate writes to this property.
            val cache = LinkedHashMap<Any?, Any?>()
            val elementClass: KClass<*> = MailDepartmentsRealm::class
            val companion = RealmClassUtils.companionOrNull(elementClass)
            // The operator type depends on the element class. A class with no model companion maps
            // to REALM_ANY for RealmValue and to PRIMITIVE otherwise. A model class maps to
            // EMBEDDED_OBJECT when its companion reports EMBEDDED, and to REALM_OBJECT in all
            // other cases.
            val operatorType = if (companion == null) {
                if (elementClass == RealmValue::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                CollectionOperatorType.EMBEDDED_OBJECT
            } else {
                CollectionOperatorType.REALM_OBJECT
            }
            // Builds a managed view over the list already stored in this row for
            // "mailDepartments", using the element class and operator type chosen above.
            val managedList = ManagedLists.create(
                ref,
                ref.metadata.propertyByName("mailDepartments"),
                elementClass,
                operatorType,
                false
            )
            // Assigning the list that is already stored is a no-op
            if (value is ManagedRealmList<*>) {
                // If the assigned value is the very list already stored, clearing it below would
                // also empty the source, so the setter returns and leaves the contents untouched.
                if (realmcJNI.realm_equals(managedList.nativePointer.ptr, value.nativePointer.ptr)) {
                    return
                }
            }
            // The stored list is cleared before inserting, so the result holds exactly the
            // assigned elements. For example, 3 old entries replaced by 2 new ones leave 2.
            managedList.clear()
            // The list was just cleared, so this reads the current size as the insertion point and
            // the new elements are appended to what remains.
            val index = managedList.currentSize()
            managedList.operator.insertAll(index, value, updatePolicy, cache)
        }

    /**
     * Defaults to true, unlike hideValueToggles. The managed write follows the same boolean
     * conversion path.
     */
    var officeAsGroup: Boolean = true
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            // Boxed as Any for the type check below; a Boolean is written through booleanValue.
            val b: Any = value
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("officeAsGroup")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            val objectPointer = ref.objectPointer
            try {
                if (b is ByteArray) {
                    val realmValue = allocator.byteArrayValue(b)
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                } else {
                    val realmValue = allocator.booleanValue(b as Boolean)
                    val objectPtr = objectPointer.ptr
                    realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
                }
            } finally {
                allocator.free()
            }
        }

    /**
     * Same pattern as the other non-null string setters: check validity, guard the primary key,
     * convert with stringValue, write, then free.
     */
    var onlineDepositURL: String = ""
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("onlineDepositURL")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            // An empty string is sent as an empty string value; nothing here maps it to null.
            val realmValue = allocator.stringValue(value)
            val objectPtr = ref.objectPointer.ptr
            try {
                realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
            } finally {
                allocator.free()
            }
        }

    /**
     * Mirrors onlineDepositURL; only the property name looked up in the metadata differs.
     */
    var onlineWithdrawURL: String = ""
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("onlineWithdrawURL")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            // The value is converted before the try block, and the allocator is freed in the
            // finally block after the native write.
            val realmValue = allocator.stringValue(value)
            val objectPtr = ref.objectPointer.ptr
            try {
                realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
            } finally {
                allocator.free()
            }
        }

    /**
     * Non-null string that defaults to empty; when managed it is written through the shared string
     * path.
     */
    var pricesChartURL: String = ""
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("pricesChartURL")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            // The key of this property is compared with the primary key below to decide whether
            // the write is allowed.
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            val realmValue = allocator.stringValue(value)
            val objectPtr = ref.objectPointer.ptr
            try {
                realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
            } finally {
                allocator.free()
            }
        }

    /**
     * Non-null string that defaults to empty; when managed it is written through the same string
     * path.
     */
    var privacyURL: String = ""
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("privacyURL")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            // If this property were the class's primary key, the check below would throw before
            // any native memory is allocated.
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            val realmValue = allocator.stringValue(value)
            val objectPtr = ref.objectPointer.ptr
            try {
                realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
            } finally {
                allocator.free()
            }
        }

    /**
     * Same replace-all behaviour as mailDepartments, but for ProxyServerRealm elements and the
     * "proxyServers" property.
     */
    var proxyServers: RealmList<ProxyServerRealm> = RealmListFactory.realmListOf(*emptyArray<ProxyServerRealm>())
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            val updatePolicy = UpdatePolicy.ALL
            val cache = LinkedHashMap<Any?, Any?>()
            val elementClass: KClass<*> = ProxyServerRealm::class
            val companion = RealmClassUtils.companionOrNull(elementClass)
            // For ProxyServerRealm, the element companion decides between EMBEDDED_OBJECT and
            // REALM_OBJECT. The PRIMITIVE and REALM_ANY branches apply only to classes without a
            // model companion.
            val operatorType = if (companion == null) {
                if (elementClass == RealmValue::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                CollectionOperatorType.EMBEDDED_OBJECT
            } else {
                CollectionOperatorType.REALM_OBJECT
            }
            val managedList = ManagedLists.create(
                ref,
                ref.metadata.propertyByName("proxyServers"),
                elementClass,
                operatorType,
                false
            )
            // Assigning the list that is already stored is a no-op
            if (value is ManagedRealmList<*>) {
                // Assigning a managed list that points to the same native list returns early,
                // which avoids clearing the source before copying from it.
                if (realmcJNI.realm_equals(managedList.nativePointer.ptr, value.nativePointer.ptr)) {
                    return
                }
            }
            // Clears first, then inserts at the resulting size, so the stored list ends up equal
            // to the assigned one in order and length.
            managedList.clear()
            val index = managedList.currentSize()
            managedList.operator.insertAll(index, value, updatePolicy, cache)
        }

    /**
     * Non-null string that defaults to empty; when managed it is written through the same checked
     * string path as the URL properties.
     */
    var quotesOnlyUsers: String = ""
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("quotesOnlyUsers")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            // A new tracking allocator per write, so freeing it releases only this value's native
            // memory.
            val allocator = InteropHelpers.trackingAllocator()
            val realmValue = allocator.stringValue(value)
            val objectPtr = ref.objectPointer.ptr
            try {
                realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
            } finally {
                allocator.free()
            }
        }

    /**
     * The last string property, handled like the others: a field write while unmanaged, and a
     * checked native write once a reference is set.
     */
    var quotesScriptIds: String = ""
        set(value) {
            val ref = getIo_realm_kotlin_objectReference()
            if (ref == null) {
                field = value
                return
            }
            ref.checkValid()
            val metadata = ref.metadata
            val property = metadata.propertyByName("quotesScriptIds")
            val primaryKey = metadata.primaryKeyProperty
            val primaryKeyKey = if (primaryKey != null) PropertyKey(primaryKey.key) else null
            // Resolved by name on each assignment; nothing is cached between writes, so every call
            // repeats the metadata lookup.
            val propertyKey = property.key
            // Primary key properties can't be changed on a managed object
            if (primaryKeyKey != null && PropertyKey.matches(propertyKey, primaryKeyKey)) {
                val primaryKeyProperty = metadata.propertyByKey(primaryKeyKey.value)!!
                throw IllegalArgumentException("Cannot update primary key property '${ref.className}.${primaryKeyProperty.name}'")
            }
            val allocator = InteropHelpers.trackingAllocator()
            val realmValue = allocator.stringValue(value)
            val objectPtr = ref.objectPointer.ptr
            try {
                realmcJNI.realm_set_value(objectPtr, propertyKey, realmValue.a, realmValue, false)
            } finally {
                // The finally block releases the converted string even when the native write
                // fails, so each assignment leaves no allocation behind.
                allocator.free()
            }
        }
}
