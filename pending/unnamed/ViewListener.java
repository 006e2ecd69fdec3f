/*
 * Attach-state listener whose kind chooses both the class of host and the reaction, so one class
 * serves several views. Kinds 1 and 3 register a touch-exploration listener on attach and remove
 * one on detach. Kind 2 refreshes the host view on its first attach and then unregisters itself.
 * Kind 0 and any other value remove a global layout listener, and then themselves, on detach. host
 * must be of the class its kind casts to, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.search.SearchBar;

import java.util.WeakHashMap;

public final class ViewListener implements View.OnAttachStateChangeListener {
    /**
     * 0 means a ViewTreeHolder, 1 a SearchController, 2 a View and 3 a SearchBar. Any other value
     * means a LayoutObserverHolder, which is handled on detach only.
     */
    public final int kind;
    public final Object host;

    public ViewListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    private final void onAttachA(View view) {
    }

    private final void onAttachB(View view) {
    }

    private final void onAttachC(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (kind) {
            default: {
                return;
            }
            case 3: {
                SearchBar searchBar = (SearchBar) host;
                searchBar.w0.addTouchExplorationStateChangeListener(new TouchExplorationWrapper(searchBar.x0));
                return;
            }
            case 2: {
                View hostView = (View) host;
                // The listener is removed before the refresh, so the refresh runs only on the
                // first attach, even if the view is later detached and attached again.
                hostView.removeOnAttachStateChangeListener(this);
                WeakHashMap tags = ViewCompatCache.tags;
                ViewCompat.refresh(hostView);
                return;
            }
            case 1: {
                SearchController controller = (SearchController) host;
                if (controller.listener != null && controller.accessibilityManager != null) {
                    WeakHashMap tags = ViewCompatCache.tags;
                    // Registration also needs controller.isAttachedToWindow() to be true at this
                    // moment, in addition to a non-null listener and manager.
                    if (controller.isAttachedToWindow()) {
                        controller.accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationWrapper(controller.listener));
                    }
                }

            }

            case 0: {

            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (kind) {
            // Kind 2 has no detach work.
            case 2: {
                break;
            }
            case 1: {
                SearchController controller = (SearchController) host;
                if (controller.listener != null) {
                    AccessibilityManager manager = controller.accessibilityManager;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(new TouchExplorationWrapper(controller.listener));
                    }
                }
                return;
            }
            case 3: {
                SearchBar searchBar = (SearchBar) host;
                searchBar.w0.removeTouchExplorationStateChangeListener(new TouchExplorationWrapper(searchBar.x0));
                break;
            }
            case 0: {
                ViewTreeHolder holder = (ViewTreeHolder) host;
                ViewTreeObserver observer = holder.treeObserver;
                if (observer != null) {
                    // A ViewTreeObserver stops being alive once its tree merges into another, and
                    // calling remove on a dead observer throws IllegalStateException. For that
                    // reason the view's current observer is fetched first.
                    if (!observer.isAlive()) {
                        holder.treeObserver = view.getViewTreeObserver();
                    }

                    holder.treeObserver.removeGlobalOnLayoutListener(holder.layoutListener);
                }

                // Unregistering itself makes the cleanup one-shot, so a later attach and detach of
                // the same view does nothing more.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            default: {
                // Same cleanup as kind 0, applied to a LayoutObserverHolder.
                LayoutObserverHolder holder = (LayoutObserverHolder) host;
                ViewTreeObserver observer = holder.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        holder.treeObserver = view.getViewTreeObserver();
                    }

                    holder.treeObserver.removeGlobalOnLayoutListener(holder.layoutListener);
                }

                view.removeOnAttachStateChangeListener(this);
                return;
            }
        }
    }

}
