/*
 * Immutable triple of uw values with value semantics. equals compares the three fields pairwise
 * through e51.c, hashCode combines the same three fields, and toString prints them by name.
 */
package unnamed;

public final class PlatformMutabilityMapping {
    public final uw javaClass;
    public final uw kotlinMutable;
    public final uw kotlinReadOnly;

    public PlatformMutabilityMapping(uw javaClass, uw kotlinReadOnly, uw kotlinMutable) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformMutabilityMapping)) {
            return false;
        }
        PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) obj;
        // Fields are checked in the order javaClass, kotlinReadOnly, kotlinMutable, and the check
        // stops at the first mismatch.
        if (!e51.c(this.javaClass, platformMutabilityMapping.javaClass)) {
            return false;
        }
        if (!e51.c(this.kotlinReadOnly, platformMutabilityMapping.kotlinReadOnly)) {
            return false;
        }
        return e51.c(this.kotlinMutable, platformMutabilityMapping.kotlinMutable);
    }

    @Override
    public final int hashCode() {
        // Computes (javaClass*31 + kotlinReadOnly)*31 + kotlinMutable in int arithmetic, so large
        // values wrap. For example, field hashes 1, 2 and 3 give (31+2)*31+3 = 1026. Every field
        // must be non-null here.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ')';
    }
}
