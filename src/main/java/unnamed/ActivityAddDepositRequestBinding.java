/*
 * Gives the deposit-request screen typed access to the views of activity_add_deposit_request.
 * inflate creates the layout detached from any parent, looks up eleven children by id one after
 * another, and passes them with the root to the constructor, which only stores them in final
 * fields. Every lookup must succeed before an instance exists, so code holding a binding can use
 * each field without a null check.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.osensetrader.osensetrader.R;

/**
 * Holds the views of activity_add_deposit_request. detailsButton sends the request (the activity
 * is its listener); submitButton copies the chosen bank's details.
 */
public final class ActivityAddDepositRequestBinding {

    public final ConstraintLayout root;

    public final TextView accountText;

    public final TextInputEditText amountInput;

    public final TextView bankDetailsText;

    public final MaterialSpinner bankSpinner;

    public final TextView brokerDetailsText;

    public final TextInputEditText commentInput;

    public final TextView copyDetailsText;

    public final Button detailsButton;

    public final Button submitButton;

    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * Parameters come in the order inflate looks the views up. Nothing is checked here, so a
     * caller bypassing inflate must pass views already found. Several parameters share a type
     * (five TextView, two TextInputEditText, two Button), so a swapped argument still compiles.
     */
    public ActivityAddDepositRequestBinding(ConstraintLayout root, TextView accountText, TextInputEditText amountInput, TextView bankDetailsText, MaterialSpinner bankSpinner, TextView brokerDetailsText, TextInputEditText commentInput, TextView copyDetailsText, Button detailsButton, Button submitButton, TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.accountText = accountText;
        this.amountInput = amountInput;
        this.bankDetailsText = bankDetailsText;
        this.bankSpinner = bankSpinner;
        this.brokerDetailsText = brokerDetailsText;
        this.commentInput = commentInput;
        this.copyDetailsText = copyDetailsText;
        this.detailsButton = detailsButton;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Requires every view below; the first one missing aborts with its resource name.
     */
    public static ActivityAddDepositRequestBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not placed in any window and
        // layout params from a parent are not applied; the caller attaches it, for example via
        // setContentView(root).
        View view = inflater.inflate(R.layout.activity_add_deposit_request, null, false);
        // id is reassigned before each lookup, so when one fails it still holds the id of the view
        // that was missing.
        int id = R.id.tv_deposit_account;
        TextView accountText = ViewBindings.findChildViewById(view, id);
        if (accountText != null) {
            id = R.id.et_deposit_amount;
            TextInputEditText amountInput = ViewBindings.findChildViewById(view, id);
            if (amountInput != null) {
                id = R.id.tv_bank_details;
                TextView bankDetailsText = ViewBindings.findChildViewById(view, id);
                if (bankDetailsText != null) {
                    id = R.id.spinner_bank;
                    MaterialSpinner bankSpinner = ViewBindings.findChildViewById(view, id);
                    if (bankSpinner != null) {
                        id = R.id.tv_broker_deposit_details;
                        TextView brokerDetailsText = ViewBindings.findChildViewById(view, id);
                        if (brokerDetailsText != null) {
                            id = R.id.et_deposit_comment;
                            TextInputEditText commentInput = ViewBindings.findChildViewById(view, id);
                            if (commentInput != null) {
                                id = R.id.tv_copy_deposit_details;
                                TextView copyDetailsText = ViewBindings.findChildViewById(view, id);
                                if (copyDetailsText != null) {
                                    id = R.id.btn_submit_deposit;
                                    Button detailsButton = ViewBindings.findChildViewById(view, id);
                                    if (detailsButton != null) {
                                        id = R.id.btn_copy_bank_details;
                                        Button submitButton = ViewBindings.findChildViewById(view, id);
                                        if (submitButton != null) {
                                            id = R.id.tv_deposit_title;
                                            TextView titleText = ViewBindings.findChildViewById(view, id);
                                            if (titleText != null) {
                                                id = R.id.toolbar_deposit;
                                                Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                if (toolbar != null) {
                                                    // Reached only when all eleven lookups returned a
                                                    // view; the cast assumes the layout's top element is
                                                    // a ConstraintLayout and throws ClassCastException
                                                    // otherwise.
                                                    return new ActivityAddDepositRequestBinding((ConstraintLayout) view, accountText, amountInput, bankDetailsText, bankSpinner, brokerDetailsText, commentInput, copyDetailsText, detailsButton, submitButton, titleText, toolbar);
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
        // Every failed lookup falls through the nested ifs to here. For example, if spinner_bank
        // is absent, the first three lookups succeed and id is R.id.spinner_bank when its lookup
        // returns null. None of the later seven views is looked up, and getResourceName turns the
        // id into the package:id/spinner_bank form shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
