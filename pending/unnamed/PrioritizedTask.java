/*
 * A FutureTask that can be ordered in a priority queue. Urgent tasks sort before non-urgent ones,
 * and within the same urgency the task created first sorts first. Creation order comes from a
 * sequence number taken from the shared counter qe3.w. Failures are logged through the owner's m()
 * before the future records them.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {
    public final qe3 owner;
    public final String name;
    public final boolean urgent;
    /**
     * Assigned during field initialization, before either constructor body runs, so the overflow
     * checks below see it already set.
     */
    public final long sequenceNumber = qe3.w.getAndIncrement();

    public PrioritizedTask(qe3 owner, Runnable runnable, boolean urgent, String name) {
        super(runnable, null);
        this.owner = owner;
        this.name = name;
        this.urgent = urgent;
        // Reaching Long.MAX_VALUE is only logged through owner.m().r.b; the task is still built
        // normally.
        if (this.sequenceNumber == Long.MAX_VALUE) {
            owner.m().r.b("Tasks index overflow");
        }
    }

    public PrioritizedTask(qe3 owner, Callable callable, boolean urgent) {
        super(callable);
        this.owner = owner;
        // Every Callable-based task shares this fixed name, which setException uses as its log
        // message.
        this.name = "Task exception on worker thread";
        this.urgent = urgent;
        if (this.sequenceNumber == Long.MAX_VALUE) {
            owner.m().r.b("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object object) {
        PrioritizedTask other = (PrioritizedTask) object;
        boolean otherUrgent = other.urgent;
        boolean thisUrgent = this.urgent;
        // For example, an urgent task with index 9 sorts before a non-urgent one with index 2. Two
        // urgent tasks with indices 3 and 5 order by index, so 3 comes first.
        if (thisUrgent != otherUrgent) {
            if (thisUrgent) {
                return -1;
            }
            return 1;
        }
        long otherIndex = other.sequenceNumber;
        long thisIndex = this.sequenceNumber;
        if (thisIndex < otherIndex) {
            return -1;
        }
        if (thisIndex > otherIndex) {
            return 1;
        }
        // Each index comes from getAndIncrement, so equal indices are logged as unexpected before
        // returning 0.
        this.owner.m().s.a((Object) this.sequenceNumber, "Two tasks share the same index. index");
        return 0;
    }

    @Override
    public final void setException(Throwable throwable) {
        // Logs with this task's name first, then lets FutureTask store the exception so that get()
        // rethrows it.
        this.owner.m().r.a(throwable, this.name);
        super.setException(throwable);
    }
}
