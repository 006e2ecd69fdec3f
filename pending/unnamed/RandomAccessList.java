/*
 * List marked for fast indexed access, adding sliceFrom, which returns the same kind of list.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList sliceFrom(int i);
}
