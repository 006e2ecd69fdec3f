/*
 * Builds a one-element array holding a two-receiver property reference to this object's class,
 * once, when the object is initialized.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference2Impl

object ReflectionRefs {

    @JvmField
    val PROPERTY_REFS = arrayOf<ic1?>(

        u92.a
            .property2(
                PropertyReference2Impl(
                    ReflectionRefs::class.java
                )
            )
    )

}
