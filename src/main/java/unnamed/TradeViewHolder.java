/*
 * Binds one deal row of a RecyclerView to a Trade, which is either an open position (ticket ID
 * above zero) or a pending order (order ID above zero). bind() resets the row's swipe state, sends
 * the trade to fillPositionCell or fillOrderCell, then sets the buttons, the reference-currency
 * override and the expanded section. Both fill paths share the title, price, stop-loss,
 * take-profit and colour helpers, and both call applyLayoutConstraints to rearrange the commission
 * and ticket cells. updateWithPayload redraws only the cells named by a change bundle, rereading
 * the trade from the adapter's current list, so the row must already have been fully bound once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.Symbol;
import com.lanredor.arktrader.data.model.Trade;
import com.lanredor.arktrader.view.adapter.DealsAdapter;
import com.lanredor.arktrader.view.widget.SwipeableRowLayout;
import com.osensetrader.osensetrader.R;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The same holder is rebound to different trades as the list scrolls. Each bind path therefore
 * sets every view it owns, such as the expiry and comment visibility, so a recycled row does not
 * show values from its previous trade.
 */
public final class TradeViewHolder extends RecyclerView.ViewHolder {
   /**
    * The trade passed to the last bind, stored before any view is filled. updateWithPayload does
    * not read it and takes its trade from the adapter's list instead.
    */
   public Trade currentTrade;
   public final DealsAdapter adapter;
   public final ScrollContainerBinding binding;
   /**
    * DecimalFormat pattern with thousands grouping and two fixed decimals, e.g. 1234.5 gives
    * "1,234.50". The price cells are filled with String.format instead.
    */
   public final String priceFormat;

   /**
    * Listeners are attached once here, not in bind, so they stay with the holder across rebinds.
    * Each listener receives this holder and the adapter rather than a specific trade.
    */
   public TradeViewHolder(DealsAdapter adapter, ScrollContainerBinding binding) {
      // The swipeable root layout becomes the ViewHolder's itemView.
      super((SwipeableRowLayout) binding.root);
      this.adapter = adapter;
      this.binding = binding;
      this.priceFormat = "#,###.00";
      SwipeableRowLayout swipeRow = (SwipeableRowLayout) binding.swipeRow;
      swipeRow.setListener(new RowSwipeListener(this, adapter, 23, false));
      // The close and deliver buttons use the same listener class and differ only in its last
      // constructor argument.
      binding.btnClose.setOnClickListener(new RowClickListener(this, adapter, 0));
      ((Button) binding.btnDeliver).setOnClickListener(new RowClickListener(this, adapter, 1));
      // A long press on the row (a tap expands it) opens its options: a position's sheet, an
      // order's popup.
      swipeRow.setOnLongClickListener(v -> { new MultiPurposeHelper(this, adapter, 0, false).onBindTradeItem(); return true; });
   }

   /**
    * Binding order matters: the swipe state is settled first, then the type-specific cells are
    * filled, and the later steps (button labels, the REF0 override, expansion) overwrite what the
    * fill methods wrote.
    */
   @SuppressLint({"ClickableViewAccessibility"})
   public final void bind(Trade trade) {
      Intrinsics.checkNotNullParameter(trade, "trade");
      this.currentTrade = trade;
      // The adapter computes the row key. When it matches the adapter's pendingText, a delayed
      // action is posted for this row.
      String currentKey = DealsAdapter.tradeKey(this.adapter, trade);
      SwipeableRowLayout rowToManage = (SwipeableRowLayout) this.binding.swipeRow;
      Intrinsics.checkNotNullExpressionValue(rowToManage, "swipeRow");
      // Only an idle row is reset. A row the user has opened or is dragging keeps its swipe
      // position, so a data-driven rebind does not snap it shut.
      if (!rowToManage.isOpen() && !rowToManage.isBusy()) {
         rowToManage.reset();
         if (Intrinsics.areEqual(currentKey, this.adapter.pendingText)) {
            // post() queues the action on the view's message queue, so it runs after this bind has
            // returned rather than in the middle of it.
            rowToManage.post(new DelayedAction(18, this, rowToManage));
         }
      }

      // A positive ticket ID marks a position and takes priority over the order ID. When both are
      // zero or negative, neither fill runs and the cells keep their previous text.
      if (trade.getTicketID() > 0L) {
         this.fillPositionCell(trade);
      } else if (trade.getOrderId() > 0L) {
         this.fillOrderCell(trade);
      }

      // The close button's background is set again on every bind, because a recycled row could
      // carry another colour.
      this.binding.btnClose.setBackgroundColor(AppUtils.getAppContext().getColor(R.color.color_red_price));
      // Set to 1 only for a position while the session is active or the account flag is set; the
      // label is then trade_sell. Every order row, and every position outside those conditions,
      // gets trade_close.
      int isPositionBindling = trade.getTicketID() > 0L && (ClientUtils.isSessionActive(AppContext.AppSession) || AppContext.instance.getAccount().isPhysicalORBaghdadStyle()) ? 1 : 0;
      this.binding.btnClose.setText(AppUtils.getAppContext().getString(isPositionBindling == 0 ? R.string.trade_close : R.string.trade_sell));
      ((Button) this.binding.btnDeliver).setVisibility(ClientUtils.isSessionActive(AppContext.AppSession) && (trade.getTicketID() > 0L) && !StringsKt.isBlank(trade.getPosComment()) ? View.VISIBLE : View.GONE);
      ((SwipeableRowLayout) this.binding.swipeRow).setRevealWidth(-1.0F);
      if (((SwipeableRowLayout) this.binding.swipeRow).getWidth() > 0) {
         ((SwipeableRowLayout) this.binding.swipeRow).setRevealWidth(((SwipeableRowLayout) this.binding.swipeRow).computeActionsWidth());
      }

      ((AppCompatCheckBox) this.binding.cbPosition).setVisibility(View.GONE);
      // A symbol priced in a reference currency other than id 1, but with no reference symbol
      // loaded, replaces whatever the fill step put into tvPl with "REF0" in the neutral text
      // colour. This step must stay after the fill calls to take effect.
      if (trade.getScript().getReferenceCurrencyId() != 1 && trade.getScript().getRefSymbol() == null) {
         this.binding.tvPl.setText("REF0");
         this.binding.tvPl.setTextColor(AppUtils.getAppContext().getColor(R.color.color_text));
      }

      // When the current server treats commission as premium, the commission label is switched to
      // the premium string.
      if (ServerRepository.Companion.getCurrentServer().getCommissionAsPremium()) {
         TextView premiumLabel = this.binding.labelComm;
         premiumLabel.setText(AppUtils.getAppContext().getString(R.string.premium));
      }

      // The trade's own expanded flag decides whether the bottom detail section is shown, so the
      // expansion survives recycling.
      this.binding.layoutBottom.setVisibility(trade.isExpanded() ? View.VISIBLE : View.GONE);
   }

   @SuppressLint({"SetTextI18n"})
   public final void fillPositionCell(Trade trade) {
      Intrinsics.checkNotNullParameter(trade, "trade");
      Symbol symbol = trade.getScript();
      this.setPositionTitle(trade);
      new DecimalFormat(this.priceFormat);
      // A commission of exactly zero shows "-". Any other value is negated and formatted against
      // the user-currency bid price, e.g. a commission of 2.5 is passed as -2.5.
      if (trade.getCommission() == (double)0.0F) {
         ((TextView) this.binding.tvCommission).setText("-");
      } else if (trade.getCommission() > (double)-1.0F && trade.getCommission() < (double)1.0F) {
         ((TextView) this.binding.tvCommission).setText(AppContext.instance.formatCommission(-1 * trade.getCommission(), trade.getUserCurrencyBidPrice()));
      } else {
         ((TextView) this.binding.tvCommission).setText(AppContext.instance.formatCommission(-1 * trade.getCommission(), trade.getUserCurrencyBidPrice()));
      }

      // refreshPl runs before setProfitText reads getPl, so the profit cell reflects the trade's
      // state at bind time.
      trade.refreshPl();
      this.setProfitText(trade);
      TextView textView = (TextView) this.binding.tvPrice;
      Locale locale = Locale.US;
      Intrinsics.checkNotNullExpressionValue(locale, "US");
      // Prices use the symbol's decimal digits and Locale.US, so the separator is always a dot.
      // With 2 digits, 1950.5 gives "1950.50" whatever the device locale is.
      int digits = trade.getScript().getDecimalDigits();
      String openPrice = String.format(locale, ("%." + digits + "f"), Double.valueOf(trade.getPosPrice()));
      // The line reads open price, an arrow, then the current price. Position type 1 is compared
      // with the bid (spread applied) and any other type with the ask, e.g. "1950.50 ⇢ 1952.30".
      textView.setText(openPrice + " \u21e2 " + (trade.getPosType() == 1 ? String.format(locale, ("%." + trade.getScript().getDecimalDigits() + "f"), (double)symbol.getBidWithSpread()) : String.format(locale, ("%." + trade.getScript().getDecimalDigits() + "f"), (double)symbol.getAskWithSpread())));
      textView = this.binding.tvTicket;
      textView.setText(String.valueOf(trade.getTicketID()));
      textView = this.binding.tvTime;
      textView.setText(trade.getPosDate());
      // Positions show SL/TP strings prepared on the trade only when it has managing orders. With
      // an empty list both cells read "---".
      if (!trade.getMManageOrdersList().isEmpty()) {
         textView = (TextView) this.binding.tvSl;
         textView.setText(trade.getStrSL());
      } else {
         textView = (TextView) this.binding.tvSl;
         textView.setText("---");
      }

      textView = (TextView) this.binding.tvTp;
      String tpText;
      if (!trade.getMManageOrdersList().isEmpty()) {
         tpText = trade.getStrTP();
      } else {
         tpText = "---";
      }

      textView.setText(tpText);
      ((TextView) this.binding.tvExpiry).setVisibility(View.GONE);
      // The argument is inverted: the SL/TP cells and the two-column layout appear only while no
      // session is active. During an active session the commission and ticket rows move to the
      // left.
      this.applyLayoutConstraints(!ClientUtils.isSessionActive(AppContext.AppSession));

      // The comment line appears only when comments are not globally hidden and the position
      // comment is non-empty. It is inserted into the comment_format resource string.
      if (!AppContext.instance.isCommentHidden() && trade.getPosComment().length() != 0) {
         textView = this.binding.tvComment;
         textView.setVisibility(View.VISIBLE);
         String result = AppUtils.getAppContext().getString(R.string.comment_format);
         textView.setText((CharSequence) String.format(result, trade.getPosComment()));
      } else {
         textView = this.binding.tvComment;
         textView.setVisibility(View.GONE);
      }
   }

   /**
    * Writes the formatted profit into tvPl and colours it: light blue when strictly above zero,
    * red otherwise, so a profit of exactly 0.0 is shown in red.
    */
   public final void setProfitText(Trade trade) {
      if (trade.getPl() > (double)-1.0F && trade.getPl() < (double)1.0F) {
         this.binding.tvPl.setText(AppContext.instance.formatProfit(trade.getPl(), trade.getUserCurrencyBidPrice()));
      } else {
         this.binding.tvPl.setText(AppContext.instance.formatProfit(trade.getPl(), trade.getUserCurrencyBidPrice()));
      }

      TextView priceText;
      if (trade.getPl() > (double)0.0F) {
         priceText = this.binding.tvPl;
         priceText.setTextColor(AppUtils.getAppContext().getColor(R.color.light_blue));
      } else {
         priceText = this.binding.tvPl;
         priceText.setTextColor(AppUtils.getAppContext().getColor(R.color.color_red_price));
      }
   }

   @SuppressLint({"SetTextI18n"})
   public final void fillOrderCell(Trade order) {
      Intrinsics.checkNotNullParameter(order, "order");
      order.getScript();
      // Order rows always use the layout with SL/TP cells visible, regardless of session.
      this.applyLayoutConstraints(true);
      this.setStopLossText(order);
      this.setTakeProfitText(order);
      this.setPriceText(order);
      this.setTitleText(order);
      ((TextView) this.binding.tvCommission).setText("---");
      int orderType = order.getOrderType();
      TextView textView;
      // Type 5 orders belong to a position identified by posTicketID. If that position is found
      // and has managing orders, the text reads "amount of openAmount at ticket N"; otherwise it
      // shortens to "amount at ticket N".
      if (orderType == 5) {
         Trade posDetail = TradeManager.findPositionByTicket(order.getPosTicketID());
         if (posDetail == null || posDetail.getMManageOrdersList() == null || posDetail.getMManageOrdersList().isEmpty()) {
            textView = (TextView) this.binding.tvPrice;
            String amount = AppContext.instance.formatAmount(order.getOrderAmount(), null);
            String text = AppUtils.getAppContext().getString(R.string.order_at_ticketID);
            textView.setText(amount + " " + text + " " + order.getPosTicketID());
         } else {
            textView = (TextView) this.binding.tvPrice;
            String amount = AppContext.instance.formatAmount(order.getOrderAmount(), null);
            String textOf = AppUtils.getAppContext().getString(R.string.of);
            String openAmount = AppContext.instance.formatAmount(posDetail.getPosOpenAmount(), null);
            String atTicket = AppUtils.getAppContext().getString(R.string.order_at_ticketID);
            textView.setText(amount + " " + textOf + " " + openAmount + " " + atTicket + " " + order.getPosTicketID());
         }
      } else if (order.getOrderType() == 6) {
         if (order.getOpenPositionId() > 0) {
            textView = (TextView) this.binding.tvPrice;
            String amount = AppContext.instance.formatAmount(order.getOrderAmount(), null);
            String atTicket = AppUtils.getAppContext().getString(R.string.order_at_ticketID);
            textView.setText(amount + " " + atTicket + " " + order.getOpenPositionId());
         } else {
            textView = (TextView) this.binding.tvPrice;
            String amount = AppContext.instance.formatAmount(order.getOrderAmount(), null);
            String tradeAt = AppUtils.getAppContext().getString(R.string.trade_at);
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            int digits = order.getScript().getDecimalDigits();
            String price = String.format(locale, ("%." + digits + "f"), Double.valueOf(order.getOrderPrice()));
            textView.setText(ClientUtils.joinParts(amount, " ", tradeAt, " ", price));
         }
      } else {
         textView = (TextView) this.binding.tvPrice;
         String amount = AppContext.instance.formatAmount(order.getOrderAmount(), null);
         String tradeAt = AppUtils.getAppContext().getString(R.string.trade_at);
         Locale locale = Locale.US;
         Intrinsics.checkNotNullExpressionValue(locale, "US");
         int digits = order.getScript().getDecimalDigits();
         String price = String.format(locale, ("%." + digits + "f"), Double.valueOf(order.getOrderPrice()));
         textView.setText(ClientUtils.joinParts(amount, " ", tradeAt, " ", price));
      }

      textView = this.binding.tvTicket;
      textView.setText(String.valueOf(order.getOrderId()));
      textView = this.binding.tvTime;
      textView.setText(order.getOrderDate());
      // An empty expiry string hides the cell. Otherwise the date is inserted into
      // expiry_date_format and the cell is made visible, so a recycled row never keeps a stale
      // expiry.
      if (order.getExpiryDate().length() == 0) {
         textView = (TextView) this.binding.tvExpiry;
         textView.setVisibility(View.GONE);
      } else {
         textView = (TextView) this.binding.tvExpiry;
         textView.setVisibility(View.VISIBLE);
         String textExpiryDate = AppUtils.getAppContext().getString(R.string.expiry_date_format);
         String expiryText = String.format(textExpiryDate, order.getExpiryDate());
         textView.setText(expiryText);
      }

      // The comment cell follows the same empty or visible rule as the expiry, using the order's
      // own comment.
      if (order.getOrderComment().length() == 0) {
         textView = this.binding.tvComment;
         textView.setVisibility(View.GONE);
      } else {
         textView = this.binding.tvComment;
         textView.setVisibility(View.VISIBLE);
         String textCommentFormat = AppUtils.getAppContext().getString(R.string.comment_format);
         String commentText = String.format(textCommentFormat, order.getOrderComment());
         textView.setText(commentText);
      }
   }

   /**
    * Builds the position title as "Symbol, " in the theme's plain colour, followed by the position
    * part in the trade colour.
    */
   public final void setPositionTitle(Trade trade) {
      Symbol scriptTitl = trade.getScript();
      // getTradeColor throws IllegalArgumentException for a position type other than 1 or 2, and
      // that exception propagates out of bind.
      int positionTextColor = getTradeColor(trade);
      String title = (scriptTitl.getName() + ",");
      // Shows the amount still open, e.g. posAmount 10 and posClosedAmount 4 are formatted as 6,
      // after the position type text.
      String position = trade.getPositionType() + " " + AppContext.instance.formatAmount(trade.getPosAmount() - trade.getPosClosedAmount(), null);
      String positionText;
      // While a session is active, a non-blank comment, trimmed, replaces the type-and-amount
      // text.
      if (ClientUtils.isSessionActive(AppContext.AppSession) && !StringsKt.isBlank(trade.getPosComment())) {
         CharSequence posComment = trade.getPosComment();
         positionText = StringsKt.trim((CharSequence) posComment).toString();
      } else {
         positionText = position;
      }

      String fullPositionTitle = positionText;
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
      // The trailing space is part of the string but outside the span. For "EURUSD," the span
      // covers characters 0 to 7 of 8, so the space stays uncoloured.
      SpannableString trdTitle = new SpannableString((title + " "));
      ForegroundColorSpan fcsb = new ForegroundColorSpan(AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black));
      trdTitle.setSpan(fcsb, 0, title.length(), 0);
      spannableStringBuilder.append((CharSequence) trdTitle);
      SpannableString posType = new SpannableString(fullPositionTitle);
      ForegroundColorSpan fcs = new ForegroundColorSpan(positionTextColor);
      posType.setSpan(fcs, 0, posType.length(), 0);
      spannableStringBuilder.append((CharSequence) posType);
      // For Arabic the whole title is aligned to the opposite edge. Flag 33 is
      // SPAN_INCLUSIVE_INCLUSIVE, so the alignment also covers text at either end.
      if (StringsKt.equals(AppContext.instance.getCurrentLanguage(), "ar", true)) {
         spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, spannableStringBuilder.length(), 33);
      }

      // BufferType.SPANNABLE keeps the colour and alignment spans on the TextView.
      this.binding.tvName.setText((CharSequence) spannableStringBuilder, TextView.BufferType.SPANNABLE);
   }

   /**
    * Builds the order title with the same two-colour structure as setPositionTitle, choosing the
    * subtitle from the order type.
    */
   public final void setTitleText(Trade trade) {
      Symbol script = trade.getScript();
      int positionTextColor = getTradeColor(trade);
      String titleText = (script.getName() + ",");
      String subTitle;
      // Types below 5 use the trade's limit-type text and type 6 uses the robo label with its
      // position text. All other types use history_sltp, followed by the linked position's type
      // when that position can be found.
      if (trade.getOrderType() < 5) {
         subTitle = trade.getStringFromLimitType();
      } else if (trade.getOrderType() == 6) {
         subTitle = AppUtils.getAppContext().getString(R.string.robo) + " (" + trade.getPositionForRobo() + ")";
      } else {
         String historySltp = AppUtils.getAppContext().getString(R.string.history_sltp);
         Trade posDetail = TradeManager.findPositionByTicket(trade.getPosTicketID());
         subTitle = posDetail != null ? historySltp + " (" + posDetail.getPositionType() + ")" : historySltp;
      }
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
      SpannableString trdTitle = new SpannableString((titleText + " "));
      ForegroundColorSpan fcst = new ForegroundColorSpan(AppUtils.isDarkModeEnabled() ? AppUtils.getAppContext().getColor(R.color.white) : AppUtils.getAppContext().getColor(R.color.black));
      trdTitle.setSpan(fcst, 0, titleText.length(), 0);
      spannableStringBuilder.append((CharSequence) trdTitle);
      SpannableString posType = new SpannableString(subTitle);
      ForegroundColorSpan fcs = new ForegroundColorSpan(positionTextColor);
      posType.setSpan(fcs, 0, posType.length(), 0);
      spannableStringBuilder.append((CharSequence) posType);
      if (StringsKt.equals(AppContext.instance.getCurrentLanguage(), "ar", true)) {
         spannableStringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, spannableStringBuilder.length(), 33);
      }

      this.binding.tvName.setText((CharSequence) spannableStringBuilder, TextView.BufferType.SPANNABLE);
   }

   /**
    * Puts the live quote for the order's side into tvPl, coloured by that side's change status.
    * Types 1 and 2 use the ask, types 3 and 4 the bid, and type 6 the ask when it has an open
    * position and the bid otherwise.
    */
   public final void setPriceText(Trade trade) {
      Symbol symbol = trade.getScript();
      if (trade.getOrderType() != 1 && trade.getOrderType() != 2) {
         if (trade.getOrderType() != 3 && trade.getOrderType() != 4) {
            if (trade.getOrderType() == 6) {
               if (trade.getOpenPositionId() > 0) {
                  TextView priceText = this.binding.tvPl;
                  String orderPrice = AppContext.instance.formatQuote((double)trade.getScript().getAskWithSpread(), symbol);
                  priceText.setText(orderPrice);
                  priceText = this.binding.tvPl;
                  priceText.setTextColor(trade.getScript().getTextColor(trade.getScript().getAskChangeStatus()));
               } else {
                  TextView orderPrice = this.binding.tvPl;
                  String quote = AppContext.instance.formatQuote((double)trade.getScript().getBidWithSpread(), symbol);
                  orderPrice.setText(quote);
                  orderPrice = this.binding.tvPl;
                  orderPrice.setTextColor(trade.getScript().getTextColor(trade.getScript().getBidChangeStatus()));
               }
            } else if (trade.getPosTicketID() > 0L) {
               Trade orderPrice = TradeManager.findPositionByTicket(trade.getPosTicketID());
               if (orderPrice != null) {
                  String quote;
                  TextView priceText;
                  switch (orderPrice.getPosType()) {
                     case 1:
                        priceText = this.binding.tvPl;
                        quote = AppContext.instance.formatQuote((double)trade.getScript().getBidWithSpread(), symbol);
                        priceText.setText(quote);
                        priceText = this.binding.tvPl;
                        priceText.setTextColor(trade.getScript().getTextColor(trade.getScript().getBidChangeStatus()));
                        break;
                     case 2:
                        priceText = this.binding.tvPl;
                        quote = AppContext.instance.formatQuote((double)trade.getScript().getAskWithSpread(), symbol);
                        priceText.setText(quote);
                        priceText = this.binding.tvPl;
                        priceText.setTextColor(trade.getScript().getTextColor(trade.getScript().getAskChangeStatus()));
                  }
               }
            }
         } else {
            TextView priceText = this.binding.tvPl;
            AppContext appContext = AppContext.instance;
            double bidWithSpread = (double)trade.getScript().getBidWithSpread();
            appContext.getClass();
            String quote = appContext.formatQuote(bidWithSpread, symbol);
            priceText.setText(quote);
            priceText = this.binding.tvPl;
            priceText.setTextColor(trade.getScript().getTextColor(trade.getScript().getBidChangeStatus()));
         }
      } else {
         TextView priceText = this.binding.tvPl;
         String quote = AppContext.instance.formatQuote((double)trade.getScript().getAskWithSpread(), symbol);
         priceText.setText(quote);
         priceText = this.binding.tvPl;
         priceText.setTextColor(trade.getScript().getTextColor(trade.getScript().getAskChangeStatus()));
      }
   }

   /**
    * A stop loss of exactly zero counts as unset and shows "---". Otherwise it is formatted with
    * the symbol's digits in Locale.US, e.g. 3 digits and 1.2 give "1.200".
    */
   public final void setStopLossText(Trade trade) {
      Symbol symbol = trade.getScript();
      int digits = symbol.getDecimalDigits();
      TextView stopLossText = (TextView) this.binding.tvSl;
      String text;
      if (trade.getSl() == (double)0.0F) {
         text = "---";
      } else {
         Locale locale = Locale.US;
         Intrinsics.checkNotNullExpressionValue(locale, "US");
         text = ("%." + digits + "f");
         text = String.format(locale, text, trade.getSl());
      }

      stopLossText.setText(text);
   }

   /**
    * Same rule as setStopLossText, applied to the take-profit value and the tvTp cell.
    */
   public final void setTakeProfitText(Trade trade) {
      Symbol symbol = trade.getScript();
      int digits = symbol.getDecimalDigits();
      TextView takeProfitText = (TextView) this.binding.tvTp;
      String sss;
      if (trade.getTp() == (double)0.0F) {
         sss = "---";
      } else {
         Locale locale = Locale.US;
         Intrinsics.checkNotNullExpressionValue(locale, "US");
         sss = ("%." + digits + "f");
         sss = String.format(locale, sss, trade.getTp());
      }

      takeProfitText.setText(sss);
   }

   /**
    * Returns the accent colour for a trade: light blue or red depending on side. Positions use
    * posType, where 1 is blue and 2 is red. Orders use orderType: types 1 and 2 are blue, 3 and 4
    * are red, type 5 follows its linked position (blue when it is not found), and type 6 is red
    * when it has an open position.
    */
   public static int getTradeColor(Trade trade) {
      Context context = AppUtils.getAppContext();
      int color;
      if (trade.getTicketID() > 0L) {
         switch (trade.getPosType()) {
            case 1:
               color = context.getColor(R.color.light_blue);
               break;
            case 2:
               color = context.getColor(R.color.color_red_price);
               break;
            default:
               throw new IllegalArgumentException("Invalid trade type");
         }
      } else {
         // With neither a ticket nor an order ID the colour is 0, a fully transparent ARGB value,
         // so the text is drawn invisibly rather than throwing.
         if (trade.getOrderId() <= 0L) {
            return 0;
         }

         switch (trade.getOrderType()) {
            case 1:
            case 2:
               color = context.getColor(R.color.light_blue);
               break;
            case 3:
            case 4:
               color = context.getColor(R.color.color_red_price);
               break;
            case 5:
               Trade posDetail = TradeManager.findPositionByTicket(trade.getPosTicketID());
               if (posDetail == null) {
                  color = context.getColor(R.color.light_blue);
               } else {
                  switch (posDetail.getPosType()) {
                     case 1:
                        color = context.getColor(R.color.light_blue);
                        break;
                     case 2:
                        color = context.getColor(R.color.color_red_price);
                        break;
                     default:
                        throw new IllegalArgumentException("Invalid position type for SLTP order");
                  }
               }
               break;
            case 6:
               if (trade.getOpenPositionId() > 0) {
                  color = context.getColor(R.color.color_red_price);
               } else {
                  color = context.getColor(R.color.light_blue);
               }
               break;
            // Any unexpected order or position type throws IllegalArgumentException instead of
            // returning a default colour.
            default:
               throw new IllegalArgumentException("Invalid order type");
         }
      }

      return color;
   }

   /**
    * Shows or hides the SL/TP label and value pair, then moves the commission and ticket cells to
    * fit. In ConstraintSet, side 6 is START, 7 is END, 3 is TOP, 4 is BOTTOM, and id 0 is the
    * parent.
    */
   public final void applyLayoutConstraints(boolean showPLTitle) {
      int secondaryCellVisibility = showPLTitle ? View.VISIBLE : View.GONE;
      ScrollContainerBinding rootV1 = this.binding;
      rootV1.labelSl.setVisibility(secondaryCellVisibility);
      ((TextView) rootV1.tvSl).setVisibility(secondaryCellVisibility);
      rootV1.labelTp.setVisibility(secondaryCellVisibility);
      ((TextView) rootV1.tvTp).setVisibility(secondaryCellVisibility);
      View premiumLabel = rootV1.labelComm;
      ViewParent parent = premiumLabel.getParent();
      ConstraintLayout parentLayout;
      // The constraints are changed only when labelComm sits directly inside a ConstraintLayout.
      // Otherwise only the visibilities above change.
      if (parent instanceof ConstraintLayout) {
         parentLayout = (ConstraintLayout) parent;
      } else {
         parentLayout = null;
      }

      if (parentLayout != null) {
         ConstraintLayout constraintLayout = parentLayout;
         int margin = ((SwipeableRowLayout) rootV1.root).getResources().getDimensionPixelSize(R.dimen._8sdp);
         // clone() copies the layout's current constraints, so views not cleared below keep their
         // existing positions.
         ConstraintSet constraintSet = new ConstraintSet();
         constraintSet.clone(constraintLayout);
         View secondaryCell = rootV1.labelTicket;
         View idText = rootV1.tvTicket;
         View commissionText = (TextView) rootV1.tvCommission;
         // With SL/TP visible, the commission and ticket cells move to the right column. Their
         // labels start at the centre guideline's end plus the margin, their values are pinned to
         // the parent end, and the ticket row sits below labelSl.
         if (showPLTitle) {
            constraintSet.clear(premiumLabel.getId());
            constraintSet.connect(premiumLabel.getId(), 6, ((Guideline) rootV1.centerGuideline).getId(), 7, margin);
            constraintSet.connect(premiumLabel.getId(), 3, 0, 3);
            constraintSet.clear(commissionText.getId());
            constraintSet.connect(commissionText.getId(), 7, 0, 7);
            constraintSet.connect(commissionText.getId(), 3, 0, 3);
            constraintSet.clear(secondaryCell.getId());
            constraintSet.connect(secondaryCell.getId(), 6, ((Guideline) rootV1.centerGuideline).getId(), 7, margin);
            constraintSet.connect(secondaryCell.getId(), 3, rootV1.labelSl.getId(), 4);
            constraintSet.clear(idText.getId());
            constraintSet.connect(idText.getId(), 7, 0, 7);
            constraintSet.connect(idText.getId(), 3, rootV1.labelSl.getId(), 4);
         } else {
            constraintSet.clear(premiumLabel.getId());
            constraintSet.connect(premiumLabel.getId(), 6, 0, 6);
            constraintSet.connect(premiumLabel.getId(), 3, 0, 3);
            constraintSet.clear(commissionText.getId());
            constraintSet.connect(commissionText.getId(), 6, premiumLabel.getId(), 7, margin);
            constraintSet.connect(commissionText.getId(), 7, 0, 7);
            constraintSet.connect(commissionText.getId(), 3, 0, 3);
            constraintSet.getConstraint(commissionText.getId()).layout.verticalBias = 1.0F;
            constraintSet.clear(secondaryCell.getId());
            constraintSet.connect(secondaryCell.getId(), 6, 0, 6);
            constraintSet.connect(secondaryCell.getId(), 3, premiumLabel.getId(), 4);
            constraintSet.clear(idText.getId());
            constraintSet.connect(idText.getId(), 6, secondaryCell.getId(), 7, margin);
            constraintSet.connect(idText.getId(), 7, 0, 7);
            constraintSet.connect(idText.getId(), 3, premiumLabel.getId(), 4);
            constraintSet.getConstraint(idText.getId()).layout.verticalBias = 1.0F;
         }

         // After the set is applied, setConstraintSet(null) leaves no stored set that could later
         // override it, and requestLayout remeasures the row with the new constraints.
         constraintSet.applyTo(constraintLayout);
         constraintLayout.setConstraintSet(null);
         constraintLayout.requestLayout();
      }
   }

   @SuppressLint({"SetTextI18n"})
   public final void updateWithPayload(Bundle payload, int pos) {
      Intrinsics.checkNotNullParameter(payload, "payload");
      // The trade is read from the adapter's current list at pos, so pos must be a valid index in
      // that list; otherwise get() throws.
      Trade trade = this.adapter.getDiffer().getCurrentList().get(pos);
      Symbol scriptTitle = trade.getScript();
      // Unlike bind, this flag depends only on the ticket ID: 1 for any position, whatever the
      // session state.
      int isPositionBindling = trade.getTicketID() > 0L ? 1 : 0;
      Iterator<String> iterator = payload.keySet().iterator();

      while(iterator.hasNext()) {
         String key = iterator.next();
         if (key != null) {
            // Keys are matched by hash code and then confirmed with equals, so a hash collision
            // cannot trigger the wrong update. Keys not listed fall to the default and are
            // ignored.
            switch (key.hashCode()) {
               case -1735327828:
                  // An amount change rebuilds the title, because setPositionTitle shows the
                  // remaining open amount.
                  if (key.equals("PosAmount")) {
                     if (isPositionBindling != 0) {
                        this.setPositionTitle(trade);
                     } else {
                        this.setTitleText(trade);
                     }
                  }
                  break;
               case -1518388954:
                  if (key.equals("OrderAmount")) {
                     this.setTitleText(trade);
                  }
                  break;
               case -249873153:
                  // Positions show the take-profit string only when they have managing orders,
                  // matching fillPositionCell.
                  if (key.equals("orderTpPrice")) {
                     if (isPositionBindling != 0) {
                        TextView takeProfitText = (TextView) this.binding.tvTp;
                        String tpText;
                        if (!trade.getMManageOrdersList().isEmpty()) {
                           tpText = trade.getStrTP();
                        } else {
                           tpText = "---";
                        }

                        takeProfitText.setText(tpText);
                     } else {
                        // Order rows show the formatted TP price.
                        this.setTakeProfitText(trade);
                     }
                  }
                  break;
               case 2126941026:
                  if (key.equals("orderSLPrice")) {
                     if (isPositionBindling != 0) {
                        TextView stopLossText = (TextView) this.binding.tvSl;
                        String slText;
                        if (!trade.getMManageOrdersList().isEmpty()) {
                           slText = trade.getStrSL();
                        } else {
                           slText = "---";
                        }

                        stopLossText.setText(slText);
                     } else {
                        // As with TP, order rows show the formatted SL price.
                        this.setStopLossText(trade);
                     }
                  }
                  break;
               case 2556:
                  // For positions, profit text and colour are refreshed and the close button's
                  // background is set again. For orders, "PL" means the live quote in tvPl is
                  // redrawn.
                  if (key.equals("PL")) {
                     if (isPositionBindling != 0) {
                        this.setProfitText(trade);
                        this.binding.btnClose.setBackgroundColor(AppUtils.getAppContext().getColor(R.color.color_red_price));
                     } else {
                        this.setPriceText(trade);
                     }
                  }
                  break;
               case 1619319664:
                  // For positions, the "open ⇢ current" line is rebuilt with the same side rule as
                  // fillPositionCell: type 1 compares with the bid, others with the ask.
                  if (key.equals("CurrentPrice")) {
                     if (isPositionBindling != 0) {
                        TextView detailText = (TextView) this.binding.tvPrice;
                        String formattedCurrentPrice = String.format(Locale.US, "%." + scriptTitle.getDecimalDigits() + "f", trade.getPosPrice());
                        double formattedOriginalPrice = trade.getPosType() == 1 ? (double)scriptTitle.getBidWithSpread() : (double)scriptTitle.getAskWithSpread();
                        detailText.setText(formattedCurrentPrice + " \u21e2 " + String.format(Locale.US, "%." + scriptTitle.getDecimalDigits() + "f", formattedOriginalPrice));
                     } else {
                        // For orders, tvPrice is rebuilt. Type 5 uses the "of openAmount" form
                        // when its position has managing orders and the short "at ticket" form
                        // otherwise.
                        if (trade.getOrderType() == 5) {
                           Trade posDetail = TradeManager.findPositionByTicket(trade.getPosTicketID());
                           if (posDetail != null && posDetail.getMManageOrdersList() != null && !posDetail.getMManageOrdersList().isEmpty()) {
                              TextView detailText = (TextView) this.binding.tvPrice;
                              String amount = AppContext.instance.formatAmount(trade.getOrderAmount(), null);
                              String textOf = AppUtils.getAppContext().getString(R.string.of);
                              String openAmount = AppContext.instance.formatAmount(posDetail.getPosOpenAmount(), null);
                              String atTicket = AppUtils.getAppContext().getString(R.string.order_at_ticketID);
                              long posTicketId = trade.getPosTicketID();
                              String fullText = amount + " " + textOf + " " + openAmount + " " + atTicket + " " + posTicketId;
                              detailText.setText(fullText);
                              // This break leaves only the switch, so the loop still handles the
                              // remaining payload keys, and the fallback text below is skipped.
                              break;
                           }

                           TextView detailText = (TextView) this.binding.tvPrice;
                           String amount = AppContext.instance.formatAmount(trade.getOrderAmount(), null);
                           String text = AppUtils.getAppContext().getString(R.string.order_at_ticketID);
                           detailText.setText(amount + " " + text + " " + trade.getPosTicketID());
                        } else {
                           // Orders other than type 5 are rebuilt in the "amount trade_at price"
                           // form, with the price at the symbol's decimal digits in Locale.US.
                           TextView detailText = (TextView) this.binding.tvPrice;
                           String amount = AppContext.instance.formatAmount(trade.getOrderAmount(), null);
                           String text = AppUtils.getAppContext().getString(R.string.trade_at);
                           Locale locale = Locale.US;
                           Intrinsics.checkNotNullExpressionValue(locale, "US");
                           int digits = trade.getScript().getDecimalDigits();
                           String price = String.format(locale, ("%." + digits + "f"), Double.valueOf(trade.getOrderPrice()));
                           detailText.setText(ClientUtils.joinParts(amount, " ", text, " ", price));
                        }
                     }
                  }
                  break;
               default:
            }
         }
      }

   }
}
