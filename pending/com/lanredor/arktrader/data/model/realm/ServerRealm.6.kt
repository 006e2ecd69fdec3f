/*
 * Exposes a server configuration record whose getters read either from in-memory backing fields or
 * from a native Realm object. Each public getter first calls getIo_realm_kotlin_objectReference().
 * When that returns null, the getter returns its own field. Otherwise it reads the property
 * through readValue, and then through readBoolean or readString, using realmcJNI. The
 * property-name literals are looked up in the class metadata, so each must match the stored
 * property name. The file-level Suppress lets the code reach internal interop members of the Realm
 * library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.NativeConstants
import unnamed.ObjectIdentity
import unnamed.ObjectReference
import unnamed.PersistedObject
import unnamed.PersistedObjectInternal

open class ServerRealm : PersistedObject, PersistedObjectInternal {

	/**
	 * These fields are returned only while no object reference exists, so their initial values are
	 * what an unmanaged instance reports.
	 */
	private var isExternalChangePW: Boolean = false
	private var isExternalDemoURL: Boolean = false
	private var isExternalForgetPW: Boolean = false
	private var isExternalDepositURL: Boolean = false
	private var isExternalRealURL: Boolean = false

	/**
	 * showCloseItems and showNetDealsCloseItems start as true; every other flag starts as false.
	 */
	private var showCloseItems: Boolean = true
	private var showHedgeItems: Boolean = false
	private var showDuplicateItems: Boolean = false
	private var showNetDealsCloseItems: Boolean = true
	private var showNetDealsHedgeItems: Boolean = false
	private var simpleSignup: Boolean = false

	/**
	 * Unmanaged string getters return these empty defaults, never null.
	 */
	private var serverUrl: String = ""
	private var supportURL: String = ""
	private var supportURLAndroid: String = ""

	// Reads a property of the managed object; null when the stored value is null.
	private fun readValue(objectReference: ObjectReference, propertyName: String): realm_value_t? {
		// propertyFor resolves the name to the property key that realm_get_value needs.
		val property = objectReference.classMetadata.propertyFor(propertyName)
		val objectPointer = objectReference.objectPointer
		// A fresh realm_value_t is filled in place by realm_get_value through its C pointer.
		val value = realm_value_t()
		val pointer = objectPointer.ptr
		val initFlag = NativeConstants.initFlag
		realmcJNI.realm_get_value(pointer, property.key, realm_value_t.getCPtr(value), value)
		// Null is detected by comparing the value's type tag with the native value of
		// RLM_TYPE_NULL, so callers receive a value only when it has a non-null type.
		val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) ==
			ValueType.RLM_TYPE_NULL.nativeValue
		return when (isNull) {
			true -> null
			false -> value
		}
	}

	private fun readBoolean(objectReference: ObjectReference, propertyName: String): Boolean {
		val value = readValue(objectReference, propertyName)
		val flag: Boolean? = if (value != null) {
			realmcJNI.realm_value_t__boolean_get(realm_value_t.getCPtr(value), value)
		} else {
			null
		}
		// A null stored boolean reaches here as null, and the !! then throws NullPointerException
		// instead of falling back to a default.
		return flag!!
	}

	private fun readString(objectReference: ObjectReference, propertyName: String): String? {
		val value = readValue(objectReference, propertyName)
		return if (value != null) {
			// The text is read only after readValue has ruled out null; a null stored string
			// returns null instead.
			val text: String = realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
			text
		} else {
			null
		}
	}

	/**
	 * Every getter below follows this pattern: it uses the field when unmanaged and the named
	 * stored property when managed.
	 */
	fun isExternalChangePW(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			isExternalChangePW
		} else {
			readBoolean(objectReference, "isExternalChangePW")
		}
	}

	fun isExternalDemoURL(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			isExternalDemoURL
		} else {
			readBoolean(objectReference, "isExternalDemoURL")
		}
	}

	fun isExternalForgetPW(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			isExternalForgetPW
		} else {
			readBoolean(objectReference, "isExternalForgetPW")
		}
	}

	fun isExternalDepositURL(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			isExternalDepositURL
		} else {
			readBoolean(objectReference, "isExternalDepositURL")
		}
	}

	fun isExternalRealURL(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			isExternalRealURL
		} else {
			readBoolean(objectReference, "isExternalRealURL")
		}
	}

	fun getShowCloseItems(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			showCloseItems
		} else {
			readBoolean(objectReference, "showCloseItems")
		}
	}

	fun getShowHedgeItems(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			showHedgeItems
		} else {
			readBoolean(objectReference, "showHedgeItems")
		}
	}

	fun getShowDuplicateItems(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			showDuplicateItems
		} else {
			readBoolean(objectReference, "showDuplicateItems")
		}
	}

	fun getShowNetDealsCloseItems(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			showNetDealsCloseItems
		} else {
			readBoolean(objectReference, "showNetDealsCloseItems")
		}
	}

	fun getShowNetDealsHedgeItems(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			showNetDealsHedgeItems
		} else {
			readBoolean(objectReference, "showNetDealsHedgeItems")
		}
	}

	/**
	 * This returns "" for an unmanaged instance but may return null for a managed one, so callers
	 * must handle both empty and null.
	 */
	fun getServerUrl(): String? {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			serverUrl
		} else {
			readString(objectReference, "serverUrl")
		}
	}

	/**
	 * An unmanaged instance reports false here, as the field starts false.
	 */
	fun getSimpleSignup(): Boolean {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			simpleSignup
		} else {
			readBoolean(objectReference, "simpleSignup")
		}
	}

	fun getSupportURL(): String? {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			supportURL
		} else {
			readString(objectReference, "supportURL")
		}
	}

	/**
	 * This uses the same read path as getSupportURL, but with a different stored property name.
	 */
	fun getSupportURLAndroid(): String? {
		val objectReference = getIo_realm_kotlin_objectReference()
		return if (objectReference == null) {
			supportURLAndroid
		} else {
			readString(objectReference, "supportURLAndroid")
		}
	}

	/**
	 * The hash comes from ObjectIdentity.hashCodeOf rather than being computed from the fields
	 * read above.
	 */
	override fun hashCode(): Int = ObjectIdentity.hashCodeOf(this)
}
