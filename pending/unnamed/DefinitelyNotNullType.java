/*
 * Wraps a simple type in a marker that reports it as definitely not null and never marked
 * nullable, delegating everything else to the wrapped type. Attribute and delegate replacements
 * rebuild the wrapper around the new type, while asking for a nullable version unwraps it. refine
 * turns a nullable replacement into its non-null form, treating both bounds of a flexible type
 * alike.
 */
package unnamed;

public final class DefinitelyNotNullType extends WrappedType implements DefinitelyNotNullMarker {
    public final SimpleType delegate;

    public DefinitelyNotNullType(SimpleType simpleType) {
        KotlinIntrinsics.checkNotNullParameter(simpleType, "delegate");
        this.delegate = simpleType;
    }

    @Override
    public final SimpleType getDelegate() {
        return this.delegate;
    }

    @Override
    public final boolean isDefinitelyNotNull() {
        return true;
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final SimpleType makeNullableAsSpecified(boolean z) {
        // Asking for nullable drops the wrapper and returns the delegate made nullable; asking for
        // not-null keeps this, which already is not null.
        return z ? this.delegate.makeNullableAsSpecified(true) : this;
    }

    @Override
    public final KotlinType replaceTypeAttributes(TypeAttributes typeAttributes) {
        KotlinIntrinsics.checkNotNullParameter(typeAttributes, "newAttributes");
        return new DefinitelyNotNullType(this.delegate.replaceAttributes(typeAttributes));
    }

    @Override
    public final KotlinType refine(TypeSubstitution replacement) {
        KotlinIntrinsics.checkNotNullParameter(replacement, "replacement");
        KotlinType combine;
        SimpleType kotlinType;
        SimpleType kotlinType2;
        KotlinType unwrap = replacement.unwrap();
        // Replacements that are neither marked nullable nor definitely-not-null are returned
        // unwrapped, as they are.
        if (TypeChecks.isMarkedNullable(unwrap) || TypeChecks.isDefinitelyNotNullType(unwrap)) {
            if (unwrap instanceof SimpleType) {
                SimpleType simpleType2 = (SimpleType) unwrap;
                // A marked-nullable simple type becomes a definitely-not-null wrapper around its
                // non-null form; one that is only definitely-not-null just has nullability turned
                // off.
                SimpleType makeNullableAsSpecified = simpleType2.makeNullableAsSpecified(false);
                if (TypeChecks.isMarkedNullable(simpleType2)) {
                    combine = new DefinitelyNotNullType(makeNullableAsSpecified);
                } else {
                    combine = makeNullableAsSpecified;
                }
            } else if (unwrap instanceof FlexibleType) {
                FlexibleType flexibleType = (FlexibleType) unwrap;
                SimpleType simpleType3 = flexibleType.lowerBound;
                SimpleType makeNullableAsSpecified2 = simpleType3.makeNullableAsSpecified(false);
                if (TypeChecks.isMarkedNullable(simpleType3)) {
                    kotlinType = new DefinitelyNotNullType(makeNullableAsSpecified2);
                } else {
                    kotlinType = makeNullableAsSpecified2;
                }
                // The upper bound goes through the same rule as the lower bound, and the two
                // results are joined into a flexible type carrying the replacement's annotations.
                SimpleType simpleType4 = flexibleType.upperBound;
                SimpleType makeNullableAsSpecified3 = simpleType4.makeNullableAsSpecified(false);
                if (TypeChecks.isMarkedNullable(simpleType4)) {
                    kotlinType2 = new DefinitelyNotNullType(makeNullableAsSpecified3);
                } else {
                    kotlinType2 = makeNullableAsSpecified3;
                }
                combine = TypeFactory.createFlexible(CoroutineScopes.combine(kotlinType, kotlinType2), TypeFactory.annotationsOf(unwrap));
            } else {
                // Only simple and flexible types are handled; any other unwrapped kind is an
                // error.
                throw new IllegalStateException(("Incorrect type: " + unwrap).toString());
            }
            return combine;
        }
        return unwrap;
    }

    @Override
    public final SimpleType replaceAttributes(TypeAttributes typeAttributes) {
        KotlinIntrinsics.checkNotNullParameter(typeAttributes, "newAttributes");
        return new DefinitelyNotNullType(this.delegate.replaceAttributes(typeAttributes));
    }

    @Override
    public final WrappedType replaceDelegate(SimpleType simpleType) {
        return new DefinitelyNotNullType(simpleType);
    }
}
