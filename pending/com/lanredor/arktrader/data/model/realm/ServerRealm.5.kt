/*
 * Exposes a server-level settings record of fourteen Boolean flags and an Int id that can live
 * either as a plain Kotlin object or as a native Realm object. The single shared state is
 * io_realm_kotlin_objectReference: while it is null, every getter returns its own backing field,
 * and once it is set, every getter ignores that field and reads the stored value through
 * realmcJNI. Each native read follows the same order: take the reference once, call r.b with the
 * property name, fill a fresh realm_value_t with realm_get_value, test its type tag for null, then
 * unpack the typed value. The file-level suppression lets the code compile against Realm interop
 * declarations that would otherwise be invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.c62
import unnamed.l62
import unnamed.m62

// Each property reads its backing field while unmanaged and the native Realm object once managed.
class ServerRealm : c62, l62 {

    /**
     * Null marks an unmanaged instance. Any non-null value switches every getter below to the
     * native path, so values assigned to the properties before that point are no longer what the
     * getters return.
     */
    override var io_realm_kotlin_objectReference: m62<ServerRealm>? = null

    /**
     * The unmanaged default is false. Only the getter is custom, so every assignment goes to the
     * backing field, whether or not the object is managed.
     */
    var hideCopyrights: Boolean = false
        get() {
            // Copying the reference into a local once means the null test and the later uses of r
            // and q all see the same object, even if the property is reassigned in between.
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                // On the unmanaged path, this returns the backing field, which is false unless it
                // has been assigned.
                field
            } else {
                // The name string must match the stored property name. Apart from the typed getter
                // used for id, it is the only thing that differs between the getters in this
                // class.
                val propertyKey = realm_reference.r.b("hideCopyrights")
                val objectPointer = realm_reference.q
                // A new realm_value_t is built on every read, so no native result is carried
                // between calls or shared across properties.
                val value = realm_value_t()
                // realm_get_value writes its result into value. The struct is passed together with
                // its a field, the same pairing that every realmcJNI call here uses.
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                // The type tag is checked before unpacking, so a stored null becomes a Kotlin null
                // instead of being read as a Boolean.
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                // realm_value_t__boolean_get runs only for a non-null value. For a null one, the
                // let block is skipped and result stays null.
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                // The non-null assertion turns a stored null into a NullPointerException, so a
                // managed read returns true or false or throws, and never returns null.
                result!!
            }
        }

    /**
     * This uses the same read sequence as hideCopyrights, differing only in the property name
     * passed to r.b.
     */
    var hideEconomicTab: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideEconomicTab")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    /**
     * Like every Boolean here, this flag defaults to false while unmanaged, and a managed read
     * throws if the stored value is null.
     */
    var hideFromUniversalAndroid: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideFromUniversalAndroid")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideMarketTradingCloseTab: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideMarketTradingCloseTab")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideMilliseconds: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideMilliseconds")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideNewsTab: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideNewsTab")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideOneClick: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideOneClick")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    /**
     * Each flag is read independently on every access. Nothing is cached, so two reads of a
     * managed object can differ if the stored value changes between them.
     */
    var hidePWToggle: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hidePWToggle")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideQuotesRequestsButtons: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideQuotesRequestsButtons")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideQuotesSupportButton: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideQuotesSupportButton")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    /**
     * hideSLTP and hideSLTPOnMarket are separate stored properties, and reading one never consults
     * the other.
     */
    var hideSLTP: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideSLTP")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideSLTPOnMarket: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideSLTPOnMarket")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    var hideTotalCommissions: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideTotalCommissions")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    /**
     * This is the last Boolean flag. The id getter below keeps the same steps but switches to the
     * integer accessor.
     */
    var hideValueToggles: Boolean = false
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("hideValueToggles")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                val result: Boolean? = storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
                result!!
            }
        }

    /**
     * id follows the same managed and unmanaged split, but it is stored natively as an integer.
     * Its unmanaged default is 0.
     */
    var id: Int = 0
        get() {
            val realm_reference = io_realm_kotlin_objectReference
            return if (realm_reference == null) {
                field
            } else {
                val propertyKey = realm_reference.r.b("id")
                val objectPointer = realm_reference.q
                val value = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.d, value.a, value)
                // A null integer also gives a null result here, and then a NullPointerException at
                // the assertion below, as in the Boolean getters.
                val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == ValueType.RLM_TYPE_NULL.a()
                val storedValue: realm_value_t? = if (isNull) null else value
                // realm_value_t_integer_get returns a Long, so the stored value is read at 64 bits
                // before it is narrowed.
                val result: Long? = storedValue?.let { realmcJNI.realm_value_t_integer_get(it.a, it) }
                // toInt keeps only the low 32 bits, so stored values outside the Int range wrap.
                // For example, 4294967297 (2^32 + 1) comes back as 1, and 2147483648 comes back as
                // -2147483648.
                result!!.toInt()
            }
        }
}
