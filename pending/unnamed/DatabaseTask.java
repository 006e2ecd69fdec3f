/*
 * Runnable that performs either the refresh step or the invalidation step of a TrackingLiveData,
 * chosen by type. Type 0 registers an invalidation observer once. It then recomputes and posts the
 * value while the shared invalid flag stays set, and uses the computing flag so that only one run
 * computes at a time. Any other type marks the data invalid and, if observers are active,
 * schedules refreshRunnable on the transaction or query executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DatabaseTask implements Runnable {
    public final int type;
    public final TrackingLiveData liveData;

    public DatabaseTask(TrackingLiveData liveData, int type) {
        this.type = type;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        AtomicBoolean atomicBoolean;
        switch (this.type) {
            case 0:
                boolean z = false;
                // compareAndSet makes the observer registration happen once per live data, even if
                // several refreshes start together.
                if (this.liveData.registeredObserver.compareAndSet(false, true)) {
                    ViewState invalidationTracker = this.liveData.database.getInvalidationTracker();
                    WeakInvalidationObserver weakObserver = new WeakInvalidationObserver(invalidationTracker, this.liveData.observer);
                    invalidationTracker.addObserver(weakObserver);
                }
                do {
                    atomicBoolean = this.liveData.invalid;
                    // If another run already holds computing, z stays false and this run ends
                    // without computing.
                    if (this.liveData.computing.compareAndSet(false, true)) {
                        try {
                            Object obj = null;
                            z = false;
                            // Recompute as long as the data keeps being invalidated
                            while (atomicBoolean.compareAndSet(true, false)) {
                                try {
                                    obj = this.liveData.computeFunction.call();
                                    z = true;
                                } catch (Exception e) {
                                    throw new RuntimeException("Exception while computing database live data.", e);
                                }
                            }
                            if (z) {
                                this.liveData.postValue(obj);
                            }
                        } finally {
                            // Released in finally so that an exception from computeFunction does
                            // not leave computing stuck at true.
                            this.liveData.computing.set(false);
                        }
                    } else {
                        z = false;
                    }
                } while (z && atomicBoolean.get());
                return;
            default:
                boolean z2;
                if (this.liveData.activeCount > 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                atomicBoolean = this.liveData.invalid;
                // The compareAndSet runs first, so invalid is set even with no active observers
                // and the next refresh then recomputes. Scheduling happens only on the
                // false-to-true change, so repeated invalidations queue a single refresh.
                if (atomicBoolean.compareAndSet(false, true) && z2) {
                    Executor transactionExecutor = this.liveData.inTransaction ? this.liveData.database.getTransactionExecutor() : this.liveData.database.getQueryExecutor();
                    transactionExecutor.execute(this.liveData.refreshRunnable);
                    return;
                }
                return;
        }
    }
}
