/*
 * Anything that can hand out its ContextSet through getDelegate.
 */
package unnamed;

public interface FeatureProvider {
    ContextSet getDelegate();
}
