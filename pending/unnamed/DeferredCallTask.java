/*
 * When run, posts a fresh PendingTask to the scheduler of the owner's service. The task gets this
 * object as its source, so the start time and interval stay reachable through the posted task.
 */
package unnamed;

public final class DeferredCallTask implements Runnable {
    public final long interval;
    public final ServiceRef owner;
    public final long startTime;

    public DeferredCallTask(ServiceRef serviceRef, long j, long j2) {
        this.owner = serviceRef;
        this.startTime = j;
        this.interval = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskScheduler scheduler = ((ServiceHost) this.owner.service).getScheduler();
        PendingTask task = new PendingTask();
        task.source = this;
        scheduler.post(task);
    }
}
