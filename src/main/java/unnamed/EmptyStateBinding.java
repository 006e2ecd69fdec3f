package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.osensetrader.osensetrader.R;

/**
 * The views of list_empty_state, the row a request or alert list shows when it has no items.
 */
public final class EmptyStateBinding {

    public final View root;

    public final TextView messageText;

    private EmptyStateBinding(View root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.list_empty_state, parent, false);
        return new EmptyStateBinding(root, (TextView) root.findViewById(R.id.tv_message));
    }
}
