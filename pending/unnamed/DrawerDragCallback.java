/*
 * Handles horizontal drags of drawer views for a DrawerLayout and forwards drag events to it. It
 * keeps a dragged view within its allowed horizontal range and holds it at its current top. On
 * release it picks a settle target from fling direction or shown fraction. When dragging stops it
 * records open or closed state and notifies listeners. dragHelper must be assigned before drag
 * events arrive, because capture, settle and state handling all read it.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public final class DrawerDragCallback extends h93 {
    public v03 dragHelper;
    public final PeekRunnable peekRunnable;
    public final int gravity;
    public final DrawerLayout drawerLayout;

    public DrawerDragCallback(DrawerLayout drawerLayout, int gravity) {
        this.drawerLayout = drawerLayout;
        // The same PeekRunnable instance is reposted each time r() runs.
        this.peekRunnable = new PeekRunnable(this, 5);
        this.gravity = gravity;
    }

    @Override
    public final int f(int left, View view) {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.b(3, view)) {
            // When b(3, view) holds, left is clamped to [-width, 0], so the view ranges from fully
            // off-screen to flush with the left edge; with width 300, left -400 gives -300 and
            // left 50 gives 0.
            return Math.max(-view.getWidth(), Math.min(left, 0));
        }
        int width = drawerLayout.getWidth();
        // Otherwise left is clamped to [parentWidth - width, parentWidth]; with parent 1000 and
        // view 300 the range is 700 to 1000.
        return Math.max(width - view.getWidth(), Math.min(left, width));
    }

    @Override
    public final int g(int top, View view) {
        // Returning the current top pins the view vertically, so drags only move it sideways.
        return view.getTop();
    }

    @Override
    public final int n(View view) {
        // The horizontal drag range is the view's full width when DrawerLayout.p accepts the view,
        // and 0 otherwise.
        return DrawerLayout.p(view) ? view.getWidth() : 0;
    }

    @Override
    public final void q(int edgeFlags, int pointerId) {
        View view;
        DrawerLayout drawerLayout = this.drawerLayout;
        // Edge bit 1 selects the drawer looked up with 3, and any other edge selects the one
        // looked up with 5; capture only starts when j returns 0 for that view.
        if ((edgeFlags & 1) == 1) {
            view = drawerLayout.f(3);
        } else {
            view = drawerLayout.f(5);
        }
        if (view != null && drawerLayout.j(view) == 0) {
            this.dragHelper.b(pointerId, view);
        }
    }

    @Override
    public final void r() {
        // Schedules the peek runnable 160 ms later instead of running it immediately.
        this.drawerLayout.postDelayed(this.peekRunnable, 160L);
    }

    @Override
    public final void s(int pointerId, View view) {
        ((DrawerLayoutParams) view.getLayoutParams()).c = false;
        // Finds the opposite side: 3 maps to 5, and any other gravity maps to 3.
        int otherGravity = this.gravity == 3 ? 5 : 3;
        DrawerLayout drawerLayout = this.drawerLayout;
        View otherDrawer = drawerLayout.f(otherGravity);
        if (otherDrawer != null) {
            drawerLayout.c(otherDrawer);
        }
    }

    @Override
    public final void t(int state) {
        int newState;
        View view = this.dragHelper.t;
        DrawerLayout drawerLayout = this.drawerLayout;
        // Merges both drawers' states into one: 1 beats 2, 2 beats 0, so one drawer at 1 and the
        // other at 2 gives 1.
        int leftState = drawerLayout.s.a;
        int rightState = drawerLayout.t.a;
        if (leftState == 1 || rightState == 1) {
            newState = 1;
        } else if (leftState == 2 || rightState == 2) {
            newState = 2;
        } else {
            newState = 0;
        }
        // Open or closed transitions are only settled when the new state is 0 and a view is
        // captured.
        if (view != null && state == 0) {
            float onScreen = ((DrawerLayoutParams) view.getLayoutParams()).b;
            if (onScreen == 0.0f) {
                DrawerLayoutParams layoutParams = (DrawerLayoutParams) view.getLayoutParams();
                // Flag bit 1 marks the view as open, so a fully hidden view only triggers the
                // close path once.
                if ((layoutParams.d & 1) == 1) {
                    layoutParams.d = 0;
                    ArrayList listeners = drawerLayout.F;
                    if (listeners != null) {
                        // Listeners are walked from last to first.
                        for (int index = listeners.size() - 1; index >= 0; index--) {
                            ((ig0) drawerLayout.F.get(index)).c(view);
                        }
                    }
                    drawerLayout.w(view, false);
                    drawerLayout.v(view);
                    if (drawerLayout.hasWindowFocus()) {
                        View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            // Event type 32 is TYPE_WINDOW_STATE_CHANGED, sent from the root view
                            // on close and from the layout itself on open.
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (onScreen == 1.0f) {
                DrawerLayoutParams layoutParams2 = (DrawerLayoutParams) view.getLayoutParams();
                if ((layoutParams2.d & 1) == 0) {
                    layoutParams2.d = 1;
                    ArrayList listeners = drawerLayout.F;
                    if (listeners != null) {
                        for (int index = listeners.size() - 1; index >= 0; index--) {
                            ((ig0) drawerLayout.F.get(index)).b(view);
                        }
                    }
                    drawerLayout.w(view, true);
                    drawerLayout.v(view);
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(32);
                    }
                }
            }
        }
        // Listeners are walked only when the merged state differs from the stored one; the loop
        // only calls getClass on each.
        if (newState != drawerLayout.w) {
            drawerLayout.w = newState;
            ArrayList listeners = drawerLayout.F;
            if (listeners != null) {
                for (int index = listeners.size() - 1; index >= 0; index--) {
                    ((ig0) drawerLayout.F.get(index)).getClass();
                }
            }
        }
    }

    @Override
    public final void u(View view, int left, int top) {
        int width = view.getWidth();
        DrawerLayout drawerLayout = this.drawerLayout;
        // Computes the shown fraction of the drawer: on the b(3) side, width 300 and left -150
        // gives 150/300 = 0.5; on the other side, parent 1000 and left 850 gives 150/300 = 0.5.
        float offset = (drawerLayout.b(3, view) ? (float) (left + width) : drawerLayout.getWidth() - left) / width;
        drawerLayout.u(view, offset);
        // A fully hidden drawer becomes INVISIBLE (4); any visible part makes it VISIBLE (0).
        view.setVisibility(offset == 0.0f ? 4 : 0);
        drawerLayout.invalidate();
    }

    @Override
    public final void v(View view, float xVelocity, float yVelocity) {
        DrawerLayout drawerLayout = this.drawerLayout;
        int[] attrs = DrawerLayout.P;
        float onScreen = ((DrawerLayoutParams) view.getLayoutParams()).b;
        int width = view.getWidth();
        int finalLeft;
        if (drawerLayout.b(3, view)) {
            // A rightward fling, or no fling with more than half shown, settles at 0 (open);
            // anything else settles at -width.
            finalLeft = !(xVelocity > 0.0f) && (xVelocity != 0.0f || !(onScreen > 0.5f)) ? -width : 0;
        } else {
            int parentWidth = drawerLayout.getWidth();
            // Mirrors the left case: a leftward fling, or no fling with more than half shown,
            // settles at parentWidth - width; anything else settles at parentWidth.
            finalLeft = xVelocity < 0.0f || xVelocity == 0.0f && onScreen > 0.5f ? parentWidth - width : parentWidth;
        }
        this.dragHelper.q(finalLeft, view.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public final boolean y(int pointerId, View view) {
        DrawerLayout drawerLayout = this.drawerLayout;
        // A view is captured only if p accepts it, it matches this callback's gravity via b, and j
        // returns 0 for it.
        return DrawerLayout.p(view) && drawerLayout.b(this.gravity, view) && drawerLayout.j(view) == 0;
    }
}
