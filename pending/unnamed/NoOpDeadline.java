/*
 * Deadline that never expires: timeout and deadlineNanoTime return this same object unchanged, and
 * throwIfReached never throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpDeadline extends Deadline {
    @Override
    public final Deadline timeout(long duration, TimeUnit unit) {
        Intrinsics.checkParameter(unit, "unit");
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Deadline deadlineNanoTime(long nanoTime) {
        return this;
    }
}
