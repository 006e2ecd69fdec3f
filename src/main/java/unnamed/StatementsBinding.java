package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Holds the views of several small layouts; the last constructor argument tells which layout the
 * views came from (19: fragment_statement, whose root is a FrameLayout holding the progress bar
 * and the WebView; 18: fragment_gcc_statements, the metal and money buttons and their group).
 * Field names are generic because each layout puts different views in them.
 */
public final class StatementsBinding {

    public final View root;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public StatementsBinding(View root, View firstView, View secondView, int kind) {
        this(root, firstView, secondView, null, kind);
    }

    public StatementsBinding(View root, View firstView, View secondView, View thirdView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public View getRoot() {
        return root;
    }

    /** fragment_statement: the progress bar is the first view. */
    public ProgressBar getProgressBar() {
        return (ProgressBar) firstView;
    }

    /** fragment_gcc_statements: the metal statement button. */
    public RadioButton getRMetalStatement() {
        return (RadioButton) firstView;
    }

    /** fragment_gcc_statements: the money statement button. */
    public RadioButton getRMoneyStatement() {
        return (RadioButton) secondView;
    }

    /** fragment_gcc_statements: the group of the two statement buttons. */
    public RadioGroup getRgStatementType() {
        return (RadioGroup) thirdView;
    }
}
