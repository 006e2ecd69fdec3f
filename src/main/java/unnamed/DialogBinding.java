package unnamed;

import android.view.View;

/**
 * Views of a small row layout: its root and three child views, in the order the row's adapter
 * passes them (for the deals order header: menu button, title, "select all"). kind tells the
 * layouts apart.
 */
public final class DialogBinding {
    public final View root;
    public final View secondary;
    public final View tertiary;
    public final View quaternary;
    public final int kind;

    public DialogBinding(View root, View secondary, View tertiary, View quaternary, int kind) {
        this.root = root;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.kind = kind;
    }
}
