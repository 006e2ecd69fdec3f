/*
 * Animator listener that changes the host panel's expanded state at one animation edge picked by
 * mode: mode 0 expands it at start, mode 1 collapses it at end. Every other pairing of edge and
 * mode falls back to the adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final VisibilityHost host;

    public VisibilityAnimatorListener(VisibilityHost host, int fromState) {
        super();
        this.mode = fromState;
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 1:
                this.host.panel.setExpanded(false);
                break;
            default:
              super.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0:
                this.host.panel.setExpanded(true);
                break;
            default:
              super.onAnimationStart(animation);
        }
    }
}
