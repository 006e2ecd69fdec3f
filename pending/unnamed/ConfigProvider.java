/*
 * Shared supplier of ConfigFlags: INSTANCE holds a delegate built around a ConfigFlagsImpl, and
 * get returns the delegate's value as ConfigFlags.
 */
package unnamed;

public final class ConfigProvider implements ValueSupplier {
    public static final ConfigProvider INSTANCE = new ConfigProvider();
    public final ValueSupplier delegate = com.google.common.base.a.b(new ConfigFlagsImpl());

    @Override // unnamed.ValueSupplier
    public final Object get() {
        return (ConfigFlags) delegate.get();
    }
}
