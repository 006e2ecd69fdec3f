package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt;

/** Loads a class by its binary name through a class loader; null when the loader has no such class. */
public final class ClassLoading {
    private ClassLoading() {
    }

    public static Class<?> tryLoadClass(String fqName, ClassLoader classLoader) {
        return ReflectJavaClassFinderKt.tryLoadClass(classLoader, fqName);
    }
}
