/*
 * Starts and cancels a set of view animations together. Just before each item starts, it applies
 * the shared start delay, interpolator and listener to it.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;

public final class ViewAnimatorGroup {

    public boolean started;

    public final ArrayList<ViewAnimatorItem> items = new ArrayList<>();

    /**
     * A negative value means there is no shared delay; start only overrides an item's delay when
     * this is zero or more.
     */
    public long delay = -1;

    public BaseInterpolator interpolator;

    public final UpdateListener innerListener = new UpdateListener(this);

    public AnimationListener listener;

    public void start() {
        if (started)
            return;
        for (ViewAnimatorItem item : items) {
            if (delay >= 0) {
                item.setStartDelay(delay);
            }
            if (interpolator != null) {
                View v = item.viewRef.get();
                if (v != null) {
                    v.animate().setInterpolator(interpolator);
                }
            }
            // The group's inner listener is installed only when an outer listener has been set.
            if (listener != null) {
                item.setListener(innerListener);
            }
            item.start();
        }
        started = true;
    }

    public void cancel() {
        if (!started)
            return;
        for (ViewAnimatorItem item : items) {
            item.cancel();
        }
        started = false;
    }
}
