/*
 * Tracks a one-time cancellation and forwards it to an optional listener and an optional platform
 * CancellationSignal. cancel changes the state under the lock but calls out only after releasing
 * it. cancelInProgress makes setOnCancelListener wait until those callouts finish. A listener set
 * after cancellation is called at once.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHandle {
    public boolean canceled;
    public CancelListener listener;
    public CancellationSignal signal;
    public boolean cancelInProgress;

    public final void cancel() {
        CancelListener currentListener;
        CancellationSignal currentSignal;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            // Setting both flags inside the lock makes any later cancel return early and blocks
            // listener changes until the finally block clears cancelInProgress.
            this.canceled = true;
            this.cancelInProgress = true;
            currentListener = this.listener;
            currentSignal = this.signal;
        }
        try {
            if (currentListener != null) {
                currentListener.onCancel();
            }
            if (currentSignal != null) {
                currentSignal.cancel();
            }
        } finally {
            synchronized (this) {
                this.cancelInProgress = false;
                notifyAll();
            }
        }
    }

    public final void setOnCancelListener(CancelListener newListener) {
        synchronized (this) {
            // Wait until a running cancel() has finished notifying.
            while (this.cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            // Re-setting the same listener returns here, so it is never called twice for one
            // cancellation.
            if (this.listener == newListener) {
                return;
            }
            this.listener = newListener;
            if (!this.canceled || newListener == null) {
                return;
            }
        }
        newListener.onCancel();
    }
}
