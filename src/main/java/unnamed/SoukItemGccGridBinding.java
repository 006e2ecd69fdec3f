package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the souk_item_gcc_grid layout: an eSouq catalogue item in the GCC grid, with
 * its cart controls (add-to-cart button, or the quantity between - and +).
 */
public final class SoukItemGccGridBinding {

    public final MaterialCardView root;

    public final TextView btnAddToCart;

    public final TextView btnDecrement;

    public final TextView btnIncrement;

    public final ImageView imgThumb;

    public final LinearLayout llQuantity;

    public final TextView tvName;

    public final TextView tvPrice;

    public final TextView tvQuantity;

    public SoukItemGccGridBinding(MaterialCardView root, TextView btnAddToCart, TextView btnDecrement,
            TextView btnIncrement, ImageView imgThumb, LinearLayout llQuantity, TextView tvName,
            TextView tvPrice, TextView tvQuantity) {
        this.root = root;
        this.btnAddToCart = btnAddToCart;
        this.btnDecrement = btnDecrement;
        this.btnIncrement = btnIncrement;
        this.imgThumb = imgThumb;
        this.llQuantity = llQuantity;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvQuantity = tvQuantity;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
