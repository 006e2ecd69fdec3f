/*
 * Set base class whose size() always returns the count() that subclasses supply.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet<T> extends AbstractSet<T> implements Set<T>, MappedMarker {
    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
