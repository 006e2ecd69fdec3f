/*
 * Holds direct references to the views of either a deals row or the transfer screen, so callers
 * can reach them without looking each one up. Which layout an instance describes is fixed by the
 * constructor used. The row constructor takes a SwipeableRowLayout root and the transfer
 * constructor takes a ConstraintLayout root, and overload resolution picks between them by those
 * types. Nothing here inflates or finds views: the caller passes each one in. Every field is
 * public and can be reassigned, and reading a field of the other layout gives null.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanredor.arktrader.view.widget.SwipeableRowLayout;

/**
 * Views of one of two layouts: a deals row (position_item, root the swipe row) or the transfer
 * screen (root a ConstraintLayout). Each constructor fills the fields of its layout only; the
 * others stay null.
 */
public final class ScrollContainerBinding {
    /**
     * Typed as ViewGroup because it holds either root type, so a caller that needs the concrete
     * SwipeableRowLayout or ConstraintLayout must know which constructor built the binding before
     * casting.
     */
    public ViewGroup root;

    // position_item
    public Button btnClose;
    public Button btnDeliver;
    public AppCompatCheckBox cbPosition;
    public Guideline centerGuideline;
    public TextView labelComm;
    public TextView labelSl;
    public TextView labelTicket;
    public TextView labelTp;
    public ConstraintLayout layoutBottom;
    public SwipeableRowLayout swipeRow;
    public TextView tvComment;
    public TextView tvCommission;
    public TextView tvExpiry;
    public TextView tvName;
    public TextView tvPl;
    public TextView tvPrice;
    public TextView tvSl;
    public TextView tvTicket;
    public TextView tvTime;
    public TextView tvTp;

    // transfer screen
    public Button bSubmit;
    public MaterialCardView cardPosition;
    public MaterialCardView clBaseCurrency;
    public ConstraintLayout clPosition;
    public EditText etAmount;
    public EditText etComment;
    public TextInputEditText etPassword;
    public EditText etReceiver;
    public LinearLayout llMoneyType;
    public LinearLayout llTransfer;
    public RadioButton rTransferMoney;
    public RadioButton rTransferPosition;
    public RadioGroup rgMoneyType;
    public RadioGroup rgTransferOption;
    public MaterialSpinner spPosition;
    public MaterialSpinner spinnerBase;
    public TabLayout tabTransferOption;
    public TextView tvAmount;
    public TextView tvMaxTransfer;
    public TextView tvPositionLbl;
    public TextView tvSender;

    /**
     * The row constructor stores each argument as given, with no null checks, and leaves every
     * transfer-screen field null.
     */
    public ScrollContainerBinding(SwipeableRowLayout root, Button btnClose, Button btnDeliver, AppCompatCheckBox cbPosition,
            Guideline centerGuideline, TextView labelComm, TextView labelSl, TextView labelTicket, TextView labelTp,
            ConstraintLayout layoutBottom, SwipeableRowLayout swipeRow, TextView tvComment, TextView tvCommission,
            TextView tvExpiry, TextView tvName, TextView tvPl, TextView tvPrice, TextView tvSl, TextView tvTicket,
            TextView tvTime, TextView tvTp) {
        // root and swipeRow come from separate parameters, so a caller can pass two different
        // SwipeableRowLayout instances, and code reading swipeRow should not assume it is the same
        // view as root.
        this.root = root;
        this.btnClose = btnClose;
        this.btnDeliver = btnDeliver;
        this.cbPosition = cbPosition;
        this.centerGuideline = centerGuideline;
        this.labelComm = labelComm;
        this.labelSl = labelSl;
        this.labelTicket = labelTicket;
        this.labelTp = labelTp;
        this.layoutBottom = layoutBottom;
        this.swipeRow = swipeRow;
        this.tvComment = tvComment;
        this.tvCommission = tvCommission;
        this.tvExpiry = tvExpiry;
        this.tvName = tvName;
        this.tvPl = tvPl;
        this.tvPrice = tvPrice;
        this.tvSl = tvSl;
        this.tvTicket = tvTicket;
        this.tvTime = tvTime;
        this.tvTp = tvTp;
    }

    /**
     * The transfer-screen constructor mirrors the row one and leaves every position_item field
     * null, including swipeRow and layoutBottom.
     */
    public ScrollContainerBinding(ConstraintLayout root, Button bSubmit, MaterialCardView cardPosition,
            MaterialCardView clBaseCurrency, ConstraintLayout clPosition, EditText etAmount, EditText etComment,
            TextInputEditText etPassword, EditText etReceiver, LinearLayout llMoneyType, LinearLayout llTransfer,
            RadioButton rTransferMoney, RadioButton rTransferPosition, RadioGroup rgMoneyType,
            RadioGroup rgTransferOption, MaterialSpinner spPosition, MaterialSpinner spinnerBase,
            TabLayout tabTransferOption, TextView tvAmount, TextView tvMaxTransfer, TextView tvPositionLbl,
            TextView tvSender) {
        // A ConstraintLayout root marks a transfer-screen binding, so casting root to
        // SwipeableRowLayout fails for these instances.
        this.root = root;
        this.bSubmit = bSubmit;
        this.cardPosition = cardPosition;
        this.clBaseCurrency = clBaseCurrency;
        this.clPosition = clPosition;
        this.etAmount = etAmount;
        this.etComment = etComment;
        this.etPassword = etPassword;
        this.etReceiver = etReceiver;
        this.llMoneyType = llMoneyType;
        this.llTransfer = llTransfer;
        this.rTransferMoney = rTransferMoney;
        this.rTransferPosition = rTransferPosition;
        this.rgMoneyType = rgMoneyType;
        this.rgTransferOption = rgTransferOption;
        this.spPosition = spPosition;
        this.spinnerBase = spinnerBase;
        this.tabTransferOption = tabTransferOption;
        this.tvAmount = tvAmount;
        this.tvMaxTransfer = tvMaxTransfer;
        this.tvPositionLbl = tvPositionLbl;
        this.tvSender = tvSender;
    }
}
