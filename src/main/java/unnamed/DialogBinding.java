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

    /**
     * The script filter sheet (dialog_statement_filter): its title, its list and the container that
     * takes the rounded background.
     */
    public static DialogBinding inflateScriptFilter(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.osensetrader.osensetrader.R.layout.dialog_statement_filter, null, false);
        return new DialogBinding(root, root.findViewById(com.osensetrader.osensetrader.R.id.tv_filter_title),
                root.findViewById(com.osensetrader.osensetrader.R.id.rv_filter),
                root.findViewById(com.osensetrader.osensetrader.R.id.cl_filter_container), 0);
    }
}
