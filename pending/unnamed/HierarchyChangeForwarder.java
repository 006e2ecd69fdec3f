/*
 * Relays child add and remove events from a ViewGroup, with mode choosing how. Mode 0 treats the
 * group as a CoordinatorLayout and passes both events to the listener in its field C when one is
 * set, calling q(2) first on removal. Any other mode treats it as a FastScroller and calls b() on
 * every change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
	/**
	 * Must match the group's class, 0 for a CoordinatorLayout and anything else for a
	 * FastScroller, or the cast in each callback throws ClassCastException.
	 */
	public final int mode;
	public final ViewGroup group;

	public HierarchyChangeForwarder(ViewGroup viewGroup, int n) {
		this.mode = n;
		this.group = viewGroup;
	}

	@Override
	public final void onChildViewAdded(View view, View view2) {
		switch (this.mode) {
			case 0: {
				ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = ((CoordinatorLayout) this.group).C;
				if (onHierarchyChangeListener != null) {
					onHierarchyChangeListener.onChildViewAdded(view, view2);
				}
				return;
			}
			default: {
				int fastScrollerVisibility = FastScroller.A;
				((FastScroller) this.group).b();
				return;
			}
		}
	}

	@Override
	public final void onChildViewRemoved(View view, View view2) {
		switch (this.mode) {
			case 0: {
				CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.group;
				coordinatorLayout.q(2);
				ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = coordinatorLayout.C;
				if (onHierarchyChangeListener != null) {
					onHierarchyChangeListener.onChildViewRemoved(view, view2);
				}
				return;
			}
			default: {
				int n = FastScroller.A;
				((FastScroller) this.group).b();
				return;
			}
		}
	}
}
