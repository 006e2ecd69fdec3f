package unnamed;

import android.view.View;

/** Holds one list row's views; the row's root goes to its view holder. */
public final class ItemBinding {

    public final View root;

    public ItemBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
