/*
 * Supplies six values through one Function0 type; what invoke builds is chosen by the integer kind
 * fixed at construction. The shared constants each carry a distinct kind from 0 to 5. Kind 0
 * locates a loader through ServiceLoader. Kind 1 builds a fresh built-ins instance, and kind 3
 * returns the shared one held by INSTANCE_LAZY. Kinds 2, 4 and every other value return fixed
 * results.
 */
package unnamed;

import java.util.ServiceLoader;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class BuiltInsInitializer implements Function0 {
    public static final BuiltInsInitializer BUILT_INS_LAZY = new BuiltInsInitializer(3);
    public static final BuiltInsInitializer DEFAULT_BUILT_INS = new BuiltInsInitializer(1);
    public static final BuiltInsInitializer DEPRECATED_ANNOTATIONS = new BuiltInsInitializer(4);
    public static final BuiltInsInitializer EMPTY_SUPERTYPES = new BuiltInsInitializer(2);
    public static final BuiltInsInitializer LOADER = new BuiltInsInitializer(0);
    public static final BuiltInsInitializer OBJECT_CLASS = new BuiltInsInitializer(5);
    /**
     * Selects the branch taken by invoke; it is final, so an instance always yields the same kind
     * of value.
     */
    public final int kind;

    public BuiltInsInitializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Object loader;
        switch (this.kind) {
            case 0:
                BuiltInsLoaderCompanion companion = BuiltInsLoaderCompanion.INSTANCE;
                ServiceLoader load = ServiceLoader.load(BuiltInsLoaderService.class, BuiltInsLoaderService.class.getClassLoader());
                KotlinIntrinsics.checkNotNull(load);
                loader = (BuiltInsLoaderService) kotlin.collections.c.l0(load);
                // Failing here with a descriptive error keeps a missing service registration from
                // surfacing later as a null loader.
                if (loader == null) {
                    throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                }
                return loader;
            case 1:
                loader = new DefaultBuiltInsImpl(new NamedStorageManager("DefaultBuiltIns"));
                ((BuiltInsBase) loader).createModule(false);
                return loader;
            case 2:
                Set names = SupertypeConstants.NAMES;
                return EmptyList.c;
            case 3:
                DefaultBuiltInsCompanion builtInsCompanion = DefaultBuiltInsCompanion.INSTANCE;
                // Unlike kind 1, this builds nothing new and returns whatever INSTANCE_LAZY
                // yields, so repeated calls share that instance.
                return (DefaultBuiltInsImpl) DefaultBuiltInsImpl.INSTANCE_LAZY.getValue();
            case 4:
                PropertyReference[] properties = AnnotationProperties.PROPERTIES;
                QualifiedName messageName = AnnotationNames.MESSAGE;
                // Pairs the message name with the fixed deprecation text and passes that single
                // pair on as the result.
                return kotlin.collections.d.C(new Pair(messageName, new StringValue("Deprecated in Java")));
            default:
                PropertyReference[] reflectionProperties = ReflectionProperties.PROPERTIES;
                // Every kind other than 0 to 4, including OBJECT_CLASS's 5, lands here and yields
                // the Object class itself.
                return Object.class;
        }
    }
}
