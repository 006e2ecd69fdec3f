package unnamed;

import android.view.View;

/**
 * Holds the views of a dialog or card layout. The alert list's card (MaterialCardViewHolder) keeps
 * it for its MaterialCardView root.
 */
public final class DialogOtpBinding {

    public final View root;

    public DialogOtpBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
