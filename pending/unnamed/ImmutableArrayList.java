/*
 * Abstract random-access list base whose only constructor passes false to the cf3 superclass.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableArrayList extends cf3 implements gh3, RandomAccess {
    protected ImmutableArrayList() {
        super(false);
    }

}
