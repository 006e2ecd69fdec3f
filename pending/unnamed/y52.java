/*
 * Singleton ei1 whose name and text come from an fi1 that ki1.b builds from the string "Realm".
 */
package unnamed;

public final class y52 implements ei1 {
    public static final y52 c = new y52();
    public final fi1 b = ki1.b("Realm", null);

    static {
        jm2 channelCategory = jm2.c;
        oo2 category = oo2.c;
        int value = tc.c;
        ff2 logGroup = ff2.c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof y52)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return this.b.b;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, which treats every y52 as equal to every other.
        return 134927619;
    }

    @Override
    public final String toString() {
        return this.b.toString();
    }
}
