/*
 * Holds an int table sized to the number of NullabilityQualifier values, filled once when the
 * class loads. Slots 1 and 2 get 1 and 2. Each write sits in a catch for NoSuchFieldError, which
 * the JVM raises when a referenced enum constant is missing at run time. All other slots stay 0.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public abstract class NullabilitySwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier;

    static {
        int[] mapping = new int[NullabilityQualifier.values().length];
        try {
            NullabilityQualifier qualifier = NullabilityQualifier.FORCE_FLEXIBILITY;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            NullabilityQualifier qualifier = NullabilityQualifier.FORCE_FLEXIBILITY;
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier = mapping;
    }
}
