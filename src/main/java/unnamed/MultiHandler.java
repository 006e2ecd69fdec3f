package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanredor.arktrader.view.ESoukCartActivity;

/**
 * One class for three small roles, chosen by constructor: a plain lock object (kind only), the
 * listener of a screen's request (kind 1: the eSouq checkout, kind 15: a report; target is the
 * screen) and the views of the close-deal popup (root, button, amount field, maximum amount).
 */
public final class MultiHandler implements ErrorMessageListener {
    public final int kind;
    public final Object target;
    public final ConstraintLayout root;
    public final Button button;
    public final EditText amountInput;
    public final TextView maxAmountText;

    public MultiHandler(int kind) {
        this(null, kind);
    }

    public MultiHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.root = null;
        this.button = null;
        this.amountInput = null;
        this.maxAmountText = null;
    }

    public MultiHandler(ConstraintLayout root, Button button, EditText amountInput, TextView maxAmountText) {
        this.kind = 0;
        this.target = null;
        this.root = root;
        this.button = button;
        this.amountInput = amountInput;
        this.maxAmountText = maxAmountText;
    }

    /**
     * Kind 1: the checkout ended; the loading dialog goes away. A refusal is shown in the cart's
     * error dialog (an "insufficient" one offers to buy more); on success the emptied cart is
     * listed again and the drawer's cart badge follows.
     * Kind 15: a report's request ended (target is the report screen); its progress bar goes away
     * and a non-empty message is shown.
     */
    @Override
    public void showMessage(String message) {
        if (kind == 1) {
            ESoukCartActivity activity = (ESoukCartActivity) target;
            activity.hideLoading();
            if (message.length() > 0) {
                activity.showErrorDialog(message);
            } else {
                activity.reloadCartItems();
                AppUtils.getMainActivity().updateCartBadge();
            }
        } else if (kind == 15) {
            HistoryReportsActivity activity = (HistoryReportsActivity) target;
            activity.getBinding().progressBar.setVisibility(android.view.View.GONE);
            if (message.length() > 0) {
                activity.showMessage(message);
            }
        }
    }
}
