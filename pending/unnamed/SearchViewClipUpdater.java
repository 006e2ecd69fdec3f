/*
 * Animation listener that, on each frame, clips the search view's rounded-corner layout to a fixed
 * rectangle. The corner radius falls linearly from cornerRadius to zero as the animation advances.
 * It reuses the layout's path field c, creating it on first use, and invalidates the layout so the
 * new clip is drawn.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class SearchViewClipUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Rect bounds;
    public final float cornerRadius;
    public final com.google.android.material.search.g searchView;

    public SearchViewClipUpdater(com.google.android.material.search.g searchView, float cornerRadius, Rect bounds) {
        this.searchView = searchView;
        this.cornerRadius = cornerRadius;
        this.bounds = bounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // For example, cornerRadius 24 at fraction 0.25 gives radius 18, and at fraction 1 the
        // corners are square.
        float radius = (1.0f - valueAnimator.getAnimatedFraction()) * this.cornerRadius;
        ClippableRoundedCornerLayout layout = this.searchView.c;
        Rect bounds = this.bounds;
        // A new RectF copy of bounds is made each frame; the stored Rect is never changed.
        RectF rect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        // Rebuild the clip path as a rounded rectangle with the shrinking corner radius
        if (layout.c == null) {
            layout.c = new Path();
        }
        // The path is reset before adding the shape, so shapes from earlier frames do not
        // accumulate.
        layout.c.reset();
        layout.c.addRoundRect(rect, radius, radius, Path.Direction.CW);
        layout.c.close();
        layout.invalidate();
    }
}
