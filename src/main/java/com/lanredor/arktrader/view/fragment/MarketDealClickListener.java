/*
 * Turns one net deal into a list of market deal forms when a dialog button is clicked, shows the
 * main activity's new-market dialog and hands the list to NetDealsFragment.newMarket. The deal's
 * type picks price and side, the absolute net hedged amount sets the size, and the currency policy
 * of the deal's symbol caps how much one form may carry.
 */
package com.lanredor.arktrader.view.fragment;

import android.content.DialogInterface;
import android.util.Log;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.PosType;
import com.lanredor.arktrader.data.model.CurrencyPolicy;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.NetDeal;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import unnamed.AppUtils;
import unnamed.NetDealsFragment;
import unnamed.NumberParser;

public final class MarketDealClickListener implements DialogInterface.OnClickListener {
    public final NetDealsFragment fragment;

    public final NetDeal deal;

    public MarketDealClickListener(NetDealsFragment fragment, NetDeal deal) {
        this.fragment = fragment;
        this.deal = deal;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        double rate;
        int side;
        // A BUY deal takes the symbol's shown ask and side 2; any other type takes the shown bid
        // and side 1; a deal without a symbol gets rate 0.0.
        if (this.deal.getType() == PosType.BUY) {
            Symbol symbol = this.deal.getSymbol();
            rate = symbol != null ? symbol.getAskShown() : 0.0;
            side = 2;
        } else {
            Symbol symbol = this.deal.getSymbol();
            rate = symbol != null ? symbol.getBidShown() : 0.0;
            side = 1;
        }
        ArrayList<DataModel.MarketForm> netDeals = new ArrayList<>();
        CurrencyPolicy policy = CurrencyPolicyRepository.findPolicyById(this.deal.getSymbolId());
        // The amount goes through formatAmount and is parsed back; a null parse counts as 0.0, and
        // Math.abs makes the size non-negative whatever the deal's direction.
        String netHedged = AppContext.instance.formatAmount(this.deal.getNetHedged(), null);
        // parse the formatted amount without its "," separators; a leading "." gets a "0" in front
        String withoutSeparators = StringsKt.replace(netHedged, ",", "", false);
        Double parsed = NumberParser.parseDouble(StringsKt.startsWith(withoutSeparators, ".", false) ? "0".concat(netHedged) : withoutSeparators);
        double value = Math.abs(parsed != null ? parsed.doubleValue() : 0.0);
        // With no policy for the symbol, no cap applies and the whole size goes into one form.
        if (policy != null) {
            if (value <= policy.getMaximumAmountPerDeal()) {
                netDeals.add(NetDealsFragment.createDeal(this.deal, rate, side, value));
            } else {
                // split the amount into deals no larger than the policy maximum
                int netDealToAvoidMax = (int) Math.ceil(value / policy.getMaximumAmountPerDeal());
                int dealNumber = 1;
                if (netDealToAvoidMax >= dealNumber) {
                    double remainingValue = value;
                    while (true) {
                        // Only the last form carries remainingValue, so the forms add up to the
                        // full size.
                        if (dealNumber == netDealToAvoidMax) {
                            netDeals.add(NetDealsFragment.createDeal(this.deal, rate, side, remainingValue));
                        } else {
                            netDeals.add(NetDealsFragment.createDeal(this.deal, rate, side, policy.getMaximumAmountPerDeal()));
                            remainingValue -= policy.getMaximumAmountPerDeal();
                        }
                        if (dealNumber == netDealToAvoidMax) break;
                        ++dealNumber;
                    }
                }
            }
        } else {
            netDeals.add(NetDealsFragment.createDeal(this.deal, rate, side, value));
        }
        Log.e("List", netDeals.toString());
        // The dialog is shown before the deal list is handed to NetDealsFragment.newMarket, on the
        // main thread this click runs on.
        AppUtils.getMainActivity().showNewMarketDialog();
        this.fragment.newMarket(netDeals);
    }
}
