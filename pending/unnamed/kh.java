/*
 * Value object wrapping a list of log requests, whose equality, hash code and string form all come
 * from that list. Two instances are equal when their lists are equal element by element.
 */
package unnamed;

import java.util.ArrayList;

public final class kh extends pl {
    public final ArrayList logRequests;

    public kh(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof pl) {
            return this.logRequests.equals(((kh) ((pl) obj)).logRequests);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
