package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the symbol details screen (activity_details) that DetailsActivity fills. The
 * activity looks every view of the layout up itself, so that a missing one fails with its resource
 * name, and passes them here in the constructor's order. The property column header (tv_property)
 * is passed too but the screen sets nothing on it, so no field keeps it.
 */
public final class ActivityDetailsBinding {

    public final ConstraintLayout root;

    /** The block of value rows below the toolbar (ll_details_content). */
    public final LinearLayout detailsContent;

    /** The rows of the symbol's custom data (ll_more_details), filled in code. */
    public final LinearLayout moreDetailsContainer;

    /** One row per weekday with its trading sessions (ll_trade_session_day_rows), filled in code. */
    public final LinearLayout sessionDayRows;

    public final Toolbar toolbar;
    public final TextView toolbarDescription;
    public final TextView toolbarTitle;

    public final TextView autoCancelEntry;
    public final TextView autoCancelSltp;
    public final TextView buyHoldingMargin;
    public final TextView buyRequiredMargin;
    public final TextView canBuy;
    public final TextView canSell;
    public final TextView closeAll;
    /** The label of the close commission, which reads "premium" on servers with CommissionAsPremium. */
    public final TextView closedLabel;
    public final TextView closedCommission;
    public final TextView expiryDate;
    public final TextView intraCommission;
    public final TextView limitOffset;
    public final TextView maxAmount;
    public final TextView maxQuantity;
    public final TextView minAmount;
    /** The heading over moreDetailsContainer. */
    public final TextView moreDetailsLabel;
    /** The label of the open commission, which reads "premium" on servers with CommissionAsPremium. */
    public final TextView openLabel;
    public final TextView openCommission;
    /** The symbol's decimal digits (tv_pip_location). */
    public final TextView decimalDigits;
    /** The value of a one-pip move for one contract (tv_pipValue). */
    public final TextView estimatedValue;
    /** The reference symbol's name, or "base" (tv_ref_symbol). */
    public final TextView referenceCurrency;
    public final TextView requiredMargin;
    public final TextView sellHoldingMargin;
    public final TextView sellRequiredMargin;
    public final TextView spread;
    public final TextView stopOffset;
    /** The contract size (tv_symbol_factor). */
    public final TextView symbolFactor;
    public final View moreDetailsDivider;

    public ActivityDetailsBinding(ConstraintLayout root, LinearLayout llDetailsContent, LinearLayout llMoreDetails,
                                  LinearLayout llTradeSessionDayRows, Toolbar toolbar, TextView toolbarDescription,
                                  TextView toolbarTitle, TextView tvAutoCancelEntry, TextView tvAutoCancelSltp,
                                  TextView tvBuyHoldingMarginValue, TextView tvBuyRequiredMargin, TextView tvCanBuyValue,
                                  TextView tvCanSellValue, TextView tvCloseAll, TextView tvClosedComLabel,
                                  TextView tvClosedCommission, TextView tvExpiryDate, TextView tvIntraCommission,
                                  TextView tvLimitOffset, TextView tvMaxAmountPerDeal, TextView tvMaxQuantity,
                                  TextView tvMinAmountPerDeal, TextView tvMoreDetails, TextView tvOpenCommLabel,
                                  TextView tvOpenCommission, TextView tvPipLocation, TextView tvPipValue,
                                  TextView tvProperty, TextView tvRefSymbol, TextView tvRequiredMargin,
                                  TextView tvSellHoldingMarginValue, TextView tvSellRequiredMarginValue, TextView tvSpread,
                                  TextView tvStopOffset, TextView tvSymbolFactor, View viewMoreDetailsDivider) {
        this.root = root;
        this.detailsContent = llDetailsContent;
        this.moreDetailsContainer = llMoreDetails;
        this.sessionDayRows = llTradeSessionDayRows;
        this.toolbar = toolbar;
        this.toolbarDescription = toolbarDescription;
        this.toolbarTitle = toolbarTitle;
        this.autoCancelEntry = tvAutoCancelEntry;
        this.autoCancelSltp = tvAutoCancelSltp;
        this.buyHoldingMargin = tvBuyHoldingMarginValue;
        this.buyRequiredMargin = tvBuyRequiredMargin;
        this.canBuy = tvCanBuyValue;
        this.canSell = tvCanSellValue;
        this.closeAll = tvCloseAll;
        this.closedLabel = tvClosedComLabel;
        this.closedCommission = tvClosedCommission;
        this.expiryDate = tvExpiryDate;
        this.intraCommission = tvIntraCommission;
        this.limitOffset = tvLimitOffset;
        this.maxAmount = tvMaxAmountPerDeal;
        this.maxQuantity = tvMaxQuantity;
        this.minAmount = tvMinAmountPerDeal;
        this.moreDetailsLabel = tvMoreDetails;
        this.openLabel = tvOpenCommLabel;
        this.openCommission = tvOpenCommission;
        this.decimalDigits = tvPipLocation;
        this.estimatedValue = tvPipValue;
        this.referenceCurrency = tvRefSymbol;
        this.requiredMargin = tvRequiredMargin;
        this.sellHoldingMargin = tvSellHoldingMarginValue;
        this.sellRequiredMargin = tvSellRequiredMarginValue;
        this.spread = tvSpread;
        this.stopOffset = tvStopOffset;
        this.symbolFactor = tvSymbolFactor;
        this.moreDetailsDivider = viewMoreDetailsDivider;
    }
}
