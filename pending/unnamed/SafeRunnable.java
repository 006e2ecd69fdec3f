/*
 * Base runnable that calls the subclass's execute unless the host TaskRunner is already stopped,
 * in which case it calls onSkipped instead.
 */
package unnamed;

import android.os.SystemClock;

public abstract class SafeRunnable implements Runnable {
    public final TaskRunner host;
    public final boolean showErrors;
    public final long createdAt;
    /**
     * Unlike the wall-clock createdAt, this elapsedRealtime value is monotonic since boot.
     */
    public final long startedAt;

    public abstract void execute();

    /**
     * Called instead of {@link #execute()} when the host has been stopped,
     * and after {@link #execute()} has thrown.
     */
    public void onSkipped() {
    }

    public SafeRunnable(TaskRunner host, boolean showErrors) {
        this.host = host;
        this.createdAt = System.currentTimeMillis();
        this.startedAt = SystemClock.elapsedRealtime();
        this.showErrors = showErrors;
    }

    @Override
    public final void run() {
        if (host.stopped) {
            onSkipped();
            return;
        }

        try {
            execute();
        } catch (Exception e) {
            // Only Exception is caught, so an Error still propagates. The false flag and
            // showErrors go to the host's handler.
            host.handleError(e, false, showErrors);
            onSkipped();
        }
    }
}
