/*
 * Shows a price chart page in a WebView with a one-click trading panel of bid and ask buttons, buy
 * and sell buttons and an amount field. onCreateView builds the binding by hand. onActivityCreated
 * then resolves the chart URL and calls setUpView, which configures the WebView, adds the
 * JavaScript bridge and loads the page. Open positions and pending orders from TradeManager for
 * the symbol id held in ChartRequests are summed per price and sent to the page as
 * drawPositionLine calls. These calls go out only while chartVisible is true, which onResume sets
 * and onPause clears. A tap on a price or trade button turns the shown price and the typed amount
 * into a DataModel.MarketForm and submits it in a coroutine. A one-time chart trading intro is
 * offered until the flag CHART_ICON_INTRO_SEEN is stored.
 */
package com.lanredor.arktrader.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.global.ChangeStatus
import com.lanredor.arktrader.data.global.ChartLineColor
import com.lanredor.arktrader.data.global.ChartLineStyle
import com.lanredor.arktrader.data.global.ChartLineText
import com.lanredor.arktrader.data.model.CurrencyPolicy
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.Trade
import com.osensetrader.osensetrader.R
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.lanredor.arktrader.data.repository.SymbolRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.ApiUtils
import unnamed.AppUtils
import unnamed.ChartViewBinding
import unnamed.DispatchObserver
import unnamed.NumberParser
import unnamed.FragmentIds
import unnamed.JsBridge
import unnamed.ServerRepository
import unnamed.ChartRequests
import unnamed.TouchListener
import unnamed.TradeManager
import androidx.viewbinding.ViewBindings
import unnamed.WebClient
import unnamed.ZoneOffsetUtil

/**
 * Handles clicks from the bid, ask, buy and sell views itself. Its setup depends on call order:
 * onCreateView must assign binding before onActivityCreated runs setUpView, and loadSymbol must
 * run before any trade tap because onClick reads the lateinit mSymbol.
 */
class ChartFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned only in onCreateView, once all nine views are found. Methods that can run earlier
     * check ::binding.isInitialized, but loadSymbol, updatePrices, setUpView and onClick do not,
     * and they throw if it is unset.
     */
    lateinit var binding: ChartViewBinding
    /**
     * Set by loadSymbol, falling back to an empty Symbol when the repository has no match; onClick
     * reads its askShown, bidShown and serverTime.
     */
    lateinit var mSymbol: Symbol
    /**
     * Null when CurrencyPolicyRepository has no policy for symbolId; in that case loadSymbol
     * leaves the amount field untouched.
     */
    var currencyPolicy: CurrencyPolicy? = null
    /**
     * Sent as posCurrencyId in every market form that onClick builds.
     */
    var symbolId = 0
    /**
     * Created on the main looper in onActivityCreated.
     */
    var handler: Handler? = null
    /**
     * Set inside the intro runnables in onActivityCreated to the block that opens the ChartIntro
     * dialog.
     */
    var pendingCallback: Runnable? = null

    /**
     * Maps offset strings such as "5:30" or "-3" to time zone IDs; it is filled in
     * onActivityCreated.
     */
    val zoneAbbrMap = HashMap<String, String>()

    /**
     * Holds the default until resolveChartUrl replaces it. After that call it ends with "/" or
     * ".html" (in any case), and setUpView and onHiddenChanged load it as is.
     */
    var chartUrl: String = "https://charts.example/"
    /**
     * Set to true just before each loadUrl. onHiddenChanged loads only while it is false, so a
     * page that setUpView has already loaded is not loaded again.
     */
    var urlLoaded = false
    var pendingRefresh = false

    /** Selected chart interval id, see [toChartInterval]. */
    var selectedInterval: String = "6"

    /**
     * True while the screen is resumed: only then do position and order lines and live ticks go to
     * the page.
     */
    var chartVisible = false
    /**
     * When true, loadSymbol puts the policy's minimum deal amount into the amount field.
     */
    var autoFillAmount = true

    /**
     * Registered under the UpdateChartData key in onResume and unregistered in onPause, so these
     * updates reach the fragment only while it is resumed.
     */
    val updateListener = DispatchObserver(this, 4)

    fun resolveChartUrl() {
        val server = ServerRepository.currentServer
        chartUrl = server.pricesChartURL
            ?.takeIf { it.isNotBlank() }
            ?: "https://charts.example/"
        if (!chartUrl.endsWith("/") && !chartUrl.endsWith(".html", ignoreCase = true)) {
            chartUrl += "/"
        }
    }

    /**
     * Returns the account's display time zone as a GMT offset zone.
     */
    fun getAccountTimeZone(): TimeZone {
        // A formatted offset of "0" means no shift and maps to plain "GMT".
        val localTimeZone = ZoneOffsetUtil.formatOffset(AppSession.instance.timeZoneOffset)
        // A negative offset keeps its own sign and a positive one gets "+": "-5" gives "GMT-5" and
        // "5:30" gives "GMT+5:30". TimeZone.getTimeZone returns GMT for an ID it cannot parse.
        val returnTimeZone = if (localTimeZone != "0") {
            if (localTimeZone.contains("-")) "GMT$localTimeZone" else "GMT+$localTimeZone"
        } else "GMT"
        return TimeZone.getTimeZone(returnTimeZone)
    }

    /**
     * Sets symbolId, mSymbol and currencyPolicy for currencyId. The price views are refreshed from
     * ChartRequests.selectedSymbolId instead, and its toInt throws NumberFormatException on
     * non-numeric text.
     */
    fun loadSymbol(currencyId: Int) {
        symbolId = currencyId
        mSymbol = SymbolRepository.findSymbol(currencyId) ?: Symbol()
        currencyPolicy = CurrencyPolicyRepository.findPolicyById(symbolId)
        updatePrices(ChartRequests.selectedSymbolId.toInt())
        // Auto-fill amount field with minimum deal size
        if (autoFillAmount) {
            // The local copy lets the mutable property be smart-cast to non-null.
            val policy = currencyPolicy
            if (policy != null) {
                // Writes the minimum amount per deal as formatted by AppSession, which replaces
                // any amount the user typed.
                binding.etAmount.setText(AppSession.instance.formatAmount(policy.minimumAmountPerDeal, null))
            }
        }
    }

    /**
     * Routes the bid, ask, buy and sell views to onClick. The plus and minus amount buttons get
     * TouchListener instances created with 0 and 1.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongPressActions() {
        binding.tvBidVal.setOnClickListener(this@ChartFragment)
        binding.tvAskVal.setOnClickListener(this@ChartFragment)
        binding.sellBtn.setOnClickListener(this@ChartFragment)
        binding.buyBtn.setOnClickListener(this@ChartFragment)
        binding.amountAdd.setOnTouchListener(TouchListener(this,0))
        binding.amountMinus.setOnTouchListener(TouchListener(this,1))
    }

    /**
     * Clears every line on the page and then redraws the kinds that the preferences enable (both
     * default to true). Both draw methods return early unless chartVisible is true, so a call
     * while paused only clears.
     */
    fun redrawChartLines(){
        if(!::binding.isInitialized) return
        val drawPositionPrefs = AppUtils.getPrefs().pull("chartDrawPositionsLines", true)
        val drawOrdersPrefs = AppUtils.getPrefs().pull("chartDrawOrdersLines", true)

        // Clear all position lines
        binding.webView.evaluateJavascript("clearAllPositionLines();", null)

        // Redraw enabled lines
        if (drawPositionPrefs) {
            drawPositionLines()
        }
        if (drawOrdersPrefs) {
            drawOrderLines()
        }
    }

    /**
     * When trading is disabled the panel is hidden without storing anything, so the user's saved
     * choice survives. Otherwise the choice is stored under CHART_TRADE_SHOW_HIDE, which setUpView
     * and onActivityCreated read back.
     */
    fun setTradePanelVisible(visible: Boolean) {
        if (!::binding.isInitialized) return
        if (ApiUtils.isTradeDisabled(AppSession)) {
            binding.oneClickLayout.visibility = View.GONE
            return
        }
        if (visible) {
            binding.oneClickLayout.visibility = View.VISIBLE
            AppUtils.getPrefs().push("CHART_TRADE_SHOW_HIDE", true)
        } else {
            binding.oneClickLayout.visibility = View.GONE
            AppUtils.getPrefs().push("CHART_TRADE_SHOW_HIDE", false)
        }
    }

    /**
     * On each show this restores the toolbar title and hides the panel again if trading is now
     * disabled. It also loads the chart page if no load has happened yet.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Restore title
            getToolbarTitleView()?.text = activity?.getString(R.string.chart)
        }
        if (!hidden && ::binding.isInitialized && ApiUtils.isTradeDisabled(AppSession)) {
            binding.oneClickLayout.visibility = View.GONE
        }
        // Loads only while not resumed and while no page has been loaded yet. urlLoaded is set
        // before loadUrl, so later shows skip this block; this path reads binding without checking
        // it.
        if (!hidden && !chartVisible && !urlLoaded) {
            resolveChartUrl()
            val url = chartUrl
            urlLoaded = true
            binding.webView.loadUrl(url)
        }
        // Shown again, the screen offers its intro again while it has not been tapped.
        if (!hidden) showIntro()
    }

    /**
     * Sums the open quantity of the selected symbol's positions per price and draws one solid line
     * per distinct price, blue for buys and red for sells. For example, two buys at 1.1 with
     * amounts 0.5 and 1.5 give one buy line at 1.1 with quantity 2.0.
     */
    fun drawPositionLines() {
        if (!::binding.isInitialized || !chartVisible) return
        // A selected id that is not numeric draws nothing.
        val currencyId = ChartRequests.selectedSymbolId.toIntOrNull() ?: return

        val buyPrices = mutableMapOf<Double, Double>()  // price to total quantity
        val sellPrices = mutableMapOf<Double, Double>() // price to total quantity

        // The cast throws ClassCastException if TradeManager.positions is not an ArrayList at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        val positions = TradeManager.positions as ArrayList<Trade>
        val filteredPositions = positions.filter { it.posCurrencyId == currencyId }

        for (position in filteredPositions) {
            val posType = position.posType
            val posPrice = position.posPrice
            val quantity = position.posOpenAmount

            // Positions with a zero or negative price or quantity are skipped, and types other
            // than 1 and 2 draw nothing.
            if (posPrice > 0 && quantity > 0) {
                when (posType) {
                    1 -> { // BUY
                        // Keys are compared as exact Double values, so 1.1 and 1.10001 become two
                        // separate lines.
                        buyPrices[posPrice] = buyPrices.getOrDefault(posPrice, 0.0) + quantity
                    }
                    2 -> { // SELL
                        sellPrices[posPrice] = sellPrices.getOrDefault(posPrice, 0.0) + quantity
                    }
                }
            }
        }

        // Draw one line per price level
        buyPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.BUY.value +"#"+ price,
                ChartLineText.BUY.value, // label
                ChartLineStyle.STRAIGHT_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.BLUE.value,
            )
        }
        // Sell levels use the same key pattern (label, "#", then price) so the page can tell them
        // apart from buy levels at the same price.
        sellPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.SELL.value +"#"+ price,
                ChartLineText.SELL.value, // label
                ChartLineStyle.STRAIGHT_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.RED.value,
            )
        }
    }

    /**
     * Merges entry and managed orders for the selected symbol and sums quantities per price for
     * each order kind, then draws dashed lines: blue for buy limit and stop, red for sell limit
     * and stop, orange for SL and TP.
     */
    fun drawOrderLines() {
        if (!::binding.isInitialized || !chartVisible) return
        val currencyId = ChartRequests.selectedSymbolId.toIntOrNull()
        // A selected id that is not numeric draws nothing.
        if (currencyId==null) return

        val buyLimitPrices = mutableMapOf<Double, Double>()
        val buyStopPrices = mutableMapOf<Double, Double>()
        val sellLimitPrices = mutableMapOf<Double, Double>()
        val sellStopPrices = mutableMapOf<Double, Double>()
        val slPrices = mutableMapOf<Double, Double>()
        val tpPrices = mutableMapOf<Double, Double>()

        @Suppress("UNCHECKED_CAST")
        val entryOrders = TradeManager.entryOrders as ArrayList<Trade>
        @Suppress("UNCHECKED_CAST")
        val managedOrders = TradeManager.managedOrders as ArrayList<Trade>
        // The merge order has no effect on the result, because quantities are only summed.
        val allOrders = mutableListOf<Trade>().apply {
            addAll(entryOrders)
            addAll(managedOrders)
        }

        val filteredOrders = allOrders.filter { it.orderCurrencyId == currencyId }
        for (order in filteredOrders) {
            val orderType = order.orderType
            val price = order.orderPrice
            val quantity = order.orderAmount

            // Types 1 to 4 are keyed by orderPrice. Type 5 ignores orderPrice and can add to both
            // the SL and the TP map, so one order may produce two lines.
            when (orderType) {
                1 -> { // BUY_LIMIT
                    if (price>0 && quantity>0) {
                    buyLimitPrices[price] = buyLimitPrices.getOrDefault(price, 0.0)+quantity }
                }
                2 -> { // BUY_STOP
                    if (price>0 && quantity>0) {
                    buyStopPrices[price] = buyStopPrices.getOrDefault(price, 0.0)+quantity }
                }
                3 -> { // SELL_LIMIT
                    if (price>0 && quantity>0) {
                    sellLimitPrices[price] = sellLimitPrices.getOrDefault(price, 0.0)+quantity }
                }
                4 -> { // SELL_STOP
                    if (price>0 && quantity>0) {
                    sellStopPrices[price] = sellStopPrices.getOrDefault(price, 0.0)+quantity }
                }
                5 -> { // SL/TP
                    val slPrice = order.orderSLPrice
                    val tpPrice = order.orderTPPrice
                    // An SL or TP price of zero or below means that level is absent and adds
                    // nothing.
                    if (slPrice>0 && quantity>0) {
                    slPrices[slPrice] = slPrices.getOrDefault(slPrice, 0.0)+quantity }
                    if (tpPrice>0 && quantity>0) {
                    tpPrices[tpPrice] = tpPrices.getOrDefault(tpPrice, 0.0)+quantity }
                }
            }
        }

        // Draw one line per price level

        buyLimitPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.BUY_LIMIT.value +"#"+ price,
                ChartLineText.BUY_LIMIT.value, // label
                ChartLineStyle.LONG_DASHES_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.BLUE.value,
            )
        }
        // Each map is drawn in its own pass; any kind whose map is empty draws nothing.
        buyStopPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.BUY_STOP.value +"#"+ price,
                ChartLineText.BUY_STOP.value, // label
                ChartLineStyle.LONG_DASHES_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.BLUE.value,
            )
        }
        sellLimitPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.SELL_LIMIT.value +"#"+ price,
                ChartLineText.SELL_LIMIT.value, // label
                ChartLineStyle.LONG_DASHES_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.RED.value,
            )
        }
        sellStopPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.SELL_STOP.value +"#"+ price,
                ChartLineText.SELL_STOP.value, // label
                ChartLineStyle.LONG_DASHES_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.RED.value,
            )
        }
        // SL and TP lines share the colour orange and are told apart only by their label key.
        slPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.SL.value +"#"+ price,
                ChartLineText.SL.value, // label
                ChartLineStyle.LONG_DASHES_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.ORANGE.value,
            )
        }
        // An order with SL 1.0 and TP 1.2, amount 3, yields an SL line at 1.0 and a TP line at
        // 1.2, each with quantity 3.
        tpPrices.forEach { (price, quantity) ->
            drawLine(
                ChartLineText.TP.value +"#"+ price,
                ChartLineText.TP.value, // label
                ChartLineStyle.LONG_DASHES_LINE.value,
                AppSession.instance.formatAmount(quantity, null),
                price.toString(),
                ChartLineColor.ORANGE.value,
            )
        }
    }

    /**
     * Builds a drawPositionLine call for the page. Every string argument goes through
     * JSONObject.quote, which escapes quotes and backslashes into a valid JavaScript string
     * literal and turns null into an empty string literal. The third argument is the fixed number
     * 3 and style is passed unquoted as a number.
     */
    fun drawLine(labelKey: String, label: String?, style: Int, quantity: String?, price: String?, color: String?) {
        if (!::binding.isInitialized) return
        val json = listOf(
            JSONObject.quote(labelKey),
            JSONObject.quote(label),
            3.toString(),
            style.toString(),
            JSONObject.quote(quantity),
            JSONObject.quote(price),
            JSONObject.quote(color)
        ).joinToString(",")

        // The result callback is null, so any return value or script error is not seen here.
        val jsCode = "drawPositionLine($json);"
        binding.webView.evaluateJavascript(jsCode,null)
    }

    /**
     * The order of steps matters here: the zone map is filled, then chartUrl is resolved, then the
     * saved interval is read, and only then does setUpView load the page, because it loads
     * whatever chartUrl holds.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        // Keys are offset strings; lookups must match them exactly as written.
        zoneAbbrMap["0"] = "UTC"
        zoneAbbrMap["1"] = "Africa/Lagos"
        zoneAbbrMap["2"] = "Africa/Cairo"
        zoneAbbrMap["3"] = "Asia/Bahrain"
        zoneAbbrMap["3:30"] = "Asia/Tehran"
        zoneAbbrMap["4"] = "Asia/Dubai"
        zoneAbbrMap["5"] = "Asia/Ashkhabad"
        zoneAbbrMap["5:30"] = "Asia/Kolkata"
        zoneAbbrMap["5:45"] = "Asia/Kathmandu"
        zoneAbbrMap["6 "] = "Asia/Almaty"
        zoneAbbrMap["7"] = "Asia/Bangkok"
        zoneAbbrMap["8"] = "Asia/Chongqing"
        zoneAbbrMap["9"] = "Asia/Seoul"
        zoneAbbrMap["10"] = "Australia/Brisbane"
        zoneAbbrMap["10:30"] = "Australia/Adelaide"
        zoneAbbrMap["11"] = "Australia/Sydney"
        zoneAbbrMap["12"] = "Pacific/Auckland"
        zoneAbbrMap["-3"] = "America/Argentina/Buenos_Aires"
        zoneAbbrMap["-4"] = "America/Caracas"
        zoneAbbrMap["-5"] = "America/Bogota"
        zoneAbbrMap["-6"] = "America/Chicago"
        zoneAbbrMap["-7"] = "America/Phoenix"
        zoneAbbrMap["-8"] = "America/Los_Angeles"
        zoneAbbrMap["-9"] = "America/Juneau"
        zoneAbbrMap["-10"] = "Pacific/Honolulu"
        // Must come before setUpView, which loads chartUrl right away.
        resolveChartUrl()
        // When no interval is stored, the default is "6", which toChartInterval maps to 4HR.
        selectedInterval = AppUtils.getPrefs().pull("chartSelectedInterval", "6")
        setUpView()
        // auto show the chart icon tutorial
        val introSeen = AppUtils.getPrefs().pull("CHART_ICON_INTRO_SEEN", false)
        // Null when the toolbar does not contain the chart trading button; that case falls through
        // to showIntro at the end.
        val chartTradeIcon: View? = AppUtils.getMainActivity().getBinding().toolbar.rootView
            .findViewById(R.id.oneClickTrading_clicked)
        // The dialog intro is offered only while it has not been seen and the server does not hide
        // chart trading.
        if(!introSeen && !ServerRepository.currentServer.HideChartTrading){
            // Only show tutorials if the chart trade icon is actually visible
            if (AppUtils.getPrefs().pull("CHART_TRADE_SHOW_HIDE", true)) {
                if(chartTradeIcon != null &&
                    chartTradeIcon.isAttachedToWindow &&
                    chartTradeIcon.visibility == View.VISIBLE
                ){
                    // The work is posted on the toolbar view so that it runs after that view has
                    // been laid out.
                    val getFrag = Runnable {
                        AppUtils.getMainActivity().getBinding().toolbar.rootView.findViewById<View>(R.id.oneClickTrading_clicked)?.post {
                            pendingCallback = Runnable {
                                // If the fragment's view has been destroyed by the time this runs,
                                // no dialog is shown.
                                if (view == null) return@Runnable
                                val tutorialStartFrag = ChartIntro().apply {
                                    arguments = Bundle().apply {
                                        putIntArray("tutorial_input", intArrayOf(1))
                                    }
                                }
                                // After the dialog opens, the button gets the onetap background
                                // and its sibling oneClickTrading becomes transparent.
                                showFragDialog(tutorialStartFrag)
                                AppUtils.getMainActivity().getBinding().toolbar.rootView.findViewById<View>(R.id.oneClickTrading_clicked)?.post {
                                    AppUtils.getMainActivity().getBinding().toolbar.rootView.findViewById<View>(R.id.oneClickTrading_clicked)
                                        ?.setBackgroundResource(R.drawable.onetap_bg)
                                    AppUtils.getMainActivity().getBinding().toolbar.rootView.findViewById<View>(R.id.oneClickTrading)
                                        ?.setBackgroundColor(Color.TRANSPARENT)
                                }
                            }
                        }
                        pendingCallback?.run()
                    }
                    AppUtils.getMainActivity().getBinding().toolbar.rootView
                        .findViewById<View>(R.id.oneClickTrading_clicked)?.post(getFrag)
                }
            } else {
                if (chartTradeIcon != null && chartTradeIcon.isAttachedToWindow && chartTradeIcon.visibility == View.VISIBLE) {
                    val getFrag = Runnable {
                        AppUtils.getMainActivity().getBinding().toolbar.rootView.findViewById<View>(R.id.oneClickTrading)?.post {
                            pendingCallback = Runnable {
                                // The same check as in the first branch: a destroyed view shows no
                                // dialog.
                                if (view == null) return@Runnable
                                val tutorialStartFrag = ChartIntro().apply {
                                    arguments = Bundle().apply {
                                        putIntArray("tutorial_input", intArrayOf(2))
                                    }
                                }
                                showFragDialog(tutorialStartFrag)

                                // Here the captured chartTradeIcon is restyled directly instead of
                                // being looked up again.
                                chartTradeIcon.post {
                                    chartTradeIcon.setBackgroundResource(R.drawable.onetap_bg)
                                    AppUtils.getMainActivity().getBinding().toolbar.rootView.findViewById<View>(R.id.oneClickTrading)
                                        ?.setBackgroundColor(Color.TRANSPARENT)
                                }
                            }
                        }
                        pendingCallback?.run()
                    }
                    AppUtils.getMainActivity().getBinding().toolbar.rootView
                        .findViewById<View>(R.id.oneClickTrading)?.post(getFrag)
                }
            }
        }
        // Without the toolbar's chart trading button the dialog above has nothing to point at; the
        // tap-target intro then points at the trading panel.
        if (chartTradeIcon == null) showIntro()
    }

    /**
     * The chart trading intro as a tap target, until its target is tapped (introScreenClicked):
     * on the toolbar's chart trading button when the toolbar has one and shows it
     * (ChartIntroRunnable looks it up again when it runs), else on this screen's trading panel
     * while it is shown (ChartViewIntroRunnable). Nothing shows when the server hides chart
     * trading. Posted on the target, so it runs once the target is laid out.
     */
    fun showIntro() {
        if (AppUtils.getPrefs().pull("CHART_ICON_INTRO_SEEN", false) || ServerRepository.currentServer.HideChartTrading) return
        val chartTradeIcon: View? = AppUtils.getMainActivity().getBinding().toolbar.rootView
            .findViewById(R.id.oneClickTrading_clicked)
        if (chartTradeIcon != null) {
            // An icon that exists but is not visible gets no intro now; a later showIntro call
            // from onHiddenChanged may post one.
            if (chartTradeIcon.visibility == View.VISIBLE) chartTradeIcon.post(ChartIntroRunnable(this))
        } else if (::binding.isInitialized && binding.oneClickLayout.visibility == View.VISIBLE) {
            binding.oneClickLayout.post(ChartViewIntroRunnable(binding.oneClickLayout, this))
        }
    }

    /** The intro's target was tapped: the chart trading intro is seen and does not show again. */
    fun introScreenClicked() {
        // Both showIntro and onActivityCreated read this flag, so once it is true neither offers
        // the intro again.
        AppUtils.getPrefs().push("CHART_ICON_INTRO_SEEN", true)
    }

    /**
     * Runs for taps on the bid, ask, buy and sell views. If a price or the amount is empty, or the
     * amount is a lone ".", both trade buttons are greyed out and disabled; updatePrices enables
     * them again.
     */
    override fun onClick(v: View?) {
        v.toString()
        val amountText = binding.etAmount.text.toString()
        NumberParser.parseAmount(amountText)
        val amount = binding.etAmount.text.toString()
        val sellCat = binding.tvBidVal.text.toString()
        val buyCat = binding.tvAskVal.text.toString()

        //disable buy and sell buttons if any of the values is empty
        if (sellCat.isEmpty() || buyCat.isEmpty() || amount.isEmpty() || amount.equals(".", ignoreCase = true)) {
            binding.buyBtn.isEnabled = false
            binding.buyBtn.setBackgroundColor(Color.GRAY)
            binding.sellBtn.isEnabled = false
            binding.sellBtn.setBackgroundColor(Color.GRAY)
            return
        }
        //ignore the click while the bid button shows the Sell label
        if ((binding.tvBidVal.text.toString()).equals(getString(R.string.trade_Sell), ignoreCase = true)) {
            return
        }

        NumberParser.parseAmount(binding.tvBidVal.text.toString())
        NumberParser.parseAmount(binding.tvAskVal.text.toString())


        // Only the four trade views submit a trade; any other id falls through and does nothing.
        val id = v?.id
        if ((id == R.id.buyBtn || id == R.id.sellBtn || id == R.id.tvBidVal || id == R.id.tvAskVal)) {
            val dealType: Int
            val price: Double
            when (id) {
                // A tap on the buy button or the ask value buys at askShown, and a tap on the sell
                // button or the bid value sells at bidShown. The else branch cannot be reached
                // after the id check above.
                R.id.buyBtn, R.id.tvAskVal -> {
                    price = mSymbol.askShown
                    dealType = 1 // buy
                }
                R.id.sellBtn, R.id.tvBidVal -> {
                    price = mSymbol.bidShown
                    dealType = 2 // sell
                }
                else -> {
                    dealType = 0
                    price = 0.0
                }
            }
            // The symbol's server time is sent as the time of the quoted price.
            val qTime = mSymbol.serverTime
            val amount1 = NumberParser.parseAmount(amountText)
            val accountId = AppSession.instance.userId
            // A userId that is not numeric is sent as 0.
            val marketForm = DataModel.MarketForm(
                posPrice = price, lastPriceDateTime = qTime, message = "",
                posAmount = amount1, posComment = "", posCurrencyId = symbolId, posType = dealType,
                userId = accountId.toIntOrNull() ?: 0
            )
            marketForm.toString()
            v.toString()
            // The loading indicator is shown before the request starts, and newMarket receives the
            // tapped view and this fragment.
            AppUtils.getMainActivity().showLoading()
            // Launched on the main dispatcher in a new scope created for each tap.
            CoroutineScope(Dispatchers.Main).launch { marketForm.newMarket(v, this@ChartFragment) }
        }
    }


    /**
     * Colours each price and button pair by the symbol's change status and writes the bid and ask
     * with spread. An unknown id gives an empty Symbol. Both trade buttons are enabled again here.
     */
    fun updatePrices(currencyId: Int) {
        val symbol = SymbolRepository.findSymbol(currencyId) ?: Symbol()
        val bidStatus = symbol.bidChangeStatus
        val askStatus = symbol.askChangeStatus

        // Get colors for status changes
        val bidColor = getStatusColor(bidStatus, false)
        // For the ask side the neutral status uses the buy colour; for the bid side it uses the
        // lighter red.
        val askColor = getStatusColor(askStatus, true)

        // Apply colors to views
        setTintedBackground(binding.tvBidVal, R.drawable.chart_sell_top, bidColor)
        setTintedBackground(binding.sellBtn, R.drawable.chart_sell_bottom, bidColor)
        setTintedBackground(binding.tvAskVal, R.drawable.chart_buy_top, askColor)
        setTintedBackground(binding.buyBtn, R.drawable.chart_buy_bottom, askColor)
        // Shown with their colours again, buy and sell take taps again (an empty amount disabled them)
        binding.sellBtn.isEnabled = true
        binding.buyBtn.isEnabled = true

        // Update price texts
        val locale = Locale.US
        // Locale.US always gives a dot decimal separator. With decimalDigits 5, a value of
        // 1.234567 is shown as "1.23457".
        binding.tvBidVal.text = String.format(locale, "%.${symbol.decimalDigits}f", symbol.bidWithSpread)
        binding.tvAskVal.text = String.format(locale, "%.${symbol.decimalDigits}f", symbol.askWithSpread)
    }

    /**
     * Builds ChartViewBinding by hand from nine child views. missingId is updated before each
     * lookup, so when a lookup returns null, return@run leaves the block and the exception names
     * the first missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inflater.toString()
        container.toString()
        savedInstanceState.toString()
        activity?.let { setToolbarTitle(it.getString(R.string.chart)) }
        getToolbarTitleView()?.text = activity?.getString(R.string.chart)
        val view = inflater.inflate(R.layout.chart_view_fragment, container, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.bAmountAdd
        run {
            val amountAdd = ViewBindings.findChildViewById<View>(view, R.id.bAmountAdd) as ImageButton? ?: return@run
            missingId = R.id.bAmountMinus
            val amountMinus = ViewBindings.findChildViewById<View>(view, R.id.bAmountMinus) as ImageButton? ?: return@run
            missingId = R.id.buyBtn
            val buyBtn = ViewBindings.findChildViewById<View>(view, R.id.buyBtn) as Button? ?: return@run
            missingId = R.id.etAmount
            val etAmount = ViewBindings.findChildViewById<View>(view, R.id.etAmount) as AppCompatEditText? ?: return@run
            missingId = R.id.oneClickTrading_Layout
            val oneClickLayout = ViewBindings.findChildViewById<View>(view, R.id.oneClickTrading_Layout) as ConstraintLayout? ?: return@run
            missingId = R.id.sellBtn
            val sellBtn = ViewBindings.findChildViewById<View>(view, R.id.sellBtn) as Button? ?: return@run
            missingId = R.id.tvAskVal
            val tvAskVal = ViewBindings.findChildViewById<View>(view, R.id.tvAskVal) as Button? ?: return@run
            missingId = R.id.tvBidVal
            val tvBidVal = ViewBindings.findChildViewById<View>(view, R.id.tvBidVal) as Button? ?: return@run
            missingId = R.id.webView_chart
            val webView = ViewBindings.findChildViewById<View>(view, R.id.webView_chart) as WebView? ?: return@run
            // The layout root must be a LinearLayout; any other root throws ClassCastException.
            val rootLayout = view as LinearLayout
            val newBinding = ChartViewBinding()
            newBinding.amountAdd = amountAdd
            newBinding.amountMinus = amountMinus
            newBinding.buyBtn = buyBtn
            newBinding.etAmount = etAmount
            newBinding.oneClickLayout = oneClickLayout
            newBinding.sellBtn = sellBtn
            newBinding.tvAskVal = tvAskVal
            newBinding.tvBidVal = tvBidVal
            newBinding.webView = webView
            // binding is assigned only once every view has been found, so it is never left
            // half-filled.
            binding = newBinding
            return rootLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Clearing chartVisible stops drawPositionLines and drawOrderLines from sending lines while
     * the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        chartVisible = false
        AnalyticsTracker.unregister("com.lanredor.arktrader.UpdateChartData", updateListener)
    }

    /**
     * Set before registering, so updates that arrive after registration can already draw lines.
     */
    override fun onResume() {
        super.onResume()
        chartVisible = true
        AnalyticsTracker.register("com.lanredor.arktrader.UpdateChartData", updateListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Sets the panel's visibility. The hide-chart-trading branch calls
     * setTradePanelVisible(false), which also stores false under CHART_TRADE_SHOW_HIDE. The method
     * then builds the symbol list, configures the WebView and loads chartUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setUpView() {
        if (ApiUtils.isTradeDisabled(AppSession)) {
            binding.oneClickLayout.visibility = View.GONE
        } else if (!ServerRepository.currentServer.HideChartTrading) {
            if (AppUtils.getPrefs().pull("CHART_TRADE_SHOW_HIDE", true)) {
                setTradePanelVisible(true)
            } else {
                setTradePanelVisible(false)
            }
        } else {
            setTradePanelVisible(false)
        }

        // Produces {"symbols":[{"symbol":"ABC","pipLocation":5}, ...]} with upper-cased names;
        // WebClient receives it.
        val symbolArrayOfObjects = JSONObject()
        val symbolArray = JSONArray()
        val symbols = ChartRequests.getSymbols()
        try {
            for (symbol in symbols) {
                val symbolObject = JSONObject()
                symbolObject.put("symbol", symbol.name.uppercase(Locale.ROOT))
                symbolObject.put("pipLocation", symbol.decimalDigits)
                symbolArray.put(symbolObject)
            }
            symbolArrayOfObjects.put("symbols", symbolArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val webViewSettings = binding.webView.settings
        webViewSettings.javaScriptEnabled = true
        webViewSettings.allowFileAccess = true
        webViewSettings.textZoom = 100
        webViewSettings.defaultTextEncodingName = "utf-8"
        webViewSettings.domStorageEnabled = true
        webViewSettings.databaseEnabled = true
        webViewSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Clears the memory and disk cache, so the page and its resources are fetched again.
        binding.webView.clearCache(true)
        val jsb = JsBridge(this@ChartFragment, AppUtils.getAppContext())
        // The bridge is reachable from the page's scripts as the global object Android.
        binding.webView.addJavascriptInterface(jsb, "Android")
        binding.webView.webChromeClient = WebChromeClient()
        val url = chartUrl
        binding.webView.webViewClient = WebClient(this@ChartFragment,symbolArrayOfObjects)
        // Marks the page as loaded, so onHiddenChanged does not load it a second time.
        urlLoaded = true
        binding.webView.loadUrl(url)
        setupLongPressActions()
        // This preference hides the panel after and regardless of the visibility set at the top.
        if(AppUtils.getPrefs().pull("SELECTED_QUOTE_ONLY", false)){
            binding.oneClickLayout.visibility = View.GONE
        }
    }

    /**
     * Identifies this screen to BaseFragment as FragmentIds.CHART.
     */
    override fun getScreenId(): Long = FragmentIds.CHART

    /**
     * Formats the date as "yyyy-MM-dd HH:mm:ss" in the account's time zone.
     */
    fun formatDateTime(date: Date): String {
        date.toString()
        // A new formatter is made on every call, so no formatter state is shared between calls.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        df.timeZone = getAccountTimeZone()
        val formattedDate = df.format(date)
        return formattedDate
    }

    /**
     * Maps an interval id to the chart's resolution:
     * "1" = 1MIN, "2" = 5MIN, "3" = 15MIN, "4" = 30MIN,
     * "5" = 1HR, "6" = 4HR, "8" = 1WEEK, "9" = 1MON, anything else = 1DAY
     */
    fun toChartInterval( selectedRadioButtonId: String): String {
            // "7", or any other id, falls through to 1DAY.
            return when (selectedRadioButtonId) {
                "1" -> "1MIN"
                "2" -> "5MIN"
                "3" -> "15MIN"
                "4" -> "30MIN"
                "5" -> "1HR"
                "6" -> "4HR"
                "8" -> "1WEEK"
                "9" -> "1MON"
                else -> "1DAY"
            }
    }

    /** Parses a GMT server date and shifts it by the account's time offset. */
    fun parseServerDate(serverDate: String): Date {
        var date: Date
        try {
            // The server text must match dd/MM/yyyy HH:mm and is read as GMT.
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            date = sdf.parse(serverDate)
            // Multiplying by 60.0 keeps the arithmetic in Double, so fractional offsets survive.
            // With timeZoneOffset = 3, a server time of 12:00 GMT becomes 09:00 GMT, and 5.5
            // gives -19,800,000 ms.
            val js = (-1 * AppSession.instance.timeZoneOffset * 60.0 * 60.0 * 1000).toLong()
            val jeDate = date.time + js
            date.time = jeDate
        } catch (e: ParseException) {
            e.printStackTrace()
            date = Date()
        }
        return date
    }


    companion object {

        /** Sets the background and tints it with the given color. */
        fun setTintedBackground(view: View, resId: Int, colorFilter: Int) {
            view.setBackgroundResource(resId)
            val background = view.background
            if (background != null) {
                background.setColorFilter(
                    colorFilter, PorterDuff.Mode.SRC_IN  )
            }
        }

        /** Helper function to determine the color based on the ChangeStatus ordinal */
        fun getStatusColor(status: ChangeStatus, isBuyElement: Boolean): Int {
            return when (status.ordinal) {
                1 -> AppUtils.getAppContext().getColor(R.color.color_blue_700)
                2 -> AppUtils.getAppContext().getColor(R.color.color_red_price)
                else ->  if (isBuyElement) AppUtils.getAppContext().getColor(
                    R.color.color_blue_700
                ) else AppUtils.getAppContext().getColor(R.color.color_red_200)
            }
        }

        fun hitTest(v: View, x: Float, y: Float) {
            v.toString()
            val locOnScreen = IntArray(2)
            v.getLocationOnScreen(locOnScreen)
            val l: Int = locOnScreen[0]
            val t: Int = locOnScreen[1]
            val r = l+v.width
            val b = t+v.height
            val rect = Rect(l, t, r, b)
            rect.contains(x.toInt(),y.toInt())
        }
    }

}
