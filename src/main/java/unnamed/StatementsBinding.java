package unnamed;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Holds the views of several small layouts; the last constructor argument tells which layout the
 * views came from (19: fragment_statement, whose root is a FrameLayout holding the progress bar
 * and the WebView). Field names are generic because each layout puts different views in them.
 */
public final class StatementsBinding {

    public final View root;

    public final View firstView;

    public final View secondView;

    public StatementsBinding(View root, View firstView, View secondView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public View getRoot() {
        return root;
    }

    /** fragment_statement: the progress bar is the first view. */
    public ProgressBar getProgressBar() {
        return (ProgressBar) firstView;
    }
}
