/*
 * Compares list items for RecyclerView's DiffUtil in one of two modes chosen at construction. Mode
 * 0 handles LoginReportData rows and any other mode handles Trade rows. Both checks cast the items
 * to the mode's type, so a list holding the other type throws ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.data.model.response.LoginReportData;

public final class LoginTradeDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int mode;

    public LoginTradeDiffCallback(int i) {
        this.mode = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch(this.mode) {
            case 0:
                LoginReportData loginReportData = (LoginReportData)obj;
                // Login rows count as unchanged only when LoginReportData.equals holds for the
                // pair.
                return loginReportData.equals((LoginReportData)obj2);
            default:
                Trade newItem = (Trade)obj;
                Trade oldItem = (Trade)obj2;
                if (newItem.getTicketID() > 0) {
                    double positionAmount = newItem.getPosAmount() - newItem.getPosClosedAmount();
                    double positionAmount2 = oldItem.getPosAmount() - oldItem.getPosClosedAmount();
                    if (newItem.getCurrentPrice() == oldItem.getCurrentPrice() &&
                            Intrinsics.areEqual(newItem.getPosComment(), oldItem.getPosComment()) &&
                            positionAmount == positionAmount2 &&
                            Intrinsics.areEqual(newItem.getStrSl(), oldItem.getStrSl()) &&
                            Intrinsics.areEqual(newItem.getStrTp(), oldItem.getStrTp()) &&
                            Intrinsics.areEqual(newItem.getOrderComment(), oldItem.getOrderComment()) &&
                            Intrinsics.areEqual(newItem.getExpiryDate(), oldItem.getExpiryDate())
                    ) {
                        newItem.getPl();
                        oldItem.getPl();
                    }
                } else if (newItem.getCurrentPrice() == oldItem.getCurrentPrice() &&
                        newItem.getOrderAmount() == oldItem.getOrderAmount() &&
                        newItem.getOrderPrice() == oldItem.getOrderPrice() &&
                        Intrinsics.areEqual(newItem.getStrSl(), oldItem.getStrSl()) &&
                        Intrinsics.areEqual(newItem.getStrTp(), oldItem.getStrTp()) &&
                        Intrinsics.areEqual(newItem.getOrderComment(), oldItem.getOrderComment()) &&
                        Intrinsics.areEqual(newItem.getExpiryDate(), oldItem.getExpiryDate()) &&
                        newItem.getPosTicketID() == oldItem.getPosTicketID()
                ) {
                    Double askWithSpread = newItem.getAskWithSpread();
                    Double askWithSpread2 = oldItem.getAskWithSpread();
                    if (askWithSpread == null ? askWithSpread2 == null
                            : askWithSpread2 != null && askWithSpread.doubleValue() == askWithSpread2.doubleValue()) {
                        newItem.getBidWithSpread();
                        oldItem.getBidWithSpread();
                    }
                }
                // Trades are always reported as changed, so every row is rebound.
                return false;
        }
    }

    /**
     * DiffUtil calls this first; only pairs reported as the same item here go on to
     * areContentsTheSame.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch(this.mode) {
            case 0:
                LoginReportData loginReportData = (LoginReportData)obj;
                // Two login rows are the same entry when login date, device type and user IP all
                // match. Intrinsics.areEqual treats two nulls as equal.
                return Intrinsics.areEqual(loginReportData.getLoginDate(), ((LoginReportData)obj2).getLoginDate()) &&
                        Intrinsics.areEqual(loginReportData.getDeviceType(), ((LoginReportData)obj2).getDeviceType()) &&
                        Intrinsics.areEqual(loginReportData.getUserIP(), ((LoginReportData)obj2).getUserIP());
            default:
                Trade newItem = (Trade)obj;
                Trade oldItem = (Trade)obj2;
                // Each trade is keyed by its ticket id when that is positive, otherwise by its
                // order id. Two trades with ticket 0 and order 55 match, and a trade with ticket 7
                // also matches one with ticket 0 and order 7.
                long oldTicket = newItem.getTicketID() > 0 ? newItem.getTicketID() : newItem.getOrderId();
                return oldTicket == (oldItem.getTicketID() > 0 ? oldItem.getTicketID() : oldItem.getOrderId());
        }
    }
}
