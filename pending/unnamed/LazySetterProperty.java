/*
 * A mutable property whose setter object is created lazily on first use and then reused for every
 * set call. Both constructors null-check their inputs and build the same lazy setter.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LazySetterProperty extends LazyFieldProperty implements MutableProperty {
    public final Object lazySetter;

    public LazySetterProperty(DeclarationContainer container, PropertyDescriptorInfo descriptor) {
        super(container, descriptor);
        KotlinIntrinsics.checkNotNullParameter(container, "container");
        KotlinIntrinsics.checkNotNullParameter(descriptor, "descriptor");
        // PUBLICATION mode lets racing threads each run the initializer, but only the first result
        // is stored and returned to all of them.
        this.lazySetter = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ModuleDataFactory(this, 21));
    }

    public LazySetterProperty(DeclarationContainer container, String name, String signature, Object object) {
        super(container, name, signature, object);
        KotlinIntrinsics.checkNotNullParameter(container, "container");
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        KotlinIntrinsics.checkNotNullParameter(signature, "signature");
        this.lazySetter = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ModuleDataFactory(this, 21));
    }

    @Override
    public final PropertySetter getSetter() {
        return (PropertySetterImpl) ((LazyValue) this.lazySetter).getValue();
    }

    @Override
    public final void set(Object object) {
        ((PropertySetterImpl) ((LazyValue) this.lazySetter).getValue()).call(object);
    }
}
