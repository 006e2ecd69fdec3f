/*
 * Defines a persistable server record of boolean display flags, one nullable flag and a help URL
 * string, with setters that work in two modes chosen by io_realm_kotlin_objectReference. When that
 * reference is null, the object is unmanaged and a setter only assigns its private backing field.
 * Otherwise the setter writes to the native database object by the same steps each time: validate
 * the reference, read the schema, find the column by a hard-coded property name, refuse the
 * primary-key column, convert the value through a handler from StringUtils.createHandler, call
 * realmcJNI.realm_set_value, and release the handler in a finally block. The managed path never
 * assigns the backing fields, so they hold only values set while unmanaged. The file-level
 * suppression lets this code compile against library internals such as realmcJNI.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.realmcJNI
import unnamed.NativeConstants
import unnamed.PersistableObject
import unnamed.PrimaryKeyHelper
import unnamed.ServerRealmRealmProxyInterface
import unnamed.StringUtils

/**
 * Every setter reads io_realm_kotlin_objectReference to choose between the field path and the
 * native path, so the same instance changes behaviour once it has an object reference.
 */
public class ServerRealm() : PersistableObject, ServerRealmRealmProxyInterface {
    /**
     * Unmanaged defaults: each boolean flag starts false, so a newly constructed ServerRealm has
     * every flag off until a setter runs.
     */
    private var HideChartTrading: Boolean = false
    private var forceHideFromUniversal: Boolean = false
    private var forceShow: Boolean = false
    private var hasDedicatedMobile: Boolean = false
    private var hideBuyStopSellStop: Boolean = false
    private var hideClosedSummaryNetAmount: Boolean = false
    private var hideCopyrights: Boolean = false
    private var hideEconomicTab: Boolean = false
    private var isExternalWithdrawURL: Boolean = false
    private var isHeader: Boolean = false

    // Initializing gccStyle also sets baghdadStyle to false.
    private var gccStyle: Boolean? = false.also { baghdadStyle = it }
    /**
     * Starts as an empty string; setHelpURL accepts any string, including an empty one, with no
     * checks.
     */
    private var helpURL: String = ""

    // Unmanaged instances keep the value in the field; managed ones write it to the native object.
    fun setExternalWithdrawURL(isExternalWithdrawURL: Boolean) {
        // The reference is read once into obj, so the null check and the native write both use the
        // same reference.
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.isExternalWithdrawURL = isExternalWithdrawURL
        } else {
            // The Boolean is boxed to Any so the when below can test its runtime type.
            val boxed: Any = isExternalWithdrawURL
            // This runs before any schema lookup or native write, so if it fails, nothing is
            // written.
            obj.checkValid()
            val schema = obj.schemaInfo
            // The lookup uses the literal property name. It must match the stored schema exactly,
            // including case.
            val columnInfo = schema.getProperty("isExternalWithdrawURL")
            val primaryKeyProperty = schema.primaryKey
            // primaryKey is null when the schema declares no primary key, and then the check below
            // is skipped.
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            // This throws only when the target column's key equals the primary key. The message
            // then has the form Cannot update primary key property '<className>.<name>', built
            // from obj.className and the name found for the primary key. The !! there throws a
            // NullPointerException if no property matches that key.
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            // The handler owns the native values it creates. Each one must be released through
            // cleanupRealmValues once the write is done.
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            // Here boxed always holds a Boolean, so the else branch is the one taken, and
            // booleanValue produces the native value.
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(isExternalWithdrawURL)
            }
            val nativeValue = NativeConstants.value
            try {
                // The column key, value.a and the converted value go to the native setter along
                // with a false flag. Any exception from this call still passes through the finally
                // block.
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                // Running cleanup in finally releases the handler's native values whether the
                // write succeeds or throws.
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Uses the same two-mode pattern for forceHideFromUniversal. The managed branch writes the
     * Boolean to the column of that exact name, and the unmanaged branch only changes the private
     * field.
     */
    fun setForceHideFromUniversal(forceHideFromUniversal: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.forceHideFromUniversal = forceHideFromUniversal
        } else {
            val boxed: Any = forceHideFromUniversal
            obj.checkValid()
            val schema = obj.schemaInfo
            // If the schema has no property with this name, the outcome depends on getProperty,
            // and this setter does not guard against it.
            val columnInfo = schema.getProperty("forceHideFromUniversal")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            // The same primary-key guard runs before the handler is created, so a rejected write
            // allocates no native values.
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(forceHideFromUniversal)
            }
            val nativeValue = NativeConstants.value
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Uses the same two-mode pattern for forceShow. It writes the column forceShow when managed
     * and the backing field when unmanaged.
     */
    fun setForceShow(forceShow: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.forceShow = forceShow
        } else {
            val boxed: Any = forceShow
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("forceShow")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            // With no primary key in the schema, this condition is false and the write proceeds.
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(forceShow)
            }
            val nativeValue = NativeConstants.value
            // The try covers only the native call, so an exception thrown earlier by the guard
            // needs no cleanup.
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * This is the one nullable setter. Passing null is valid in both modes: unmanaged, it stores
     * null in the field; managed, it writes a native null to the gccStyle column instead of a
     * Boolean.
     */
    fun setGccStyle(gccStyle: Boolean?) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            // The field accepts null here, unlike the non-null Boolean fields.
            this.gccStyle = gccStyle
        } else {
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("gccStyle")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            // The value is boxed after the handler exists, so the when below can test for null
            // first.
            val boxed: Any? = gccStyle
            val value = when (boxed) {
                // For example, setGccStyle(null) on a managed object reaches this branch and sends
                // operator.nullValue(). setGccStyle(true) skips to the else branch and sends
                // booleanValue(true).
                null -> operator.nullValue()
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(gccStyle)
            }
            val nativeValue = NativeConstants.value
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Uses the two-mode pattern for hasDedicatedMobile, writing the column of that name when
     * managed.
     */
    fun setHasDedicatedMobile(hasDedicatedMobile: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.hasDedicatedMobile = hasDedicatedMobile
        } else {
            val boxed: Any = hasDedicatedMobile
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("hasDedicatedMobile")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            // Because boxed is a Boolean, booleanValue(hasDedicatedMobile) is always the value
            // written.
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(hasDedicatedMobile)
            }
            val nativeValue = NativeConstants.value
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Writes the column named isHeader, not header, when managed. Unmanaged, it assigns the
     * isHeader field.
     */
    fun setHeader(isHeader: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.isHeader = isHeader
        } else {
            val boxed: Any = isHeader
            obj.checkValid()
            val schema = obj.schemaInfo
            // This literal must stay isHeader to match the schema property, whatever the setter is
            // called.
            val columnInfo = schema.getProperty("isHeader")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(isHeader)
            }
            val nativeValue = NativeConstants.value
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Same two-mode pattern, but for a String. The managed path converts the value with
     * stringValue directly, with no type dispatch, and writes it to the helpURL column.
     */
    fun setHelpURL(helpURL: String) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.helpURL = helpURL
        } else {
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("helpURL")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            // Unlike the Boolean setters, the native value is created before the object pointer is
            // read. Both happen after the primary-key guard, so the order makes no difference to
            // the result.
            val value = operator.stringValue(helpURL)
            val objectPointer = obj.objectPointer
            val nativeValue = NativeConstants.value
            // The finally block frees the string's native value even when realm_set_value throws.
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Uses the two-mode pattern for hideBuyStopSellStop, writing the column of that exact name
     * when managed.
     */
    fun setHideBuyStopSellStop(hideBuyStopSellStop: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.hideBuyStopSellStop = hideBuyStopSellStop
        } else {
            val boxed: Any = hideBuyStopSellStop
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("hideBuyStopSellStop")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            // The guard compares column keys, not names, so it rejects the write only when this
            // column is itself the primary key.
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(hideBuyStopSellStop)
            }
            val nativeValue = NativeConstants.value
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * The property and column name start with a capital H. Both the field assignment and the
     * schema lookup use HideChartTrading exactly, and a lower-case name would not match.
     */
    fun setHideChartTrading(HideChartTrading: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.HideChartTrading = HideChartTrading
        } else {
            val boxed: Any = HideChartTrading
            obj.checkValid()
            val schema = obj.schemaInfo
            // Case matters here: the lookup needs HideChartTrading, not hideChartTrading.
            val columnInfo = schema.getProperty("HideChartTrading")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(HideChartTrading)
            }
            val nativeValue = NativeConstants.value
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Uses the two-mode pattern for hideClosedSummaryNetAmount, writing the column of that exact
     * name when managed.
     */
    fun setHideClosedSummaryNetAmount(hideClosedSummaryNetAmount: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.hideClosedSummaryNetAmount = hideClosedSummaryNetAmount
        } else {
            val boxed: Any = hideClosedSummaryNetAmount
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("hideClosedSummaryNetAmount")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(hideClosedSummaryNetAmount)
            }
            val nativeValue = NativeConstants.value
            // The write goes to the native object only. The private field keeps whatever value it
            // had before the object was managed.
            try {
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Uses the two-mode pattern for hideCopyrights, writing the column of that exact name when
     * managed.
     */
    fun setHideCopyrights(hideCopyrights: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.hideCopyrights = hideCopyrights
        } else {
            val boxed: Any = hideCopyrights
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("hideCopyrights")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(hideCopyrights)
            }
            val nativeValue = NativeConstants.value
            try {
                // cleanupRealmValues in finally is what keeps the handler's native values from
                // outliving this call.
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

    /**
     * Uses the two-mode pattern for hideEconomicTab, writing the column of that exact name when
     * managed. Like every setter here, it returns nothing, so callers learn of failure only
     * through exceptions.
     */
    fun setHideEconomicTab(hideEconomicTab: Boolean) {
        val obj = io_realm_kotlin_objectReference
        if (obj == null) {
            this.hideEconomicTab = hideEconomicTab
        } else {
            val boxed: Any = hideEconomicTab
            obj.checkValid()
            val schema = obj.schemaInfo
            val columnInfo = schema.getProperty("hideEconomicTab")
            val primaryKeyProperty = schema.primaryKey
            val primaryKey = if (primaryKeyProperty != null) {
                PrimaryKeyHelper(primaryKeyProperty.key)
            } else null
            if ((primaryKey != null) && (PrimaryKeyHelper.isPrimaryKey(columnInfo.key, primaryKey))) {
                throw IllegalArgumentException(StringUtils.buildMessage(
                    StringBuilder("Cannot update primary key property '").append(obj.className).append(
                        '.'
                    ), schema.getPropertyByKey(primaryKey.key)!!.name, '\''
                )
            )
            }
            val updatePolicy = UpdatePolicy.ERROR
            val operator = StringUtils.createHandler()
            val objectPointer = obj.objectPointer
            val value = when (boxed) {
                is ByteArray -> operator.binaryValue(boxed)
                else -> operator.booleanValue(hideEconomicTab)
            }
            val nativeValue = NativeConstants.value
            try {
                // This native call is the only write on the managed path. If it throws, the column
                // keeps its previous value as far as this code is concerned, and the exception
                // reaches the caller after cleanup.
                realmcJNI.realm_set_value(objectPointer.ptr, columnInfo.key, value.a, value, false)
            } finally {
                operator.cleanupRealmValues()
            }
        }
    }

}
