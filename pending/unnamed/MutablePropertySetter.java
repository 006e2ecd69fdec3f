/*
 * Wraps a MutableProperty as a two-argument setter function: invoke passes both arguments to the
 * property's set and returns Unit, and getProperty returns the wrapped property.
 */
package unnamed;

import kotlin.Unit;

public final class MutablePropertySetter extends PropertyAccessor implements SetterFunction {
    public final MutableProperty property;

    public MutablePropertySetter(MutableProperty mutableProperty) {
        super();
        // A null property fails here, at construction, rather than on the first invoke.
        KotlinIntrinsics.checkNotNullParameter(mutableProperty, "property");
        this.property = mutableProperty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        this.property.set(obj, obj2);
        return Unit.INSTANCE;
    }

    @Override
    public final PropertyType getProperty() {
        return this.property;
    }
}
