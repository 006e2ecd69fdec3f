/*
 * Handles a tap on one action in a net deal's bottom sheet. The sheet is always dismissed first,
 * and the action value then chooses the next step: 0 opens a popup for closing an amount of the
 * deal, 1 asks whether to open a hedge deal for its symbol, and any other value opens the money
 * transfer screen. The close popup's views are looked up and checked one by one, then handed to a
 * MultiHandler and to a CloseDealClickListener along with the minimum amount, the formatted amount
 * and the shown dialog. The transfer screen receives the symbol id, symbol name, amount and
 * position detail in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.CurrencyPolicy;
import com.lanredor.arktrader.data.model.NetDeal;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository;
import com.lanredor.arktrader.view.MainActivity;
import com.lanredor.arktrader.view.fragment.MarketDealClickListener;
import com.osensetrader.osensetrader.R;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DealDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog dialog;
    public final NetDealsFragment fragment;
    public final NetDeal deal;

    /**
     * The value i becomes action, which selects the branch in onClick: 0, 1, or any other value.
     */
    public DealDialogClickListener(BottomSheetDialog dealActionsSheet, NetDealsFragment dealFragment, NetDeal netDeal, int i) {
        this.action = i;
        this.dialog = dealActionsSheet;
        this.fragment = dealFragment;
        this.deal = netDeal;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Show the popup for closing an amount of the net deal
                this.dialog.dismiss();
                NetDealsFragment dealFragment = this.fragment;
                View inflate = dealFragment.getLayoutInflater().inflate(R.layout.popup_netdeal_close, null, false);
                // i always holds the id currently being looked up, so the exception thrown after
                // the checks can name the first view that is missing.
                int i = R.id.bClose;
                Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.bClose);
                if (button != null) {
                    i = R.id.cl_amount;
                    // cl_amount, tvAmount and tv_title are only checked for presence and are not
                    // kept.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_amount) != null) {
                        // The root is cast on the assumption that the popup layout's root is a
                        // ConstraintLayout.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i = R.id.etAmount;
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etAmount);
                        if (editText != null) {
                            i = R.id.tvAmount;
                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tvAmount) != null) {
                                i = R.id.tv_maxAmount;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_maxAmount);
                                if (textView2 != null) {
                                    i = R.id.tv_title;
                                    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title) != null) {
                                        MultiHandler multiHandler = new MultiHandler(constraintLayout, button, editText, textView2);
                                        FragmentActivity activity = dealFragment.getActivity();
                                        AlertDialog.Builder alertDialogBuilder;
                                        // Without an attached activity no dialog is built, so show
                                        // stays null and the close listener receives null.
                                        if (activity != null) {
                                            alertDialogBuilder = new AlertDialog.Builder(activity);
                                            alertDialogBuilder.setView(constraintLayout);
                                        } else {
                                            alertDialogBuilder = null;
                                        }
                                        AlertDialog show = alertDialogBuilder != null ? alertDialogBuilder.show() : null;
                                        NetDeal netDeal = this.deal;
                                        // The deal's full amount is formatted once, then used both
                                        // to prefill the field and in the close listener.
                                        String formatAmount = AppContext.instance.formatAmount(netDeal.getAmount(), null);
                                        CurrencyPolicy policy = CurrencyPolicyRepository.findPolicyById(netDeal.getSymbolId());
                                        // If no currency policy exists for the symbol, the minimum
                                        // amount stays 0.0.
                                        double minAmount = 0.0;
                                        if (policy != null) {
                                            minAmount = policy.getMinimumAmountPerDeal();
                                        }
                                        Object[] objArr = new Object[1];
                                        String formatCurrency = AppContext.instance.formatAmount(minAmount, null);
                                        objArr[0] = formatCurrency;
                                        // The tip string is a format pattern that is filled with
                                        // the formatted minimum amount.
                                        textView2.setText(String.format(AppUtils.getAppContext().getString(R.string.net_deal_close_min_amount_tip), objArr));
                                        editText.setText(formatAmount);
                                        button.setOnClickListener(new CloseDealClickListener(dealFragment, multiHandler, minAmount, formatCurrency, netDeal, formatAmount, show));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when a lookup returned null; for example, a missing
                // etAmount puts that resource's name in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                // Ask whether to open a hedge deal for the symbol
                this.dialog.dismiss();
                NetDealsFragment dealFragment2 = this.fragment;
                dealFragment2.getClass();
                MainActivity mainActivity = AppUtils.getMainActivity();
                // The confirmation dialog is built on the main activity, not on the fragment's
                // activity.
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(mainActivity);
                String appName = AppUtils.getAppContext().getString(R.string.app_name);
                alertDialogBuilder2.setTitle(appName);
                NetDeal netDeal2 = this.deal;
                Symbol symbol = netDeal2.getSymbol();
                // A deal with no symbol passes null as the format argument.
                alertDialogBuilder2.setMessage(dealFragment2.getString(R.string.do_you_want_to_open_a_hedge_deal_for, new Object[]{symbol != null ? symbol.getName() : null}));
                alertDialogBuilder2.setNegativeButton(dealFragment2.getString(R.string.btn_no), new DialogClickListener(4));
                // Choosing yes hands the fragment and the deal to MarketDealClickListener.
                alertDialogBuilder2.setPositiveButton(dealFragment2.getString(R.string.btn_yes), new MarketDealClickListener(dealFragment2, netDeal2));
                alertDialogBuilder2.show();
                return;
            default:
                // Open the transfer money screen for this deal
                this.dialog.dismiss();
                NetDealsFragment dealFragment3 = this.fragment;
                dealFragment3.getClass();
                NetDeal netDeal3 = this.deal;
                int symbolId = netDeal3.getSymbolId();
                String symbolName = netDeal3.getSymbolName();
                // A null symbol name throws here, before any screen is built.
                Intrinsics.checkNotNull(symbolName);
                double amountValue = 0.0;
                // A null amount, or a string that does not parse, leaves amountValue at 0.0.
                BigDecimal amount = netDeal3.getAmount();
                if (amount != null) {
                    String plainAmount = amount.toPlainString();
                    if (plainAmount != null) {
                        // Commas are removed before parsing, so "1,250.5" becomes "1250.5".
                        String withoutSeparators = StringsKt.replace(plainAmount, ",", "", false);
                        // A value starting with a dot gets a leading zero, so ".5" becomes "0.5"
                        // and parses as 0.5.
                        Double parsed = NumberParser.toDoubleOrNull(StringsKt.startsWith(withoutSeparators, ".", false) ? "0".concat(plainAmount) : withoutSeparators);
                        if (parsed != null) {
                            amountValue = parsed;
                        }
                    }
                }
                String netDealDetail = netDeal3.netDealDetail();
                // The position detail must not be null before it is placed in the arguments.
                Intrinsics.checkNotNullParameter(netDealDetail, "positionDetail");
                TransferMoneyFragment transferMoneyFragment = new TransferMoneyFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("SymbolId", symbolId);
                bundle.putString("SymbolName", symbolName);
                bundle.putDouble("Amount", amountValue);
                bundle.putString("PositionDetail", netDealDetail);
                transferMoneyFragment.setArguments(bundle);
                // The detail is logged at error level; netDealDetail is called a second time for
                // this.
                Log.e("TransferMoneyFragment", "netDeal screen  netDealDetail " + netDeal3.netDealDetail());
                MainActivity mainActivity2 = AppUtils.getMainActivity();
                // The prepared fragment is placed in dataCache before the drawer item is selected;
                // selecting the item also runs its click.
                mainActivity2.dataCache = transferMoneyFragment;
                mainActivity2.selectDrawerItem(14L, true);
                return;
        }
    }
}
