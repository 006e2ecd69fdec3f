/*
 * CoordinatorLayout behavior that keeps a vertical offset on its child across layouts.
 * onLayoutChild lays the child out, records its laid-out top and left in an OffsetHelper,
 * reapplies offsets, then applies any pendingOffset once.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class TopBottomOffsetBehavior extends CoordinatorBehavior {
    public OffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public TopBottomOffsetBehavior() {
    }

    public TopBottomOffsetBehavior(int variant) {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        // Created on the first layout and bound to that view; later layouts keep using this
        // helper.
        if (this.offsetHelper == null) {
            this.offsetHelper = new OffsetHelper(view);
        }
        OffsetHelper helper = this.offsetHelper;
        View helperView = helper.view;
        helper.layoutTop = helperView.getTop();
        helper.layoutLeft = helperView.getLeft();
        this.offsetHelper.applyOffsets();
        int pending = this.pendingOffset;
        if (pending != 0) {
            this.offsetHelper.setTopAndBottomOffset(pending);
            // Cleared so a pending offset is applied on one layout pass only.
            this.pendingOffset = 0;
        }
        return true;
    }

    public final int getOffset() {
        OffsetHelper helper = this.offsetHelper;
        // Before the first layout there is no helper, so the offset reads as 0.
        return helper != null ? helper.topAndBottomOffset : 0;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.r(layoutDirection, view);
    }
}
