/*
 * Pairs a clock with a map from Priority to uj entries and derives a delay from them; equality,
 * hash and text form cover both fields.
 */
package unnamed;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock2 clock;
    public final HashMap values;

    public SchedulerConfig(Clock2 clock2, HashMap hashMap) {
        this.clock = clock2;
        this.values = hashMap;
    }

    /**
     * Computes a·3^(i−1) × max(1, ln 10000 / ln(j3·(i−1))), floors it at j minus the clock's now
     * and caps it at b. For a=1000 and i=3 this is 9000 × 1.21, about 10906. For i=1 the log of 0
     * makes the factor 1, so the result starts from a. A Priority with no map entry throws
     * NullPointerException.
     */
    public final long a(Priority priority, long j, int i) {
        long time = j - this.clock.now();
        uj configValue = (uj) this.values.get(priority);
        long j2 = configValue.a;
        int i2 = i - 1;
        // An a of 1 or less is replaced by 2 in the log base only, which keeps the log's argument
        // at 2 or more whenever i is above 1.
        long j3 = j2 > 1 ? j2 : 2;
        double pow = Math.pow(3.0d, (double) i2) * j2;
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(j3 * i2));
        return Math.min(Math.max((long) (pow * max), time), configValue.b);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) object;
            return this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
