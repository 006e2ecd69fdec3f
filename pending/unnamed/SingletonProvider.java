/*
 * Shared supplier of SingletonFlags: INSTANCE holds a delegate built around a SingletonFlagsImpl,
 * and get returns its value as SingletonFlags.
 */
package unnamed;

public final class SingletonProvider implements ValueSupplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final ValueSupplier delegate = com.google.common.base.a.b(new SingletonFlagsImpl());

    @Override // unnamed.ValueSupplier
    public final Object get() {
        return (SingletonFlags) delegate.get();
    }
}
