package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a dropdown row: proxy_server_dropdown_item (checkmark, server name) or
 * server_dropdown_item (account name, remove icon). Field names follow the first layout, so in a
 * saved-account row "selected" holds the remove icon.
 */
public final class ProxyServerItemViews {
    public final ConstraintLayout root;
    public final ImageView selected;
    public final TextView name;

    public ProxyServerItemViews(ConstraintLayout root, ImageView selected, TextView name) {
        this.root = root;
        this.selected = selected;
        this.name = name;
    }

    public ProxyServerItemViews(ConstraintLayout root, TextView name, ImageView selected) {
        this(root, selected, name);
    }
}
