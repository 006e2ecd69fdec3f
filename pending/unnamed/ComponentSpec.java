/*
 * Holds a component's description in final fields: its name, provided interfaces, dependencies,
 * two int settings, a factory and exported interfaces. ofInterface and ofClass hand construction
 * to a ComponentBuilder seeded with one type and no extra types. builder makes a finished spec
 * around an existing instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentSpec {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int type;
    public final int instantiation;
    public final ComponentFactory factory;
    public final Set exportedInterfaces;

    /**
     * Each set is wrapped in an unmodifiable view, so the spec's fields reject changes, but later
     * changes to the passed sets still show through. A null set throws NullPointerException.
     */
    public ComponentSpec(String name, Set interfaces, Set dependencies, int type,
            int instantiation, ComponentFactory factory, Set exportedInterfaces) {
        this.name = name;
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.type = type;
        this.instantiation = instantiation;
        this.factory = factory;
        this.exportedInterfaces = Collections.unmodifiableSet(exportedInterfaces);
    }

    public static ComponentBuilder ofInterface(QualifiedType qualifiedType) {
        return new ComponentBuilder(qualifiedType, new QualifiedType[0]);
    }

    public static ComponentBuilder ofClass(Class cls) {
        return new ComponentBuilder(cls, new Class[0]);
    }

    /**
     * The interface set gets type plus every class in the varargs, each null-checked first.
     * Dependencies and exported interfaces stay empty, type and instantiation are 0 and the name
     * is null. For example, builder(obj, A.class, B.class) yields interfaces {A, B} and no deps.
     */
    public static ComponentSpec builder(Object instance, Class type, Class... dependencies) {
        final HashSet hashSet = new HashSet();
        final HashSet hashSet2 = new HashSet();
        final HashSet hashSet3 = new HashSet();
        hashSet.add(QualifiedType.of(type));

        for (Class cls : dependencies) {
            CurrencyFilterStore.checkNotNull(cls, "Null interface");
            hashSet.add(QualifiedType.of(cls));
        }

        BranchSelectedListener branchSelectedListener = new BranchSelectedListener(instance, 7);

        return new ComponentSpec(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 0,
                branchSelectedListener, hashSet3);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Component<"
                + Arrays.toString(this.interfaces.toArray())
                + ">{"
                + this.type
                + ", type="
                + this.instantiation
                + ", deps="
                + Arrays.toString(this.dependencies.toArray())
                + "}";
    }
}
