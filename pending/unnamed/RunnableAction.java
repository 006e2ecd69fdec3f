/*
 * Runs a Runnable as a BackgroundTask, on whichever thread calls execute.
 */
package unnamed;

public final class RunnableAction extends BackgroundTask {
    public final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // unnamed.BackgroundTask
    public final void execute() {
        this.runnable.run();
    }
}
