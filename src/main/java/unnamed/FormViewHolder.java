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
 * layout is bound; a view the layout lacks leaves its field null. bind(root) holds the history
 * screen (its search view); the long constructor holds the history type popup, whose "all" box is
 * checkBox.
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

    // History screen (fragment_history)
    public final View searchView;

    // History type popup (popup_history_type): a box per history type
    public final CheckBox entryCheck;

    public final CheckBox moneyCheck;

    public final CheckBox oPositionCheck;

    public final CheckBox positionCheck;

    public final CheckBox sltpCheck;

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
        this.searchView = root.findViewById(R.id.search_history);
        this.entryCheck = root.findViewById(R.id.chb_entry);
        this.moneyCheck = root.findViewById(R.id.chb_money);
        this.oPositionCheck = root.findViewById(R.id.chb_oPosition);
        this.positionCheck = root.findViewById(R.id.chb_position);
        this.sltpCheck = root.findViewById(R.id.chb_sltp);
    }

    /**
     * The history type popup's views, as HistoryMenuListener found them; only the root and the
     * boxes are kept (the buttons and rows get their listeners there).
     */
    public FormViewHolder(View root, View cancelButton, View doneButton, CheckBox all, CheckBox entry,
                          CheckBox money, CheckBox oPosition, CheckBox position, CheckBox sltp, View container,
                          View allRow, View entryRow, View moneyRow, View oPositionsRow, View positionsRow,
                          View sltpRow) {
        this.root = root;
        this.container = container;
        this.ivUpdate = null;
        this.ivDelete = null;
        this.layoutUpdate = null;
        this.layoutDelete = null;
        this.materialCardView = null;
        this.checkBox = all;
        this.amountText = null;
        this.statusText = null;
        this.idText = null;
        this.adminCommentText = null;
        this.progressBar = null;
        this.resendButton = null;
        this.confirmButton = cancelButton;
        this.submitButton = doneButton;
        this.emailInput = null;
        this.tokenInput = null;
        this.searchView = null;
        this.entryCheck = entry;
        this.moneyCheck = money;
        this.oPositionCheck = oPosition;
        this.positionCheck = position;
        this.sltpCheck = sltp;
    }

    /** The views of an inflated layout, looked up by their ids (the history screen's search view). */
    public static FormViewHolder bind(View root) {
        return new FormViewHolder(root);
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
