package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The row a TradeDateViewHolder holds: only its root, the one view the holder uses. No adapter in
 * the build makes these rows yet.
 */
public final class TradeDateRowBinding {
    public final ConstraintLayout root;

    public TradeDateRowBinding(ConstraintLayout root) {
        this.root = root;
    }
}
