/*
 * Applies a final clip rectangle and layout bounds to a view when an animation finishes normally.
 * The values are captured at construction and used only in onAnimationEnd.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

import java.util.WeakHashMap;

public final class RectAnimatorListener extends AnimatorListenerAdapter {
    public final Rect clipRect;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final View view;
    /**
     * Set by onAnimationCancel. Android calls onAnimationEnd after onAnimationCancel as well, so
     * without this flag a cancelled animation would still snap the view to the final clip and
     * bounds.
     */
    public boolean cancelled;

    public RectAnimatorListener(View view, Rect clipRect, int left, int top, int right, int bottom) {
        this.view = view;
        this.clipRect = clipRect;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            WeakHashMap tags = ViewCompatCache.tags;
            this.view.setClipBounds(this.clipRect);
            ViewAnimationUtils2.setBounds(this.view, this.left, this.top, this.right, this.bottom);
        }
    }
}
