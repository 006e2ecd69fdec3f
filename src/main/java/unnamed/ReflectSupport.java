package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

/** Reads a loaded class as a Kotlin class (its metadata); null when it is not a Kotlin class. */
public final class ReflectSupport {
    private ReflectSupport() {
    }

    public static ReflectKotlinClass createKotlinClass(Class<?> klass) {
        return ReflectKotlinClass.Factory.create(klass);
    }
}
