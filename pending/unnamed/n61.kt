/*
 * Describes one annotation whose value arguments are computed lazily from the resolver components'
 * locked storage. getAllValueArguments reads that stored value through the companion's property
 * metadata and casts it to a map.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl

class n61(
    type: AnnotationElement,
    source: DialogOtpBinding
) : AnnotationDescriptorBase(source, type, AnnotationNames.NAME) {

    @JvmField
    val allValueArgumentsLazy: LazyStoredValue = LazyStoredValue(
        (source.components as ResolverComponents).storage as LockedStorage,
        BuiltInsInitializer.DEPRECATED_ANNOTATIONS
    )

    override fun getAllValueArguments(): Map<*, *> =
        StorageValues.getValue(allValueArgumentsLazy, delegatedProperties[0]) as Map<*, *>

    companion object {
        @JvmField
        val delegatedProperties = ReflectionAccess.factory.let { factory ->
            val owner = factory.classOf(n61::class.java)
            arrayOf(
                factory.property1(
                    PropertyReference1Impl(owner, "allValueArguments", "getAllValueArguments()Ljava/util/Map;")
                )
            )
        }
    }
}
