/*
 * Wraps a non-negative long version number as an immutable value whose ordering, equality and hash
 * all depend on that one number. The constructor rejects negative input.
 */
package unnamed;

public final class VersionId implements Comparable {
    public final long version;

    public VersionId(long version) {
        this.version = version;
        // The check runs after the field is assigned, but a negative value still throws before any
        // caller can hold the object.
        if (version < 0) {
            throw new IllegalArgumentException(ApiUtils.concatLong(version, "'version' must both be numbers >= 0. It was: "));
        }
    }

    @Override
    public final int compareTo(Object o) {
        // The cast comes before the null check, so an argument of another type fails with
        // ClassCastException. For example, 5 against 7 returns -1, and 7 against 7 returns 0.
        VersionId other = (VersionId) o;
        KotlinIntrinsics.checkNotNullParameter(other, "other");
        long j = this.version;
        long j2 = other.version;
        if (j > j2) {
            return 1;
        }
        return j < j2 ? -1 : 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VersionId)) {
            return false;
        }
        VersionId other = (VersionId) o;
        return this.version == other.version;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.version);
    }

    @Override
    public final String toString() {
        return "VersionId(version=" + this.version + ")";
    }
}
