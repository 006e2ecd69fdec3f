/*
 * Compares two Comparable objects, in natural order when ordering is 0 and in reverse order for
 * any other value, by swapping which operand calls compareTo. The two shared instances cover both
 * directions, and reversed switches between them.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {
    public static final ComparableOrder naturalOrder = new ComparableOrder(0);
    public static final ComparableOrder reverseOrder = new ComparableOrder(1);
    // 0 compares in natural order, any other value in reverse order
    public final int ordering;

    public ComparableOrder(int i) {
        this.ordering = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Each argument is cast to Comparable before use, so a non-Comparable argument throws
        // ClassCastException.
        switch (this.ordering) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                KotlinIntrinsics.checkNotNullParameter(comparable, "a");
                KotlinIntrinsics.checkNotNullParameter(comparable2, "b");
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                KotlinIntrinsics.checkNotNullParameter(comparable3, "a");
                KotlinIntrinsics.checkNotNullParameter(comparable4, "b");
                // Swapping receiver and argument flips the sign, e.g. compare(1, 2) gives a
                // positive value here and a negative one in natural order.
                return comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final Comparator reversed() {
        // Returns one of the shared instances rather than a new one; any nonzero ordering maps
        // back to naturalOrder.
        switch (this.ordering) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}
