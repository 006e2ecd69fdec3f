/*
 * Value holder for three string parts of a price, with normal and small required and big allowed
 * to be null. Equality compares all three with null-safe checks, and hashCode mixes them in the
 * same field order with factor 31, so equal objects always hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PriceParts {
    public final String normal;
    public final String big;
    public final String small;

    public PriceParts(String normal, String big, String small) {
        Intrinsics.checkNotNullParameter(normal, "normal");
        Intrinsics.checkNotNullParameter(small, "small");
        this.normal = normal;
        this.big = big;
        this.small = small;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PriceParts)) {
            return false;
        } else {
            PriceParts parts = (PriceParts)other;
            if (!Intrinsics.areEqual(this.normal, parts.normal)) {
                return false;
            } else if (!Intrinsics.areEqual(this.big, parts.big)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.small, parts.small);
            }
        }
    }

    @Override
    public int hashCode() {
        // For part hashes n, b and s the result is (n*31 + b)*31 + s, with a null big adding 0;
        // int overflow simply wraps.
        int mixed = (this.normal.hashCode() * 31 + (this.big == null ? 0 : this.big.hashCode())) * 31;
        return this.small.hashCode() + mixed;
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("PriceParts(normal=").append(this.normal).append(", big=").append(this.big).append(", small=");
        return builder.append(this.small).append(")").toString();
    }
}
