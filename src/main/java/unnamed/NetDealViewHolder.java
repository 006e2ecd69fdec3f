/*
 * Fills one row of a RecyclerView list of net deals, owned by DealsAdapter. The constructor
 * connects the swipeable row and the close button to listeners that hold both this holder and the
 * adapter. bind() stores the deal, resets the swipe row unless it is open or busy, and recomputes
 * the reveal width. It then fills the row with a styled name and amount line, net hedged amount,
 * commission, colored profit or loss, open and current price, and the expandable bottom section.
 * Most values are formatted through the AppContext singleton and app-wide preferences and colors,
 * so the output depends on the current user, language and server.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.global.PosType;
import com.lanredor.arktrader.data.model.NetDeal;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.User;
import com.lanredor.arktrader.view.widget.SwipeableRowLayout;
import com.osensetrader.osensetrader.R;

import java.math.BigDecimal;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetDealViewHolder extends RecyclerView.ViewHolder {
   public NetDeal deal;
   public final DealsAdapter adapter;
   public final NetDealItemBinding binding;

   public NetDealViewHolder(DealsAdapter adapter, NetDealItemBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
      Dispatcher swipeListener = new Dispatcher(22, this, adapter);
      binding.getSwipeRow().setListener(swipeListener);
      ClickDispatcher clickListener = new ClickDispatcher(26, this, adapter);
      binding.getBtnClose().setOnClickListener(clickListener);
   }

   @SuppressLint({"SetTextI18n"})
   public final void bind(NetDeal netDeal) {
      Intrinsics.checkNotNullParameter(netDeal, "netDeal");
      // The deal is replaced on every bind because a recycled holder is reused for other
      // positions.
      this.deal = netDeal;
      DealsAdapter adapter = this.adapter;
      String dealKey = adapter.makeDealKey(netDeal);
      NetDealItemBinding binding = this.binding;
      SwipeableRowLayout swipeRow = binding.getSwipeRow();
      Intrinsics.checkNotNullExpressionValue(swipeRow, "swipeRow");
      // A row that is open or busy is left alone so rebinding does not close it. Otherwise it is
      // reset. If this deal's key equals the adapter's pendingSymbol, a DeferredTextSetter is also
      // posted to the row's message queue.
      if (!swipeRow.isOpen() && !swipeRow.isBusy()) {
         swipeRow.reset();
         if (Intrinsics.areEqual(dealKey, adapter.pendingSymbol)) {
            swipeRow.post(new DeferredTextSetter(24, this, swipeRow));
         }
      }

      swipeRow = binding.getSwipeRow();
      // The reveal width is set to -1 first and replaced by the measured actions width only when
      // the row already has a width, so a row that is not laid out yet keeps -1.
      swipeRow.setRevealWidth(-1.0F);
      if (swipeRow.getWidth() > 0) {
         swipeRow.setRevealWidth(swipeRow.computeActionsWidth());
      }

      Symbol symbol = netDeal.getSymbol();
      String name;
      // A missing symbol or a null symbol name falls back to the no_privilege string.
      if (symbol == null || (name = symbol.getName()) == null) {
         name = AppUtils.getAppContext().getString(R.string.no_privilege);
      }

      String positionTypeText = netDeal.getPositionTypeText();
      AppContext session = AppContext.instance;
      String amountText = positionTypeText + " " + session.formatAmount(netDeal.getAmount());
      SpannableStringBuilder dealInfo = new SpannableStringBuilder();
      SpannableString text = new SpannableString(name.concat(", "));
      int symbolColor = AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black);
      // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(1) is bold. These spans cover
      // only the name, not the trailing comma and space.
      text.setSpan(new ForegroundColorSpan(symbolColor), 0, name.length(), 33);
      text.setSpan(new StyleSpan(1), 0, name.length(), 33);
      // Sell deals get red and every other position type light blue; the whole amount part takes
      // this color and bold.
      int buySellColor = netDeal.getType() == PosType.SELL ? AppUtils.getAppContext().getColor(R.color.color_red_price) : AppUtils.getAppContext().getColor(R.color.light_blue);
      SpannableString bsAmt = new SpannableString(amountText);
      bsAmt.setSpan(new ForegroundColorSpan(buySellColor), 0, bsAmt.length(), 33);
      bsAmt.setSpan(new StyleSpan(1), 0, bsAmt.length(), 33);
      dealInfo.append(text);
      dealInfo.append(bsAmt);
      // When the language is "ar", compared ignoring case, the whole line is aligned to the
      // opposite edge.
      if (StringsKt.equals(session.getCurrentLanguage(), "ar", true)) {
         dealInfo.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, dealInfo.length(), 33);
      }

      binding.getTvName().setText(dealInfo, TextView.BufferType.SPANNABLE);
      // compareTo ignores scale, so 0 and 0.00 both count as zero and leave the net hedged field
      // empty.
      binding.getTvNh().setText(netDeal.getNetHedged().compareTo(BigDecimal.ZERO) == 0 ? "" : session.formatAmount(netDeal.getNetHedged()));
      binding.getTvCommission().setText(session.formatValue(netDeal.getCommission(), netDeal.getUserCurrencyAvgBid().doubleValue()));
      String pnl = session.formatValue(netDeal.getProfitLoss(), netDeal.getUserCurrencyAvgBid().doubleValue());
      User user = session.getCurrentUser();
      String profitValue;
      // A non-empty currency sign is appended in parentheses; for example "12.50" with sign "$"
      // becomes "12.50($)".
      if (user.getCurrencySign().length() > 0) {
         profitValue = String.format("%s(%s)", pnl, user.getCurrencySign());
      } else {
         profitValue = pnl;
      }

      TextView profitView = binding.getTvPl();
      profitView.setText(profitValue);
      double profitLossValue = netDeal.getProfitLoss().doubleValue();
      int profitLossColor;
      // Positive profit is light blue, negative is red, and exactly zero uses the theme's plain
      // white or black.
      if (profitLossValue > 0.0) {
         profitLossColor = AppUtils.getAppContext().getColor(R.color.light_blue);
      } else if (profitLossValue < 0.0) {
         profitLossColor = AppUtils.getAppContext().getColor(R.color.color_red_price);
      } else {
         profitLossColor = AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black);
      }

      profitView.setTextColor(profitLossColor);
      Button actionButton = binding.getBtnClose();
      // The close button is light blue only for positive profit; zero and losses both get red.
      actionButton.setBackgroundColor(profitLossValue > 0.0 ? AppUtils.getAppContext().getColor(R.color.light_blue) : AppUtils.getAppContext().getColor(R.color.color_red_price));
      boolean isPhysical = AppUtils.getPrefs().pull("isPhysical", Boolean.FALSE).booleanValue();
      TextView priceView = binding.getTvPrice();
      if (isPhysical) {
         // Rounding mode 4 is ROUND_HALF_UP, with pip location + 4 decimals. With pip location 2,
         // an open price of 1.2345678 shows as 1.234568.
         priceView.setText(netDeal.getAverageOpenPrice().setScale(netDeal.getSymbolPipLocation() + 4, 4).toPlainString());
      } else {
         String priceStr = netDeal.getAverageOpenPrice().setScale(netDeal.getSymbolPipLocation() + 4, 4).toPlainString();
         Locale locale = Locale.US;
         Intrinsics.checkNotNullExpressionValue(locale, "US");
         // The current price uses pip-location decimals in US locale. With pip location 2 the
         // pattern is " %.2f", and 1.2349 becomes " 1.23" after the arrow.
         String pattern = " %." + netDeal.getSymbolPipLocation() + "f";
         String currentPrice = String.format(locale, pattern, Double.valueOf(netDeal.getCurrenPrice().doubleValue()));
         priceView.setText(priceStr + " ⇢ " + currentPrice);
      }

      Symbol dealSymbol = netDeal.getSymbol();
      // A symbol whose reference currency id is not 1 but that has no reference symbol replaces
      // the profit text with REF0 in the plain text color, overriding what was set above.
      if (dealSymbol != null && dealSymbol.getReferenceCurrencyId() != 1) {
         Symbol refCheckSymbol = netDeal.getSymbol();
         if ((refCheckSymbol != null ? refCheckSymbol.getRefSymbol() : null) == null) {
            profitView.setText("REF0");
            profitView.setTextColor(AppUtils.getAppContext().getColor(R.color.color_text));
         }
      }

      // When the current server treats commission as premium, the commission label shows the
      // premium string instead.
      if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
         binding.getLabelComm().setText(AppUtils.getAppContext().getString(R.string.premium));
      }

      // Visibility is set explicitly on every bind so a recycled row never keeps another deal's
      // expanded state.
      binding.getLayoutBottom().setVisibility(!netDeal.isExpanded() ? View.GONE : View.VISIBLE);
   }
}
