/*
 * View binding that holds the child views of a summary card: labels and values for goods, making,
 * premium, delivery, VAT, charges and totals. The static bind method looks up each required child
 * by ID under a given root, in a fixed order. Once all are found it calls the first constructor;
 * the first missing one ends the lookup with an exception naming its ID. Two more constructors
 * take the same number of views of other kinds and put them into the same fields, so the field
 * names match their contents only on the bind path.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.osensetrader.osensetrader.R;

public final class SummaryPanelBinding {

    /**
     * On the bind path this is the card passed to bind; the other two constructors store a
     * ConstraintLayout here.
     */
    public final ViewGroup root;

    /**
     * Fields typed View can take any widget, which lets the second and third constructors store
     * cards, layouts, buttons, pickers, a spinner or a toolbar in them.
     */
    public final View goodsLabel;

    /**
     * Fields typed TextView accept only TextView subclasses, such as the MaterialButton and
     * TextInputEditText widgets the third constructor passes.
     */
    public final TextView goodsChargesLabel;

    public final View makingLabel;

    public final View deliveryLabel;

    public final View premiumLabel;

    public final TextView vatLabel;

    public final TextView deliveryValue;

    public final TextView makingValue;

    public final TextView premiumValue;

    public final TextView totalValue;

    public final TextView totalChargesValue;

    public final View totalLabel;

    public final View totalChargesLabel;

    public final View totalGoodsLabel;

    public final View totalGoodsValue;

    public final View vatValue;

    /**
     * Used by bind. The card is the root, and every other argument is a TextView stored in the
     * field of the same name, label views first and then the value views.
     */
    public SummaryPanelBinding(MaterialCardView root, TextView deliveryLabel, TextView goodsLabel, TextView goodsChargesLabel, TextView makingLabel, TextView premiumLabel, TextView totalLabel, TextView totalChargesLabel, TextView totalGoodsLabel, TextView vatLabel, TextView deliveryValue, TextView makingValue, TextView premiumValue, TextView totalValue, TextView totalChargesValue, TextView totalGoodsValue, TextView vatValue) {
        this.root = root;
        this.deliveryLabel = deliveryLabel;
        this.goodsLabel = goodsLabel;
        this.goodsChargesLabel = goodsChargesLabel;
        this.makingLabel = makingLabel;
        this.premiumLabel = premiumLabel;
        this.totalLabel = totalLabel;
        this.totalChargesLabel = totalChargesLabel;
        this.totalGoodsLabel = totalGoodsLabel;
        this.vatLabel = vatLabel;
        this.deliveryValue = deliveryValue;
        this.makingValue = makingValue;
        this.premiumValue = premiumValue;
        this.totalValue = totalValue;
        this.totalChargesValue = totalChargesValue;
        this.totalGoodsValue = totalGoodsValue;
        this.vatValue = vatValue;
    }

    /**
     * Takes a card as goodsLabel, a ConstraintLayout as root and another ConstraintLayout as
     * deliveryLabel; every remaining argument is a TextView stored under its own name.
     */
    public SummaryPanelBinding(MaterialCardView goodsLabel, ConstraintLayout root, TextView goodsChargesLabel, TextView makingLabel, TextView premiumLabel, TextView totalLabel, ConstraintLayout deliveryLabel, TextView totalChargesLabel, TextView totalGoodsLabel, TextView vatLabel, TextView deliveryValue, TextView makingValue, TextView premiumValue, TextView totalValue, TextView totalChargesValue, TextView totalGoodsValue, TextView vatValue) {
        this.goodsLabel = goodsLabel;
        this.root = root;
        this.goodsChargesLabel = goodsChargesLabel;
        this.makingLabel = makingLabel;
        this.premiumLabel = premiumLabel;
        this.totalLabel = totalLabel;
        this.deliveryLabel = deliveryLabel;
        this.totalChargesLabel = totalChargesLabel;
        this.totalGoodsLabel = totalGoodsLabel;
        this.vatLabel = vatLabel;
        this.deliveryValue = deliveryValue;
        this.makingValue = makingValue;
        this.premiumValue = premiumValue;
        this.totalValue = totalValue;
        this.totalChargesValue = totalChargesValue;
        this.totalGoodsValue = totalGoodsValue;
        this.vatValue = vatValue;
    }

    /**
     * Stores a different mix under the same names: ConstraintLayouts in root and deliveryLabel,
     * and MaterialButtons in goodsLabel and goodsChargesLabel. It puts a CountryCodePicker in
     * makingLabel and TextInputLayouts in premiumLabel, totalLabel, totalChargesLabel and
     * totalGoodsLabel. TextInputEditTexts go in vatLabel and in deliveryValue through
     * totalChargesValue, a Spinner in totalGoodsValue and a Toolbar in vatValue.
     */
    public SummaryPanelBinding(ConstraintLayout root, MaterialButton goodsLabel, MaterialButton goodsChargesLabel, CountryCodePicker makingLabel, ConstraintLayout deliveryLabel, TextInputLayout premiumLabel, TextInputEditText vatLabel, TextInputEditText deliveryValue, TextInputEditText makingValue, TextInputEditText premiumValue, TextInputEditText totalValue, TextInputEditText totalChargesValue, TextInputLayout totalLabel, TextInputLayout totalChargesLabel, TextInputLayout totalGoodsLabel, Spinner totalGoodsValue, Toolbar vatValue) {
        this.root = root;
        this.goodsLabel = goodsLabel;
        this.goodsChargesLabel = goodsChargesLabel;
        this.makingLabel = makingLabel;
        this.deliveryLabel = deliveryLabel;
        this.premiumLabel = premiumLabel;
        this.vatLabel = vatLabel;
        this.deliveryValue = deliveryValue;
        this.makingValue = makingValue;
        this.premiumValue = premiumValue;
        this.totalValue = totalValue;
        this.totalChargesValue = totalChargesValue;
        this.totalLabel = totalLabel;
        this.totalChargesLabel = totalChargesLabel;
        this.totalGoodsLabel = totalGoodsLabel;
        this.totalGoodsValue = totalGoodsValue;
        this.vatValue = vatValue;
    }

    /**
     * Checks seventeen child IDs under view, one per nested if, and returns a binding only when
     * every lookup is non-null. The cl_summary layout must exist, but it is not kept in any field.
     */
    public static SummaryPanelBinding bind(View view) {
        // id is overwritten before each lookup, so it always names the view most recently sought
        // when control falls through to the throw.
        int id = R.id.cl_summary;
        // The casts only state the expected type; a child found under one of these IDs with a
        // different type throws ClassCastException rather than the missing-view error.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_summary)) != null) {
            // For example, if lbl_delivery and lbl_goods exist but lbl_goodsCharges does not, id
            // is left at R.id.lbl_goodsCharges and the exception names that resource.
            id = R.id.lbl_delivery;
            TextView deliveryLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_delivery);
            if (deliveryLabel != null) {
                id = R.id.lbl_goods;
                TextView goodsLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_goods);
                if (goodsLabel != null) {
                    id = R.id.lbl_goodsCharges;
                    TextView goodsChargesLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_goodsCharges);
                    if (goodsChargesLabel != null) {
                        id = R.id.lbl_making;
                        TextView makingLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_making);
                        if (makingLabel != null) {
                            id = R.id.lbl_premium;
                            TextView premiumLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_premium);
                            if (premiumLabel != null) {
                                id = R.id.lbl_total;
                                TextView totalLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_total);
                                if (totalLabel != null) {
                                    id = R.id.lbl_totalCharges;
                                    TextView totalChargesLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_totalCharges);
                                    if (totalChargesLabel != null) {
                                        id = R.id.lbl_totalGoods;
                                        TextView totalGoodsLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_totalGoods);
                                        if (totalGoodsLabel != null) {
                                            id = R.id.lbl_vat;
                                            TextView vatLabel = (TextView) ViewBindings.findChildViewById(view, R.id.lbl_vat);
                                            if (vatLabel != null) {
                                                // Labels are checked first, then the value views
                                                // from tv_delivery to tv_vat, in the same order
                                                // their fields are passed to the constructor.
                                                id = R.id.tv_delivery;
                                                TextView deliveryValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_delivery);
                                                if (deliveryValue != null) {
                                                    id = R.id.tv_making;
                                                    TextView makingValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_making);
                                                    if (makingValue != null) {
                                                        id = R.id.tv_premium;
                                                        TextView premiumValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_premium);
                                                        if (premiumValue != null) {
                                                            id = R.id.tv_total;
                                                            TextView totalValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_total);
                                                            if (totalValue != null) {
                                                                id = R.id.tv_totalCharges;
                                                                TextView totalChargesValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_totalCharges);
                                                                if (totalChargesValue != null) {
                                                                    id = R.id.tv_totalGoods;
                                                                    TextView totalGoodsValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_totalGoods);
                                                                    if (totalGoodsValue != null) {
                                                                        id = R.id.tv_vat;
                                                                        TextView vatValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_vat);
                                                                        if (vatValue != null) {
                                                                            // The root itself must be a MaterialCardView; any
                                                                            // other view type throws ClassCastException here
                                                                            // even though every child was found.
                                                                            MaterialCardView viewMaterialCardView1 = (MaterialCardView) view;
                                                                            // Arguments are passed in the first constructor's
                                                                            // order, which pairs each found view with the field
                                                                            // of the same name.
                                                                            return new SummaryPanelBinding(viewMaterialCardView1, deliveryLabel, goodsLabel, goodsChargesLabel, makingLabel, premiumLabel, totalLabel, totalChargesLabel, totalGoodsLabel, vatLabel, deliveryValue, makingValue, premiumValue, totalValue, totalChargesValue, totalGoodsValue, vatValue);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the full resource name
        // of the ID that failed, from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
