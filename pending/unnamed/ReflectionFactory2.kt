/*
 * Resolves Kotlin JVM reflection requests into this program's types: function and property
 * references are returned as themselves under their interface types, classes are passed to bx and
 * packages to ww1, and lambdas are named from their first generic interface. Every method is open,
 * so a subclass can replace any one mapping, and a null argument to a `!!` parameter throws.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2

open class ReflectionFactory2 {
    open fun function(reference: FunctionReference): pa1? = reference

    open fun getOrCreateKotlinClass(javaClass: Class<*>?): z91? = bx(
        javaClass!!
    )

    open fun getOrCreateKotlinPackage(javaClass: Class<*>?, string: String?): la1? =
        ww1(javaClass!!, string!!)

    open fun mutableProperty0(reference: MutablePropertyReference0?): za1? = reference

    open fun mutableProperty1(reference: MutablePropertyReference1?): db1? = reference

    open fun property0(reference: PropertyReference0?): ub1? = reference

    open fun property1(reference: PropertyReference1?): zb1? = reference

    open fun property2(reference: PropertyReference2?): ec1? = reference

    open fun renderLambdaToString(hw: hw0?): String? {
        val typeName = hw!!.javaClass.genericInterfaces[0].toString()
        // For example, a type name "kotlin.jvm.functions.Function1<...>" loses its 21-character
        // prefix and becomes "Function1<...>", while any other name is returned whole.
        return if (typeName.startsWith("kotlin.jvm.functions.")) typeName.substring(21) else typeName
    }

    open fun renderLambdaToString(lambda: Lambda<*>?): String? {
        // The cast selects the overload above instead of recursing into this one.
        return renderLambdaToString(lambda as hw0?)
    }
}
