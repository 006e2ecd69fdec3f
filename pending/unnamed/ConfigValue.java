/*
 * Immutable value holding a delta, a maximum allowed delay and a flag set. Equality, hashing and
 * the text form are all built from these three fields, so two instances with equal fields behave
 * as one key.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final Set flags;
    public final long maxAllowedDelay;

    /**
     * The second argument becomes maxAllowedDelay and the third the flags. The set is stored as
     * given, so later changes to it show through, and a null set makes equals and hashCode throw.
     */
    public ConfigValue(long j, long j2, Set set) {
        this.delta = j;
        this.maxAllowedDelay = j2;
        this.flags = set;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) obj;
            if (this.delta == other.delta && this.maxAllowedDelay == other.maxAllowedDelay && this.flags.equals(other.flags)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.delta;
        // Each long is folded to an int by XORing its high and low halves, then mixed with the
        // multiplier 1000003 in the same field order that equals compares.
        int i = (((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003;
        long j2 = this.maxAllowedDelay;
        return ((i ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.flags.hashCode();
    }

    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
