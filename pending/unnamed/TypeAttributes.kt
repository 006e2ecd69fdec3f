package unnamed

// Reads the attribute slot registered under the class name of AnnotationsTypeAttribute
val TypeAttributes.annotationsAttribute: AnnotationsTypeAttribute? by NullableTypeAttribute<AnnotationsTypeAttribute>(
    TypeAttributes.getId(AnnotationsTypeAttribute::class.qualifiedName!!)
)

/**
 * With no attribute stored, this falls back to the shared empty set.
 */
val TypeAttributes.annotations: AnnotationSet
    get() = annotationsAttribute?.annotations ?: AppUtils.emptyAnnotations
