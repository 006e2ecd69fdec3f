package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * A symbol row of the add-symbols lists: the row and the check mark that shows the symbol is
 * selected (ClickDispatcher kinds 27 to 29 show or hide it with the row's checkbox).
 */
public final class SymbolSelectBinding {

    public final View root;

    public final ImageView checkSelected;

    public SymbolSelectBinding(View root, ImageView checkSelected) {
        this.root = root;
        this.checkSelected = checkSelected;
    }
}
