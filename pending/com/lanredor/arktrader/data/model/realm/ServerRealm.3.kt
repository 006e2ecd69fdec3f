/*
 * Stores server settings as a Realm model whose accessors branch on
 * io_realm_kotlin_objectReference. When it is null, they read and write the backing fields
 * directly. Otherwise each call looks up the property by name in the reference's metadata and
 * works on the native object through realmcJNI. Every setter, the String ones and the Boolean
 * overloads alike, refuses to write the primary key, transports the value through a fresh
 * allocator, calls realm_set_value and then frees the allocator. Getters read into a
 * realm_value_t, turn a stored null type into Kotlin null and otherwise unpack a string or
 * boolean, while the balance server list is wrapped by ListOperators.createList.
 */
package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.schema.RealmClassKind
import unnamed.Allocators
import unnamed.AnimationListener
import unnamed.BaseRealmObject
import unnamed.ListOperators
import unnamed.PropertyKeyValue
import unnamed.RealmAny
import unnamed.RealmList
import unnamed.RealmObject
import unnamed.RealmObjectIdentity
import unnamed.RealmObjectInternal
import unnamed.RealmObjectUtils

// Server settings. While the object is unmanaged the values live in the backing
// fields; once managed they are read from and written to the Realm object.
public open class ServerRealm : RealmObject, RealmObjectInternal {

     /**
      * The three flags are unmanaged values written by the Boolean overloads of
      * setExternalChangePW, setExternalDemoURL and setExternalForgetPW. They start as false until
      * one of those runs.
      */
     private var isExternalChangePW: Boolean = false
     private var isExternalDemoURL: Boolean = false
     private var isExternalForgetPW: Boolean = false
     /**
      * The nullable strings start as an empty string, not null, so an unmanaged object returns ""
      * from their getters until the field is changed.
      */
     private var cRedisUrl: String? = ""
     private var afterLoginMessage: String? = ""
     /**
      * These three non-null strings are written by the String overloads of the setters.
      */
     private var externalDemoURL: String = ""
     private var externalForgetPW: String = ""
     private var externalChangePW: String = ""
     /**
      * Unmanaged objects default to true here. A managed read of this property goes through a
      * non-null assertion in getAndroidUpdateForce.
      */
     private var androidUpdateForce: Boolean = true
     private var chartScript: String? = ""
     /**
      * An unmanaged object starts with an empty list. getBalanceServers hands back this same
      * instance while the object stays unmanaged.
      */
     private var balanceServers: RealmList<BalanceServerRealm> = AnimationListener.newRealmList(arrayOf<BalanceServerRealm>())
     /**
      * This is the only field whose default is null, so an unmanaged getBaghdadStyle returns null
      * rather than a boolean.
      */
     private var baghdadStyle: Boolean? = null
     private var androidBuild: String? = ""
     private var androidURL: String? = ""

     /**
      * Writes externalChangePW, either into the backing field or into the stored object. The work
      * is ordered so that validation and the primary key check finish before any native memory is
      * allocated.
      */
     public fun setExternalChangePW(externalChangePW: String) {
          val objectReference = io_realm_kotlin_objectReference
          // A null reference means the object is unmanaged, so only the Kotlin field changes and
          // no native call is made.
          if (objectReference == null) {
               this.externalChangePW = externalChangePW
          } else {
               // The reference is checked before metadata is read or any value is written, so a
               // failed check leaves the stored object untouched.
               objectReference.checkValid()
               val metadata = objectReference.metadata
               val property = metadata.propertyByName("externalChangePW")
               val primaryKeyProperty = metadata.primaryKeyProperty
               // primaryKey stays null when the class has no primary key, and then the check below
               // never throws.
               val primaryKey = if (primaryKeyProperty != null) PropertyKeyValue(primaryKeyProperty.key) else null
               val key = property.key
               // The IllegalArgumentException names the class and the primary key property, read
               // back from the metadata by key.
               if (primaryKey != null && PropertyKeyValue.matches(key, primaryKey)) {
                    val primaryKeyInfo = metadata.propertyByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.${primaryKeyInfo.name}'")
               }
               // The allocator is created only after both checks pass, so a rejected write
               // allocates nothing.
               val allocator = Allocators.newAllocator()
               val transported = allocator.transportString(externalChangePW)
               // The raw pointer is taken just before the native call and is used only inside the
               // try, whose finally frees the allocator.
               val pointer = objectReference.objectPointer.`getPtr$cinterop_release`()
               try {
                    realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
               } finally {
                    // The allocator is freed after the set, and also when realm_set_value throws, so
                    // the transported string never leaks.
                    allocator.free()
               }
          }
     }

     /**
      * Follows the same order as setExternalChangePW (unmanaged field, validity check, primary key
      * refusal, transport, set, free), but targets the externalDemoURL property.
      */
     public fun setExternalDemoURL(externalDemoURL: String) {
          val objectReference = io_realm_kotlin_objectReference
          if (objectReference == null) {
               this.externalDemoURL = externalDemoURL
          } else {
               objectReference.checkValid()
               val metadata = objectReference.metadata
               val property = metadata.propertyByName("externalDemoURL")
               val primaryKeyProperty = metadata.primaryKeyProperty
               val primaryKey = if (primaryKeyProperty != null) PropertyKeyValue(primaryKeyProperty.key) else null
               val key = property.key
               if (primaryKey != null && PropertyKeyValue.matches(key, primaryKey)) {
                    val primaryKeyInfo = metadata.propertyByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.${primaryKeyInfo.name}'")
               }
               val allocator = Allocators.newAllocator()
               val transported = allocator.transportString(externalDemoURL)
               val pointer = objectReference.objectPointer.`getPtr$cinterop_release`()
               try {
                    realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
               } finally {
                    // Freeing in finally keeps the transported string from outliving the call even
                    // if realm_set_value throws.
                    allocator.free()
               }
          }
     }

     /**
      * Follows the same write path as the other String setters, for the externalForgetPW property.
      */
     public fun setExternalForgetPW(externalForgetPW: String) {
          val objectReference = io_realm_kotlin_objectReference
          if (objectReference == null) {
               this.externalForgetPW = externalForgetPW
          } else {
               objectReference.checkValid()
               val metadata = objectReference.metadata
               val property = metadata.propertyByName("externalForgetPW")
               val primaryKeyProperty = metadata.primaryKeyProperty
               val primaryKey = if (primaryKeyProperty != null) PropertyKeyValue(primaryKeyProperty.key) else null
               val key = property.key
               if (primaryKey != null && PropertyKeyValue.matches(key, primaryKey)) {
                    val primaryKeyInfo = metadata.propertyByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.${primaryKeyInfo.name}'")
               }
               val allocator = Allocators.newAllocator()
               val transported = allocator.transportString(externalForgetPW)
               val pointer = objectReference.objectPointer.`getPtr$cinterop_release`()
               try {
                    realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
               } finally {
                    // The allocator is released on both the normal path and the exception path.
                    allocator.free()
               }
          }
     }

     /**
      * This overload takes a Boolean, so the same method name writes the isExternalChangePW
      * property instead of the externalChangePW string.
      */
     public fun setExternalChangePW(isExternalChangePW: Boolean) {
          val objectReference = io_realm_kotlin_objectReference
          if (objectReference == null) {
               this.isExternalChangePW = isExternalChangePW
          } else {
               // The flag is boxed as Any? so that the type test below can decide which transport
               // method to use.
               val value: Any? = isExternalChangePW
               objectReference.checkValid()
               val metadata = objectReference.metadata
               val property = metadata.propertyByName("isExternalChangePW")
               val primaryKeyProperty = metadata.primaryKeyProperty
               val primaryKey = if (primaryKeyProperty != null) PropertyKeyValue(primaryKeyProperty.key) else null
               val key = property.key
               if (primaryKey != null && PropertyKeyValue.matches(key, primaryKey)) {
                    val primaryKeyInfo = metadata.propertyByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.${primaryKeyInfo.name}'")
               }
               // The allocator is created only after both checks pass, and one allocator serves
               // whichever branch runs.
               val allocator = Allocators.newAllocator()
               val objectPointer = objectReference.objectPointer
               try {
                    if (value is ByteArray) {
                         val transported = allocator.transportBytes(value)
                         val pointer = objectPointer.`getPtr$cinterop_release`()
                         realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
                    } else {
                         // The cast to Boolean? succeeds because the value was boxed from a
                         // Boolean parameter. transportBoolean prepares the value for
                         // realm_set_value in the same way transportString does for the String
                         // setters.
                         val transported = allocator.transportBoolean(value as Boolean?)
                         val pointer = objectPointer.`getPtr$cinterop_release`()
                         realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
                    }
               } finally {
                    // The allocator is freed whichever branch ran and whether or not the native
                    // set threw.
                    allocator.free()
               }
          }
     }

     /**
      * This Boolean overload writes isExternalDemoURL, following the same steps as
      * setExternalChangePW(Boolean).
      */
     public fun setExternalDemoURL(isExternalDemoURL: Boolean) {
          val objectReference = io_realm_kotlin_objectReference
          if (objectReference == null) {
               this.isExternalDemoURL = isExternalDemoURL
          } else {
               // The flag is boxed so that the shared transport branches can inspect its runtime
               // type.
               val value: Any? = isExternalDemoURL
               objectReference.checkValid()
               val metadata = objectReference.metadata
               val property = metadata.propertyByName("isExternalDemoURL")
               val primaryKeyProperty = metadata.primaryKeyProperty
               val primaryKey = if (primaryKeyProperty != null) PropertyKeyValue(primaryKeyProperty.key) else null
               val key = property.key
               if (primaryKey != null && PropertyKeyValue.matches(key, primaryKey)) {
                    val primaryKeyInfo = metadata.propertyByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.${primaryKeyInfo.name}'")
               }
               val allocator = Allocators.newAllocator()
               val objectPointer = objectReference.objectPointer
               try {
                    if (value is ByteArray) {
                         val transported = allocator.transportBytes(value)
                         val pointer = objectPointer.`getPtr$cinterop_release`()
                         realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
                    } else {
                         val transported = allocator.transportBoolean(value as Boolean?)
                         val pointer = objectPointer.`getPtr$cinterop_release`()
                         realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
                    }
               } finally {
                    allocator.free()
               }
          }
     }

     /**
      * This Boolean overload writes isExternalForgetPW, with the same unmanaged shortcut and
      * primary key refusal as the other setters.
      */
     public fun setExternalForgetPW(isExternalForgetPW: Boolean) {
          val objectReference = io_realm_kotlin_objectReference
          if (objectReference == null) {
               this.isExternalForgetPW = isExternalForgetPW
          } else {
               // The value is boxed as Any? for the same type test used by the other Boolean
               // setters.
               val value: Any? = isExternalForgetPW
               objectReference.checkValid()
               val metadata = objectReference.metadata
               val property = metadata.propertyByName("isExternalForgetPW")
               val primaryKeyProperty = metadata.primaryKeyProperty
               val primaryKey = if (primaryKeyProperty != null) PropertyKeyValue(primaryKeyProperty.key) else null
               val key = property.key
               if (primaryKey != null && PropertyKeyValue.matches(key, primaryKey)) {
                    val primaryKeyInfo = metadata.propertyByKey(primaryKey.key)!!
                    throw IllegalArgumentException("Cannot update primary key property '${objectReference.className}.${primaryKeyInfo.name}'")
               }
               val allocator = Allocators.newAllocator()
               val objectPointer = objectReference.objectPointer
               try {
                    if (value is ByteArray) {
                         val transported = allocator.transportBytes(value)
                         val pointer = objectPointer.`getPtr$cinterop_release`()
                         realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
                    } else {
                         val transported = allocator.transportBoolean(value as Boolean?)
                         val pointer = objectPointer.`getPtr$cinterop_release`()
                         realmcJNI.realm_set_value(pointer, key, transported.a, transported, false)
                    }
               } finally {
                    allocator.free()
               }
          }
     }

     // Managed objects of the same version are equal when they refer to the same stored object.
     override fun equals(other: Any?): Boolean {
          // The result is true only for the same reference, or for two managed objects of one
          // version that share an identifier. Every other case reaches false.
          val result: Boolean
          if (this === other) {
               result = true
          } else {
               // Comparing javaClass rejects subclasses and other types before the cast, so the
               // cast to BaseRealmObject cannot fail.
               if (other != null && javaClass == other.javaClass) {
                    val otherObject = other as BaseRealmObject
                    // Only the other object's managed state is tested here. Example: two unmanaged
                    // instances with identical field values fall through to false, because nothing
                    // here compares field values.
                    if (RealmObjectUtils.isManaged(otherObject) && RealmObjectUtils.version(this) == RealmObjectUtils.version(otherObject)) {
                         return RealmObjectIdentity.identifierOf(this) == RealmObjectIdentity.identifierOf(otherObject)
                    }
               }
               // This is also the result when versions differ, so the same stored object read at
               // two versions is not equal to itself.
               result = false
          }
          return result
     }

     // Managed objects hash by the stored object they refer to, so equal objects share a hash code.
     override fun hashCode(): Int {
          // The hash follows the same split as equals, so two managed objects that compare equal
          // through identifierOf also hash alike.
          return if (RealmObjectUtils.isManaged(this)) {
               RealmObjectIdentity.identifierOf(this).hashCode()
          } else {
               // An unmanaged instance is equal only to itself, so the identity hash keeps
               // hashCode consistent with equals.
               System.identityHashCode(this)
          }
     }

     /**
      * Returns the backing field when unmanaged. Otherwise it reads the stored value, and a stored
      * null type yields null instead of a string.
      */
     public fun getAfterLoginMessage(): String? {
          val objectReference = io_realm_kotlin_objectReference
          val afterLoginMessage: String?
          if (objectReference == null) {
               afterLoginMessage = this.afterLoginMessage
          } else {
               val property = objectReference.metadata.propertyByName("afterLoginMessage")
               val objectPointer = objectReference.objectPointer
               // A fresh realm_value_t receives the result of each read, so no state carries over
               // between calls.
               val realmValue = realm_value_t()
               val pointer = objectPointer.`getPtr$cinterop_release`()
               realmcJNI.realm_get_value(pointer, property.key, realmValue.a, realmValue)
               // The type tag is read before the payload, because string_get is only meaningful
               // for a non-null stored value.
               val storedValue = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
                    true -> null
                    false -> realmValue
               }
               // A non-null stored value is unpacked as a string. This getter assumes the property
               // is stored as a string.
               afterLoginMessage = if (storedValue != null) {
                    realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
               } else {
                    null
               }
          }
          return afterLoginMessage
     }

     /**
      * Reads androidBuild using the same null-type check as getAfterLoginMessage, so an empty
      * stored value surfaces as null.
      */
     public fun getAndroidBuild(): String? {
          val objectReference = io_realm_kotlin_objectReference
          val androidBuild: String?
          if (objectReference == null) {
               androidBuild = this.androidBuild
          } else {
               val property = objectReference.metadata.propertyByName("androidBuild")
               val objectPointer = objectReference.objectPointer
               val realmValue = realm_value_t()
               val pointer = objectPointer.`getPtr$cinterop_release`()
               realmcJNI.realm_get_value(pointer, property.key, realmValue.a, realmValue)
               // A stored null maps to Kotlin null here, while an unmanaged object returns its ""
               // default.
               val storedValue = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
                    true -> null
                    false -> realmValue
               }
               androidBuild = if (storedValue != null) {
                    realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
               } else {
                    null
               }
          }
          return androidBuild
     }

     /**
      * Reads androidURL by the same route: backing field when unmanaged, otherwise a native read
      * whose null type becomes null.
      */
     public fun getAndroidURL(): String? {
          val objectReference = io_realm_kotlin_objectReference
          val androidURL: String?
          if (objectReference == null) {
               androidURL = this.androidURL
          } else {
               val property = objectReference.metadata.propertyByName("androidURL")
               val objectPointer = objectReference.objectPointer
               val realmValue = realm_value_t()
               val pointer = objectPointer.`getPtr$cinterop_release`()
               realmcJNI.realm_get_value(pointer, property.key, realmValue.a, realmValue)
               val storedValue = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
                    true -> null
                    false -> realmValue
               }
               androidURL = if (storedValue != null) {
                    realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
               } else {
                    null
               }
          }
          return androidURL
     }

     /**
      * Unlike the other getters, this one returns a non-null Boolean even though it uses the same
      * null-type check.
      */
     public fun getAndroidUpdateForce(): Boolean {
          val objectReference = io_realm_kotlin_objectReference
          val androidUpdateForce: Boolean
          if (objectReference == null) {
               androidUpdateForce = this.androidUpdateForce
          } else {
               val property = objectReference.metadata.propertyByName("androidUpdateForce")
               val objectPointer = objectReference.objectPointer
               val realmValue = realm_value_t()
               val pointer = objectPointer.`getPtr$cinterop_release`()
               realmcJNI.realm_get_value(pointer, property.key, realmValue.a, realmValue)
               val storedValue = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
                    true -> null
                    false -> realmValue
               }
               // A stored null reaches the !! and throws NullPointerException, so a managed object
               // must hold a value in androidUpdateForce.
               androidUpdateForce = (if (storedValue != null) {
                    realmcJNI.realm_value_t__boolean_get(storedValue.a, storedValue)
               } else {
                    null
               })!!
          }
          return androidUpdateForce
     }

     /**
      * This is the nullable boolean getter: a stored null type becomes null, and any other value
      * is read with realm_value_t__boolean_get.
      */
     public fun getBaghdadStyle(): Boolean? {
          val objectReference = io_realm_kotlin_objectReference
          val baghdadStyle: Boolean?
          if (objectReference == null) {
               baghdadStyle = this.baghdadStyle
          } else {
               val property = objectReference.metadata.propertyByName("baghdadStyle")
               val objectPointer = objectReference.objectPointer
               val realmValue = realm_value_t()
               val pointer = objectPointer.`getPtr$cinterop_release`()
               realmcJNI.realm_get_value(pointer, property.key, realmValue.a, realmValue)
               val storedValue = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
                    true -> null
                    false -> realmValue
               }
               baghdadStyle = if (storedValue != null) {
                    realmcJNI.realm_value_t__boolean_get(storedValue.a, storedValue)
               } else {
                    null
               }
          }
          return baghdadStyle
     }

     /**
      * Returns the backing list itself while unmanaged. When managed, it builds a list through
      * ListOperators.createList on every call instead of caching one.
      */
     public fun getBalanceServers(): RealmList<BalanceServerRealm> {
          val objectReference = io_realm_kotlin_objectReference
          val balanceServers: RealmList<BalanceServerRealm>
          if (objectReference == null) {
               balanceServers = this.balanceServers
          } else {
               val elementClass = BalanceServerRealm::class
               // A null companion marks an element class that is not a Realm model. That case is
               // told apart only as RealmAny or primitive.
               val companion = RealmObjectUtils.companionOrNull(elementClass)
               // The operator type depends on whether the element is a Realm object, embedded or not.
               val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
               } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
               } else {
                    CollectionOperatorType.REALM_OBJECT
               }
               // The chosen operator type and the balanceServers property from metadata tell
               // createList how to handle the BalanceServerRealm elements.
               balanceServers = ListOperators.createList(objectReference,
                    objectReference.metadata.propertyByName("balanceServers"), elementClass, type, false)
          }
          return balanceServers
     }

     /**
      * Reads cRedisUrl by the same string path as the other getters, with a stored null type
      * returned as null.
      */
     public fun getCRedisUrl(): String? {
          val objectReference = io_realm_kotlin_objectReference
          val cRedisUrl: String?
          if (objectReference == null) {
               cRedisUrl = this.cRedisUrl
          } else {
               val property = objectReference.metadata.propertyByName("cRedisUrl")
               val objectPointer = objectReference.objectPointer
               val realmValue = realm_value_t()
               val pointer = objectPointer.`getPtr$cinterop_release`()
               realmcJNI.realm_get_value(pointer, property.key, realmValue.a, realmValue)
               // The comparison is against the numeric code of RLM_TYPE_NULL, since
               // realm_value_t_type_get returns the raw type.
               val storedValue = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
                    true -> null
                    false -> realmValue
               }
               cRedisUrl = if (storedValue != null) {
                    realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
               } else {
                    null
               }
          }
          return cRedisUrl
     }

     /**
      * Reads chartScript: the backing field when unmanaged, otherwise the stored string, with a
      * stored null type returned as null.
      */
     public fun getChartScript(): String? {
          val objectReference = io_realm_kotlin_objectReference
          val chartScript: String?
          if (objectReference == null) {
               chartScript = this.chartScript
          } else {
               val property = objectReference.metadata.propertyByName("chartScript")
               val objectPointer = objectReference.objectPointer
               val realmValue = realm_value_t()
               val pointer = objectPointer.`getPtr$cinterop_release`()
               realmcJNI.realm_get_value(pointer, property.key, realmValue.a, realmValue)
               val storedValue = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
                    true -> null
                    false -> realmValue
               }
               // A non-null stored value is unpacked as a string, so the property must be stored
               // as a string for this read to work.
               chartScript = if (storedValue != null) {
                    realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
               } else {
                    null
               }
          }
          return chartScript
     }

}
