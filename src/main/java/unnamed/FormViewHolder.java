package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.osensetrader.osensetrader.R;

/**
 * Holds the views of the request screens' small layouts. inflate(inflater) makes the request
 * action sheet (update / delete); inflate(inflater, parent) makes a request row of the cash,
 * deposit and credit-loan lists. The OTP form fields are looked up by the same ids in whatever
 * layout is bound; a view the layout lacks leaves its field null.
 */
public final class FormViewHolder {

    public final View root;

    // Request action sheet (request_action_sheet)
    public final View container;

    public final ImageView ivUpdate;

    public final ImageView ivDelete;

    public final View layoutUpdate;

    public final View layoutDelete;

    // Request row (request_item)
    public final View materialCardView;

    public final CheckBox checkBox;

    public final View amountText;

    public final View statusText;

    public final View idText;

    public final View adminCommentText;

    // OTP form
    public final View progressBar;

    public final View resendButton;

    public final View confirmButton;

    public final View submitButton;

    public final View emailInput;

    public final View tokenInput;

    private FormViewHolder(View root) {
        this.root = root;
        this.container = root.findViewById(R.id.container);
        this.ivUpdate = root.findViewById(R.id.iv_update);
        this.ivDelete = root.findViewById(R.id.iv_delete);
        this.layoutUpdate = root.findViewById(R.id.layout_update);
        this.layoutDelete = root.findViewById(R.id.layout_delete);
        this.materialCardView = root.findViewById(R.id.material_card_view);
        this.checkBox = root.findViewById(R.id.check_box);
        this.amountText = root.findViewById(R.id.tv_amount);
        this.statusText = root.findViewById(R.id.tv_status);
        this.idText = root.findViewById(R.id.tv_id);
        this.adminCommentText = root.findViewById(R.id.tv_admin_comment);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.resendButton = root.findViewById(R.id.btn_resend);
        this.confirmButton = root.findViewById(R.id.btn_confirm);
        this.submitButton = root.findViewById(R.id.btn_submit);
        this.emailInput = root.findViewById(R.id.et_email);
        this.tokenInput = root.findViewById(R.id.et_token);
    }

    public static FormViewHolder inflate(LayoutInflater inflater) {
        return new FormViewHolder(inflater.inflate(R.layout.request_action_sheet, null, false));
    }

    /** The verification dialog: e-mail and token fields, progress, resend and confirm buttons. */
    public static FormViewHolder inflateVerification(LayoutInflater inflater) {
        return new FormViewHolder(inflater.inflate(R.layout.dialog_verification, null, false));
    }

    public static FormViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FormViewHolder(inflater.inflate(R.layout.request_item, parent, false));
    }
}
