/*
 * Holds the views of one cart line so SoukCartAdapter's holders reach them without searching on
 * each bind. bind wraps a souk_cart_item view the caller has already inflated. The private
 * constructor looks up every child once through require, and the line's root must itself be a
 * MaterialCardView.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.osensetrader.osensetrader.R;

/**
 * The views of souk_cart_item, one cart line of SoukCartAdapter.
 */
public final class CartItemBinding {

    public final MaterialCardView root;

    public final ConstraintLayout clParent;

    public final ImageView imgThumb;

    public final TextView tvName;

    public final TextView tvDesc;

    public final TextView tvCollection;

    public final TextView labelScript;

    public final TextView tvScript;

    public final TextView tvPrice;

    public final TextView tvWeight;

    public final View makingContainer;

    public final TextView tvMaking;

    public final TextView premiumLabel;

    public final TextView tvPremium;

    public final View deliveryContainer;

    public final TextView tvDelivery;

    public final View vatContainer;

    public final TextView tvVat;

    public final MaterialSpinner spinnerAmount;

    public final Button btnBranch;

    public final ImageButton btnRemove;

    public final View layoutBottom;

    private CartItemBinding(View view) {
        // The passed view is the card itself, so it needs no lookup. The cast throws
        // ClassCastException if the line's root is some other kind of view.
        this.root = (MaterialCardView) view;
        // Each lookup fails at the first missing id, so no field is left null. The generic result
        // is cast to the field's type when it is assigned, so a view of the wrong class throws
        // ClassCastException here.
        this.clParent = require(view, R.id.cl_parent);
        this.imgThumb = require(view, R.id.img_thumb);
        this.tvName = require(view, R.id.tv_name);
        this.tvDesc = require(view, R.id.tv_desc);
        this.tvCollection = require(view, R.id.tv_collection);
        this.labelScript = require(view, R.id.label_script);
        this.tvScript = require(view, R.id.tv_script);
        this.tvPrice = require(view, R.id.tv_price);
        this.tvWeight = require(view, R.id.tv_weight);
        this.makingContainer = require(view, R.id.making_container);
        this.tvMaking = require(view, R.id.tv_making);
        this.premiumLabel = require(view, R.id.premium_label);
        this.tvPremium = require(view, R.id.tv_premium);
        this.deliveryContainer = require(view, R.id.delivery_container);
        this.tvDelivery = require(view, R.id.tv_delivery);
        this.vatContainer = require(view, R.id.vat_container);
        this.tvVat = require(view, R.id.tv_vat);
        this.spinnerAmount = require(view, R.id.spinner_amount);
        this.btnBranch = require(view, R.id.btn_branch);
        this.btnRemove = require(view, R.id.btn_remove);
        this.layoutBottom = require(view, R.id.layout_bottom);
    }

    /** A missing view throws, naming its id. */
    private static <T extends View> T require(View view, int id) {
        // Only the card's descendants are searched, so every id must belong to a child of the
        // card.
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            // getResourceName turns the numeric id into its full resource name, ending in an entry
            // such as tv_price.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }

    /**
     * No inflation happens here. Each call builds a new binding and repeats all twenty-one
     * lookups, so a holder keeps its binding rather than binding again.
     */
    public static CartItemBinding bind(View view) {
        return new CartItemBinding(view);
    }
}
