/*
 * Read-only view of an item's size, layout params, item count and selection.
 */
package unnamed;

import android.view.ViewGroup;

public interface MenuViewItem {
    ViewGroup.LayoutParams getLayoutParams();

    int getHeight();

    int getWidth();

    int getItemCount();

    int getSelectedItemIndex();
}
