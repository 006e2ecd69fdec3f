/*
 * Comparator whose type picks the ordering: type 0 orders Scope objects by their i field, and any
 * other type orders Long values numerically.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int type;

    public KeyComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ((Scope) obj).i.compareTo(((Scope) obj2).i);
            default:
                // Long.compare returns the sign without subtracting, so values far apart cannot
                // overflow.
                return Long.compare(((Long) obj).longValue(), ((Long) obj2).longValue());
        }
    }
}
