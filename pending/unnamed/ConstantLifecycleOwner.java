/*
 * Lifecycle provider whose lifecycle is always the shared ConstantLifecycle instance.
 */
package unnamed;

public final class ConstantLifecycleOwner implements LifecycleProvider {
    @Override
    public final LifecycleHandle getLifecycle() {
        return ConstantLifecycle.instance;
    }
}
