/*
 * Carries the views of whichever of three layouts it was built for, so one type serves the login
 * form, the history summary row and the script home board. The constructor picked decides which
 * fields are set; every field is public and writable, and nothing here records which form an
 * instance is. Only the login form is built here, by inflate; the other two forms take views their
 * caller has already found. A field of another form reads as null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.osensetrader.osensetrader.R;

/**
 * Holds the views of one of three layouts: the login form (activity_login, through inflate), the
 * history summary row (history_summary) and the script home board. Each constructor fills only the
 * fields of its own layout; the others stay null.
 */
public final class LoginBinding {

    /**
     * Typed ViewGroup rather than ConstraintLayout because the summary form accepts any ViewGroup
     * as its root, while the other two forms pass a ConstraintLayout.
     */
    public ViewGroup root;

    // activity_login
    /** The user name (with the saved names as suggestions). */
    public MaterialAutoCompleteTextView loginField;
    public TextInputEditText passwordField;
    /** Shows the chosen broker (broker_label). */
    public TextInputEditText serverField;
    /**
     * The login form's button and progress indicator; these fields hold just what inflate looked
     * up, with no listeners or state set here.
     */
    public Button loginButton;
    public ProgressBar loadingView;

    // history_summary
    public ConstraintLayout clCommission;
    /**
     * The lbl and tv fields pair up by name, seven of each: adjustment, bonus, commission, credit,
     * deposit, profit and withdrawal; clCommission is the one container this form keeps.
     */
    public TextView lblAdjustment;
    public TextView lblBonus;
    public TextView lblCommission;
    public TextView lblCredit;
    public TextView lblDeposit;
    public TextView lblProfit;
    public TextView lblWithdrawal;
    public TextView tvAdjustment;
    public TextView tvBonus;
    public TextView tvCommission;
    public TextView tvCredit;
    public TextView tvDeposit;
    public TextView tvProfit;
    public TextView tvWithdrawal;

    // script home board
    public ImageButton btnCart;
    public ImageButton btnDrawer;
    public ConstraintLayout clPriceBlock;
    public FrameLayout flChartContainer;
    public FrameLayout flEsouqContainer;
    public LinearLayout llScriptSegment;
    public ConstraintLayout llWelcome;
    public RadioGroup rgScriptSegment;
    public RecyclerView rvEsouqItems;
    public TextView tvCompanyName;
    public TextView tvHello;
    public TextView tvScriptChange;
    public TextView tvScriptLabel;
    public TextView tvScriptPrice;
    public TextView tvWelcomeBack;
    public WebView webviewChart;

    /**
     * Login form: only these six fields are set, so the summary and board fields stay null on this
     * instance.
     */
    public LoginBinding(ConstraintLayout root, MaterialAutoCompleteTextView loginField, TextInputEditText passwordField,
                        TextInputEditText serverField, Button loginButton, ProgressBar loadingView) {
        this.root = root;
        this.loginField = loginField;
        this.passwordField = passwordField;
        this.serverField = serverField;
        this.loginButton = loginButton;
        this.loadingView = loadingView;
    }

    /**
     * Summary form: HistorySummaryViewHolder passes this root on to RecyclerView.ViewHolder, which
     * rejects a null item view, so root must not be null here.
     */
    public LoginBinding(ViewGroup root, ConstraintLayout clCommission, TextView lblAdjustment, TextView lblBonus,
                        TextView lblCommission, TextView lblCredit, TextView lblDeposit, TextView lblProfit,
                        TextView lblWithdrawal, TextView tvAdjustment, TextView tvBonus, TextView tvCommission,
                        TextView tvCredit, TextView tvDeposit, TextView tvProfit, TextView tvWithdrawal) {
        this.root = root;
        this.clCommission = clCommission;
        this.lblAdjustment = lblAdjustment;
        this.lblBonus = lblBonus;
        this.lblCommission = lblCommission;
        this.lblCredit = lblCredit;
        this.lblDeposit = lblDeposit;
        this.lblProfit = lblProfit;
        this.lblWithdrawal = lblWithdrawal;
        this.tvAdjustment = tvAdjustment;
        this.tvBonus = tvBonus;
        this.tvCommission = tvCommission;
        this.tvCredit = tvCredit;
        this.tvDeposit = tvDeposit;
        this.tvProfit = tvProfit;
        this.tvWithdrawal = tvWithdrawal;
    }

    /**
     * Board form: seventeen views, among them the chart WebView and the eSouq list; the login and
     * summary fields stay null.
     */
    public LoginBinding(ConstraintLayout root, ImageButton btnCart, ImageButton btnDrawer, ConstraintLayout clPriceBlock,
                        FrameLayout flChartContainer, FrameLayout flEsouqContainer, LinearLayout llScriptSegment,
                        ConstraintLayout llWelcome, RadioGroup rgScriptSegment, RecyclerView rvEsouqItems,
                        TextView tvCompanyName, TextView tvHello, TextView tvScriptChange, TextView tvScriptLabel,
                        TextView tvScriptPrice, TextView tvWelcomeBack, WebView webviewChart) {
        this.root = root;
        this.btnCart = btnCart;
        this.btnDrawer = btnDrawer;
        this.clPriceBlock = clPriceBlock;
        this.flChartContainer = flChartContainer;
        this.flEsouqContainer = flEsouqContainer;
        this.llScriptSegment = llScriptSegment;
        this.llWelcome = llWelcome;
        this.rgScriptSegment = rgScriptSegment;
        this.rvEsouqItems = rvEsouqItems;
        this.tvCompanyName = tvCompanyName;
        this.tvHello = tvHello;
        this.tvScriptChange = tvScriptChange;
        this.tvScriptLabel = tvScriptLabel;
        this.tvScriptPrice = tvScriptPrice;
        this.tvWelcomeBack = tvWelcomeBack;
        this.webviewChart = webviewChart;
    }

    /** Inflates activity_login. */
    public static LoginBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root's own layout_ attributes are
        // not applied and the view comes back detached, for the caller to place.
        View view = inflater.inflate(R.layout.activity_login, null, false);
        // findViewById gives null for an id absent from the layout, so a missing view surfaces
        // only when its field is used; the casts fail at once only for a view of the wrong class.
        return new LoginBinding((ConstraintLayout) view,
                (MaterialAutoCompleteTextView) view.findViewById(R.id.loginField),
                (TextInputEditText) view.findViewById(R.id.passwordField),
                (TextInputEditText) view.findViewById(R.id.serverField),
                (Button) view.findViewById(R.id.loginButton),
                (ProgressBar) view.findViewById(R.id.loadingView));
    }
}
