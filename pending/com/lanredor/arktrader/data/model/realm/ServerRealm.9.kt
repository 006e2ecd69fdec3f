// The pointer wrapper only exposes its native pointer as an internal member
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.DealsListener
import unnamed.InteropUtils
import unnamed.NativeConstants
import unnamed.PersistentModel
import unnamed.PropertyKeyWrapper

// Realm-backed server settings model. Each setter writes the value through to the live Realm
// object, or to the plain field when the object is not yet managed. Writing a primary key
// property of a managed object is rejected.
public open class ServerRealm() : PersistentModel, DealsListener {
    /**
     * isRecommend starts as false. A Kotlin property initializer assigns the backing field
     * directly, so this default, like every default below, is set without running the custom
     * setter and without touching any Realm object.
     */
    public var isRecommend: Boolean = false
        set(value) {
            // The object reference is read once into a local, so the null test and every later use
            // see the same reference. Null means the instance is not attached to a Realm and the
            // value stays in memory. Non-null means the write goes to native storage.
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                // Unmanaged instance: the value is kept only in the backing field. No validity or
                // primary-key checks run, so this branch cannot throw.
                field = value
            } else {
                val boxed: Any = value
                // Validity is checked before metadata is read or the native object pointer is
                // used. A reference that fails the check stops the write before any lookup or
                // native call.
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The literal must equal the property's name in the Realm schema. getOrThrow
                // throws instead of returning null when no property has that name, so renaming the
                // Kotlin property without this string would make every managed write to it fail.
                val property = metadata.getOrThrow("isRecommend")
                val primaryKeyProperty = metadata.primaryKeyProperty
                // The primary-key column key is wrapped so it can be compared with this property's
                // key. When the class has no primary key, the wrapper is null and the comparison
                // below is skipped, which leaves the property writable.
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // The check runs before any native memory is allocated, so a refused write has
                // nothing to free. Example: if the schema's primary key were isRecommend, matches
                // would be true and the setter would throw. For any other primary-key column it is
                // false and the write continues.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    // The !! requires metadata to resolve the primary-key column back to a
                    // property. If it cannot, this line throws NullPointerException before the
                    // IllegalArgumentException below is built.
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    // The message starts with "Cannot update primary key property '", then the
                    // object's class name and a dot. finishMessage is then given the primary-key
                    // property's name and the closing quote.
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                // A fresh allocator is created for each write. The transport built next lives in
                // memory owned by it, so the allocator must outlive the realm_set_value call.
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                // The try/finally releases the allocator whether the native call returns or
                // throws.
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        // Converts the Boolean into a realm_value_t held in the allocator's
                        // memory; transport.a is passed beside the transport itself.
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        // Writes through the JNI binding to the native object, addressed by the
                        // pointer taken from the reference checked above and by the column key
                        // found by name.
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // Freed only after realm_set_value has returned, so the transport's memory is
                    // not released while the native side is still reading it.
                    allocator.free()
                }
            }
        }
    /**
     * isSelected defaults to false. For a managed object, its setter follows the same steps as
     * isRecommend; only the schema name looked up differs.
     */
    public var isSelected: Boolean = false
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                val boxed: Any = value
                // This must stay ahead of the metadata and pointer access below, so a reference
                // that is no longer valid fails here first.
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The lookup is by the literal "isSelected", not by the Kotlin property, so the
                // two names have to be kept identical.
                val property = metadata.getOrThrow("isSelected")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // If the class defines no primary key, primaryKey is null and the &&
                // short-circuits, so matches is not called and the write goes ahead.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                // Allocation happens only after the primary-key check has passed, so a rejected
                // write never creates an allocator.
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // Runs even when the native write throws, so a failed write does not leave the
                    // allocator's memory behind.
                    allocator.free()
                }
            }
        }
    /**
     * showDuplicateItems defaults to false on a newly constructed, unmanaged instance.
     */
    public var showDuplicateItems: Boolean = false
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                val boxed: Any = value
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The column key is resolved from the schema name on every call rather than cached
                // in this class, so each managed write repeats this lookup.
                val property = metadata.getOrThrow("showDuplicateItems")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                // This column key identifies the property both in the primary-key comparison and
                // in the native write, so both use the same column.
                val key = property.key
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                // Each call gets its own allocator, so two writes never share transport memory.
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // The allocator is released in finally; moving this out of finally would leak
                    // its memory whenever the native call throws.
                    allocator.free()
                }
            }
        }
    /**
     * showHedgeItems defaults to false. A managed write is validated, checked against the primary
     * key and sent to native storage in the same order as the flags above.
     */
    public var showHedgeItems: Boolean = false
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                val boxed: Any = value
                // The reference is checked before metadata is read, so schema information is never
                // taken from a reference that failed the check.
                objectReference.checkValid()
                val metadata = objectReference.metadata
                val property = metadata.getOrThrow("showHedgeItems")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // If showHedgeItems were the primary key, this condition would be true and the
                // setter would throw IllegalArgumentException with no native write.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                // The allocator is created only after the property is known to be writable, so the
                // primary-key rejection path allocates nothing.
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // Freed on every exit from the try block, after the native call has consumed
                    // the transport.
                    allocator.free()
                }
            }
        }
    /**
     * showNetDealsHedgeItems defaults to false and is written through to a managed object the same
     * way as the other Boolean flags.
     */
    public var showNetDealsHedgeItems: Boolean = false
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                val boxed: Any = value
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // A wrong literal here would make getOrThrow throw before the primary-key check,
                // so the failure would point at the property lookup rather than at the key.
                val property = metadata.getOrThrow("showNetDealsHedgeItems")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // Only the column key is compared, not the name, so the match depends on what the
                // schema reports for this property.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        // The native write takes the raw pointer, the column key and the
                        // transport, all derived from the same checked reference.
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // Releasing here keeps allocation and release paired within a single setter
                    // call.
                    allocator.free()
                }
            }
        }
    /**
     * serverUrl is a String that defaults to an empty string. String setters skip the boxing and
     * the ByteArray test and build a string transport directly.
     */
    public var serverUrl: String = ""
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                // On an unmanaged instance, the string is stored as given, with no check on its
                // content.
                field = value
            } else {
                // Validity is checked before metadata is read, as in the Boolean setters.
                objectReference.checkValid()
                val metadata = objectReference.metadata
                val property = metadata.getOrThrow("serverUrl")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // A primary key of serverUrl would make this condition true, and the setter would
                // throw instead of changing the stored value.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                // Unlike the Boolean setters, the transport is built before the try block opens,
                // right after the allocator is created.
                val transport: realm_value_t = allocator.stringTransport(value)
                // The raw native pointer is taken from the object reference; the file-level
                // suppression makes this internal member reachable.
                val pointer = objectReference.objectPointer.ptr
                val initMarker = NativeConstants.initMarker
                try {
                    // Only the native write is inside the try, so the allocator is released
                    // whether the write succeeds or throws.
                    realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                } finally {
                    // The string transport's memory belongs to the allocator, so it is released
                    // here together with the allocator.
                    allocator.free()
                }
            }
        }
    /**
     * showCloseItems defaults to true, unlike isRecommend, isSelected and the duplicate and hedge
     * flags, so a new unmanaged instance starts with it enabled.
     */
    public var showCloseItems: Boolean = true
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                val boxed: Any = value
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The lookup uses the schema name "showCloseItems". Its default of true plays no
                // part here: the setter writes whatever value it receives.
                val property = metadata.getOrThrow("showCloseItems")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // The same primary-key guard as the other setters. With a different primary key,
                // or none, the write reaches the native call.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // Released in finally once the Boolean transport has been handed to native
                    // code.
                    allocator.free()
                }
            }
        }
    /**
     * showNetDealsCloseItems also defaults to true, pairing with showCloseItems, while its hedge
     * counterpart showNetDealsHedgeItems defaults to false.
     */
    public var showNetDealsCloseItems: Boolean = true
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                val boxed: Any = value
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // Resolved by the literal "showNetDealsCloseItems", which must match the schema
                // entry.
                val property = metadata.getOrThrow("showNetDealsCloseItems")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // A matching key makes this write throw, so this flag cannot be changed on a
                // managed object if it is the primary key.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // The allocator is freed after the write so the transport stays valid for the
                    // whole native call.
                    allocator.free()
                }
            }
        }
    /**
     * realAccountURL is a String defaulting to an empty string, with the same unmanaged and
     * managed paths as serverUrl.
     */
    public var realAccountURL: String = ""
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The literal keeps its capitalized URL suffix, and it must match the schema name
                // exactly for getOrThrow to find the property.
                val property = metadata.getOrThrow("realAccountURL")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // The guard compares column keys, so it depends only on which property the schema
                // marks as primary key.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                // A string transport is built in the allocator's memory for the native write.
                val transport: realm_value_t = allocator.stringTransport(value)
                val pointer = objectReference.objectPointer.ptr
                val initMarker = NativeConstants.initMarker
                try {
                    realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                } finally {
                    // Freed in finally after realm_set_value, pairing with the allocator created
                    // for this call.
                    allocator.free()
                }
            }
        }
    /**
     * quotesScriptNames is stored as a single String defaulting to an empty string. This class
     * treats its contents as opaque and writes the string as given.
     */
    public var quotesScriptNames: String = ""
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The lookup by "quotesScriptNames" throws if the schema has no such property.
                val property = metadata.getOrThrow("quotesScriptNames")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // A matching key ends the setter with IllegalArgumentException before any
                // allocator is created.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                val transport: realm_value_t = allocator.stringTransport(value)
                val pointer = objectReference.objectPointer.ptr
                val initMarker = NativeConstants.initMarker
                try {
                    // The whole string is written as one value through the JNI binding.
                    realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                } finally {
                    allocator.free()
                }
            }
        }
    /**
     * isSecure defaults to true on an unmanaged instance, like showCloseItems and
     * showNetDealsCloseItems.
     */
    public var isSecure: Boolean = true
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                val boxed: Any = value
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The name must match the schema entry for the column key to be found.
                val property = metadata.getOrThrow("isSecure")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // A matching primary-key column makes this write throw before the allocator is
                // created.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                val objectPointer: LongPointerWrapper = objectReference.objectPointer
                try {
                    if (boxed is ByteArray) {
                        val transport: realm_value_t = allocator.byteArrayTransport(boxed)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    } else {
                        val transport: realm_value_t = allocator.booleanTransport(value)
                        val pointer = objectPointer.ptr
                        val initMarker = NativeConstants.initMarker
                        realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                    }
                } finally {
                    // Released in finally so the allocator's memory does not outlive this call.
                    allocator.free()
                }
            }
        }
    /**
     * redisPW is a String defaulting to an empty string, handled by the same string path as
     * serverUrl and realAccountURL.
     */
    public var redisPW: String = ""
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // Looked up as "redisPW" in the object's metadata; a missing name throws.
                val property = metadata.getOrThrow("redisPW")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // This guard blocks writes to this property only if the schema marks it as the
                // primary key.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                // The value goes into the allocator's memory only for the duration of this write.
                val transport: realm_value_t = allocator.stringTransport(value)
                val pointer = objectReference.objectPointer.ptr
                val initMarker = NativeConstants.initMarker
                try {
                    realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                } finally {
                    // Freed once the native call finishes, so the transport memory is released at
                    // the end of the setter.
                    allocator.free()
                }
            }
        }
    /**
     * redisUrl is the last String setting; it defaults to an empty string and follows the same
     * string path.
     */
    public var redisUrl: String = ""
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
            } else {
                objectReference.checkValid()
                val metadata = objectReference.metadata
                // The literal "redisUrl" must match the schema name for getOrThrow to succeed.
                val property = metadata.getOrThrow("redisUrl")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) PropertyKeyWrapper(primaryKeyProperty.key) else null
                val key = property.key
                // As in every setter here, the primary-key comparison runs before any native
                // memory is allocated.
                if (primaryKey != null && PropertyKeyWrapper.matches(key, primaryKey)) {
                    val keyProperty = metadata.findByKey(primaryKey.key)!!
                    throw IllegalArgumentException(
                        InteropUtils.finishMessage(
                            StringBuilder("Cannot update primary key property '")
                                .append(objectReference.className).append('.'),
                            keyProperty.name, '\''
                        )
                    )
                }
                val policy = UpdatePolicy.ERROR
                val allocator = InteropUtils.newAllocator()
                // The string transport is built in the allocator's memory just before the native
                // write.
                val transport: realm_value_t = allocator.stringTransport(value)
                val pointer = objectReference.objectPointer.ptr
                val initMarker = NativeConstants.initMarker
                try {
                    realmcJNI.realm_set_value(pointer, key, transport.a, transport, false)
                } finally {
                    // The allocator is released after the write, matching the one newAllocator
                    // call made in this setter.
                    allocator.free()
                }
            }
        }
}
