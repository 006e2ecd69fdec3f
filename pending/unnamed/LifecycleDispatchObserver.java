/*
 * One lifecycle listener whose behaviour is chosen by the mode passed in. Mode 0 cancels pending
 * input events on the window's decor view at ON_STOP, mode 1 clears state and detaches the
 * draw-report executor at ON_DESTROY, and any other mode keeps a StartedStateTracker's started
 * flag in step with ON_START and ON_STOP. The target must suit the mode, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle$Event;

public final class LifecycleDispatchObserver implements LifecycleEventListener {
    public final int mode;
    public final Object target;

    public LifecycleDispatchObserver(Object keepOnScreenView, int i) {
        this.mode = i;
        this.target = keepOnScreenView;
    }

    @Override
    public final void onLifecycleEvent(LifecycleProvider owner, Lifecycle$Event event) {
        switch (this.mode) {
        case 0:
            androidx.fragment.app.l activity = (androidx.fragment.app.l)this.target;
            if (event == Lifecycle$Event.ON_STOP) {
                Window window = activity.getWindow();
                // peekDecorView returns null if no decor view exists yet, so none is created just
                // to cancel input.
                if (window != null) {
                    View decorView = window.peekDecorView();
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                    }
                }
            }
            break;
        case 1:
            androidx.fragment.app.l hostActivity = (androidx.fragment.app.l)this.target;
            if (event == Lifecycle$Event.ON_DESTROY) {
                hostActivity.i.a = null;
                // The view model store is cleared only on a real destroy; during a configuration
                // change the view models are kept for the recreated activity.
                if (!hostActivity.isChangingConfigurations()) {
                    hostActivity.getViewModelStore().a();
                }

                // Remove both the posted callback and the draw listener so the executor does not
                // run after destroy.
                DrawnReportExecutor executor = hostActivity.r;
                Activity executorActivity = executor.activity;
                executorActivity.getWindow().getDecorView().removeCallbacks(executor);
                executorActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(executor);
            }
            break;
        default:
            StartedStateTracker tracker = (StartedStateTracker)this.target;
            Intrinsics.checkNotNullParameter(tracker, "this$0");
            if (event == Lifecycle$Event.ON_START) {
                tracker.started = true;
            } else if (event == Lifecycle$Event.ON_STOP) {
                tracker.started = false;
            }
        }
    }
}
