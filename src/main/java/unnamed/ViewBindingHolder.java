package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.osensetrader.osensetrader.R;

/**
 * Holds the views of gcc_script_tab, one symbol tab of the GCC home board: a LinearLayout with
 * the symbol's title.
 */
public final class ViewBindingHolder {

    public final LinearLayout root;

    public final TextView title;

    public ViewBindingHolder(LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static ViewBindingHolder bindScriptTab(View view) {
        int id = R.id.tv_script_tab_title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            return new ViewBindingHolder((LinearLayout) view, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
