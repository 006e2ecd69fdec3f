/*
 * Adapts animatable view attributes to the Property interface, with propertyId picking which one
 * get and set act on: corners of a view's bounds, layout width and height, relative start and end
 * padding, a switch thumb position, transition alpha, and clip bounds. Every id outside 0 to 10
 * falls into the default branch, which handles clip bounds. Values travel as PointF, Float or Rect
 * depending on the id, and set casts them without checks, so a value of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import java.util.WeakHashMap;

public final class ViewPropertyAdapter extends Property {
    public final int propertyId;

    public ViewPropertyAdapter(int i, Class cls, String str) {
        super(cls, str);
        this.propertyId = i;
    }

    @Override
    public final Object get(Object obj) {
        // Ids 0 to 4 return null here, so those point properties report no current value; sizes
        // and padding come back as Float, clip bounds as the Rect the view reports.
        switch (this.propertyId) {
            case 0: {
                ChartBounds chartBounds = (ChartBounds) obj;
                return null;
            }
            case 1: {
                ChartBounds chartBounds = (ChartBounds) obj;
                return null;
            }
            case 2: {
                View target = (View) obj;
                return null;
            }
            case 3: {
                View target = (View) obj;
                return null;
            }
            case 4: {
                View target = (View) obj;
                return null;
            }
            case 5:
                return Float.valueOf(((View) obj).getLayoutParams().width);
            case 6:
                return Float.valueOf(((View) obj).getLayoutParams().height);
            case 7:
                View view = (View) obj;
                WeakHashMap weakHashMap = ViewCompatCache.tagMap;
                return Float.valueOf(view.getPaddingStart());
            case 8:
                View view2 = (View) obj;
                WeakHashMap weakHashMap2 = ViewCompatCache.tagMap;
                return Float.valueOf(view2.getPaddingEnd());
            case 9:
                return Float.valueOf(((SwitchCompat) obj).mThumbPosition);
            case 10:
                return Float.valueOf(ViewAnimationUtils2.impl.getTransitionAlpha((View) obj));
            default:
                View view3 = (View) obj;
                WeakHashMap weakHashMap3 = ViewCompatCache.tagMap;
                return view3.getClipBounds();
        }
    }

    @Override
    public final void set(Object obj, Object value) {
        switch (this.propertyId) {
            // Sets the top-left corner with rounded coordinates and counts the call; for example,
            // setting top-left first leaves topLeftCalls 1 and bottomRightCalls 0, then the
            // bottom-right call in case 1 raises bottomRightCalls to 1, the counts match, all four
            // edges go to the view together and both counters reset to 0.
            case 0: {
                ChartBounds bounds = (ChartBounds) obj;
                PointF point = (PointF) value;
                bounds.left = Math.round(point.x);
                int top = bounds.top = Math.round(point.y);
                // bounds are applied once both corners have been updated
                if (++bounds.topLeftCalls == bounds.bottomRightCalls) {
                    int left = bounds.left;
                    int right = bounds.right;
                    int bottom = bounds.bottom;
                    ViewAnimationUtils2.setLeftTopRightBottom(bounds.view, left, top, right, bottom);
                    bounds.topLeftCalls = 0;
                    bounds.bottomRightCalls = 0;
                }
                return;
            }
            case 1: {
                // Mirror of case 0 for the bottom-right corner; whichever corner arrives second
                // applies the bounds, so the view only receives edges once the calls to both
                // corners balance out.
                ChartBounds bounds = (ChartBounds) obj;
                PointF point = (PointF) value;
                bounds.right = Math.round(point.x);
                int bottom = bounds.bottom = Math.round(point.y);
                int calls = ++bounds.bottomRightCalls;
                if (bounds.topLeftCalls == calls) {
                    int left = bounds.left;
                    int top = bounds.top;
                    int right = bounds.right;
                    ViewAnimationUtils2.setLeftTopRightBottom(bounds.view, left, top, right, bottom);
                    bounds.topLeftCalls = 0;
                    bounds.bottomRightCalls = 0;
                }
                return;
            }
            case 2: {
                // Moves only the bottom-right corner; left and top stay where they are, so the
                // view resizes.
                View view = (View) obj;
                PointF point = (PointF) value;
                ViewAnimationUtils2.setLeftTopRightBottom(view, view.getLeft(), view.getTop(), Math.round(point.x),
                        Math.round(point.y));
                return;
            }
            case 3: {
                View view = (View) obj;
                PointF point = (PointF) value;
                ViewAnimationUtils2.setLeftTopRightBottom(view, Math.round(point.x), Math.round(point.y),
                        view.getRight(), view.getBottom());
                return;
            }
            case 4: {
                View view = (View) obj;
                PointF point = (PointF) value;
                int left = Math.round(point.x);
                int top = Math.round(point.y);
                // Moves the view while keeping its size: with width 100, height 50 and point
                // (10.4, 20.6), the edges become left 10, top 21, right 110, bottom 71.
                ViewAnimationUtils2.setLeftTopRightBottom(view, left, top, view.getWidth() + left,
                        view.getHeight() + top);
                return;
            }
            case 5: {
                View view = (View) obj;
                Float width = (Float) value;
                // intValue truncates, so 120.9 becomes 120; requestLayout is needed because
                // changing the params alone does not re-measure the view.
                view.getLayoutParams().width = width.intValue();
                view.requestLayout();
                return;
            }
            case 6: {
                View view = (View) obj;
                Float height = (Float) value;
                view.getLayoutParams().height = height.intValue();
                view.requestLayout();
                return;
            }
            case 7: {
                View view = (View) obj;
                // Replaces only the start padding; the other three sides are read back and passed
                // unchanged, and the Float is truncated as with the sizes.
                int start = ((Float) value).intValue();
                int paddingTop = view.getPaddingTop();
                WeakHashMap weakHashMap = ViewCompatCache.tagMap;
                view.setPaddingRelative(start, paddingTop, view.getPaddingEnd(), view.getPaddingBottom());
                return;
            }
            case 8: {
                View view = (View) obj;
                Float end = (Float) value;
                WeakHashMap weakHashMap = ViewCompatCache.tagMap;
                view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), end.intValue(),
                        view.getPaddingBottom());
                return;
            }
            case 9:
                ((SwitchCompat) obj).setThumbPosition((Float) value);
                return;
            case 10: {
                View view = (View) obj;
                float alpha = (Float) value;
                ViewAnimationUtils2.impl.setTransitionAlpha(view, alpha);
                return;
            }
            default: {
                // Reached by every id above 10 and by negative ids.
                View view = (View) obj;
                Rect rect = (Rect) value;
                WeakHashMap weakHashMap = ViewCompatCache.tagMap;
                view.setClipBounds(rect);
                return;
            }
        }
    }
}
