/*
 * Wraps a PropertyReference as a one-argument getter function: invoke reads the property from the
 * given receiver through get, and getProperty hands back the wrapped reference.
 */
package unnamed;

public final class PropertyGetterFunction extends PropertyReferenceBase implements PropertyGetter {
    public final PropertyReference property;

    public PropertyGetterFunction(PropertyReference propertyReference) {
        KotlinIntrinsics.checkNotNullParameter(propertyReference, "property");
        this.property = propertyReference;
    }

    @Override
    public final Object invoke(Object object) {
        return this.property.get(object);
    }

    @Override
    public final PropertyType2 getProperty() {
        return this.property;
    }
}
