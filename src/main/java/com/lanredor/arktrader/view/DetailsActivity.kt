/*
 * Shows a details screen for one trading symbol, chosen by the "SymbolId" intent extra. onCreate
 * inflates the layout, checks that each listed view exists, builds the binding by hand and fills
 * the yes/no labels. It then runs populateDetails right away when the symbol is already cached,
 * and again when SymbolRepository.loadSymbols calls back. populateDetails reads the symbol and its
 * currency policy and writes formatted text into the bound views: amounts, commissions, margins,
 * per-weekday session rows, expiry date, extra custom-data rows and an estimated value of one
 * price step. Because it can run more than once, it empties the containers it fills dynamically
 * before adding rows.
 */
package com.lanredor.arktrader.view

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.CurrencyPolicy
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.osensetrader.osensetrader.R

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlin.math.pow

import unnamed.ActivityDetailsBinding
import unnamed.ActivityTracker
import unnamed.AppUtils
import unnamed.LocaleHelper
import unnamed.ServerRepository
import unnamed.StringUtils
import unnamed.TextViewUtils

/**
 * The activity keeps no state between populateDetails runs except the binding, the current symbol
 * and the yes/no label map, so each run rebuilds the screen from the repository.
 */
class DetailsActivity : BaseActivity() {
    /**
     * Assigned once in onCreate before setContentView, and every later access goes through it.
     */
    private lateinit var binding: ActivityDetailsBinding
    /**
     * Stays -1 until onCreate or populateDetails reads the intent extra, and both fall back to 2
     * when the extra is absent.
     */
    private var symbolId = -1
    private lateinit var symbol: Symbol
    /**
     * Filled in onCreate with the true and false labels; a null key has no entry, so a lookup with
     * null yields null text.
     */
    private val yesNoLabels = HashMap<Boolean?, String?>()

    companion object {
        const val DEFAULT_ZERO = 0
        // Lowercases the whole string, then uppercases each letter that starts the string or
        // follows whitespace or a hyphen, e.g. "STOP-loss order" becomes "Stop-Loss Order"; both
        // case changes use the device's default locale.
        private fun capitalizeWords(value: String): String {
            val lower = value.lowercase(Locale.getDefault())
            return lower.replace(Regex("(^|[\\s-])(\\p{L})")) {
                it.groupValues[1] + it.groupValues[2].uppercase(Locale.getDefault())
            }
        }
    }
    /**
     * Turns a custom-data value into display text by recursion: null gives "", Boolean gives the
     * yes/no button string, whole numbers drop their fraction, maps become "key: value" pairs
     * sorted by lowercased key, and lists are joined with ", ". For example, a map of b to 1.0 and
     * A to true gives "A: " plus the yes string, then ", b: 1".
     */
    private fun formatValue(value: Any?): String {
        return when (value) {
            null -> ""
            is Boolean -> getString(if (value) R.string.btn_yes else R.string.btn_no)
            is Number -> {
                val doubleValue = value.toDouble()
                // A number whose remainder by 1.0 is zero prints as a Long, so 5.0 shows "5" while
                // 2.5 keeps its own toString "2.5"; NaN and infinities fail this test and print as
                // their toString.
                if (doubleValue % 1.0 == 0.0) {
                    doubleValue.toLong().toString()
                } else {
                    value.toString()
                }
            }
            is Map<*, *> -> value.entries
                .sortedWith(compareBy({ it.key.toString().lowercase(Locale.getDefault()) }))
                .joinToString(", ") { (k, v) ->
                    "${formatValue(k)}: ${formatValue(v)}"
                }
            is List<*> -> value.joinToString(", ") { formatValue(it) }
            else -> value.toString()
        }
    }
    /**
     * Fills every bound view from the symbol and its policy. It can run twice, from onCreate and
     * from the loadSymbols callback, so each dynamic container is cleared before rows are added.
     */
    private fun populateDetails() {
        // The open and closed commission labels switch to their premium wording only when the
        // current server flags commission as premium; otherwise the layout's labels stay.
        if (ServerRepository.currentServer.commissionAsPremium) {
            binding.openLabel.text = getString(R.string.open_premium_no_colon)
            binding.closedLabel.text = getString(R.string.closed_premium_no_colon)
        }
        val appContext = AppContext.AppSession
        // Under Arabic the navigation icon is swapped for the forward drawable.
        if (LocaleHelper.isLanguage(appContext, "ar", true)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        }
        symbolId = intent.getIntExtra("SymbolId", 2)
        // An unknown id falls back to a default Symbol, so the rest of the method never sees a
        // null symbol, though the fields then show that object's defaults.
        symbol = SymbolRepository.findSymbol(symbolId) ?: Symbol()
        // To retrieve Reference symbol if available
        val refSymbol: Symbol? = SymbolRepository.findSymbol(symbol.referenceCurrencyId)
        val currencyPolicy: CurrencyPolicy = symbol.currencyPolicy ?: CurrencyPolicy()

        binding.toolbarTitle.text = symbol.name
        TextViewUtils.setTextOrHide(binding.toolbarDescription, symbol.description)

        // For currency type id 1 the toolbar loses its elevation and the root top padding and
        // content top margin are set to zero; the margin change only applies when the content uses
        // margin layout params.
        if (symbol.currencyTypeId == 1) {

            binding.toolbar.elevation = 0f
            binding.root.setPadding(
                binding.root.paddingLeft,
                0,
                binding.root.paddingRight,
                binding.root.paddingBottom
            )
            (binding.detailsContent.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.topMargin = 0
                binding.detailsContent.layoutParams = lp
            }
        }

        if (symbol.referenceCurrencyId == 1) {  // Reference currency is base
            binding.referenceCurrency.text = getString(R.string.base)
        } else {
            // When the reference symbol is not in the repository, the raw reference id is shown as
            // a number instead of a name.
            if (refSymbol == null) {
                binding.referenceCurrency.text = symbol.referenceCurrencyId.toString()
            } else {
                binding.referenceCurrency.text = refSymbol.name
            }
        }
        // US locale with grouping, so a contract size of 1234567.891 shows "1,234,567.89"
        // regardless of the device language.
        binding.symbolFactor.text =
            String.format(Locale.US, "%,.2f", symbol.contractSize)
        binding.minAmount.text =
            appContext
                .getInstance()
                .formatAmount(currencyPolicy.minimumAmountPerDeal, null)
        binding.maxAmount.text = appContext.getInstance().formatAmount(currencyPolicy.maximumAmountPerDeal, null)
        binding.maxQuantity.text = appContext.getInstance().formatAmount(currencyPolicy.maximumQuantity, null)
        // Commission type id 1 goes through the app's commission formatter with -1.0 as the second
        // argument; any other type prints the raw value with four decimals, e.g. 0.5 as "0.5000".
        if (currencyPolicy.openCommissionTypeId == 1) {
            binding.openCommission.text =
                appContext
                    .getInstance()
                    .formatCommission(currencyPolicy.openCommissionValue, -1.0)
        } else {
            binding.openCommission.text =
                String.format(Locale.US, "%,.4f", currencyPolicy.openCommissionValue)
        }
        if (currencyPolicy.closedCommissionTypeId == 1) {
            binding.closedCommission.text =
                appContext
                    .getInstance()
                    .formatCommission(currencyPolicy.closedCommissionValue, -1.0)
        } else {
            binding.closedCommission.text =
                String.format(Locale.US, "%,.4f", currencyPolicy.closedCommissionValue)
        }
        binding.limitOffset.text =
            String.format(Locale.US, "%,.2f", currencyPolicy.limitOffset)
        binding.stopOffset.text =
            String.format(Locale.US, "%,.2f", currencyPolicy.stopOffset)
        binding.decimalDigits.text =
            String.format(Locale.US, "%,d", symbol.decimalDigits)
        if (currencyPolicy.intraDayCommissionTypeId == 1) {
            binding.intraCommission.text =
                appContext
                    .getInstance()
                    .formatCommission(currencyPolicy.intraDayCommissionValue, -1.0)
        } else {
            binding.intraCommission.text =
                String.format(Locale.US, "%,.4f", currencyPolicy.intraDayCommissionValue)
        }
        // This view shows required margin with four decimals, while the buy required margin
        // further down shows the same value with two. Type id 2 passes the text through
        // StringUtils.withPercent with "%", so 12.5 becomes "12.5000" before that call.
        if (currencyPolicy.requiredMarginTypeId == 2) {
            binding.requiredMargin.text =
                StringUtils.withPercent(
                    String.format(
                        Locale.US,
                        "%,.4f",
                        currencyPolicy.requiredMargin
                    ), "%"
                )
        } else {
            binding.requiredMargin.text =
                String.format(Locale.US, "%,.4f", currencyPolicy.requiredMargin)
        }

        // These lookups depend on onCreate having filled yesNoLabels first; an empty map would
        // leave the three views with null text.
        binding.autoCancelEntry.text = yesNoLabels[symbol.autoCancelEntryOrders]
        binding.autoCancelSltp.text = yesNoLabels[symbol.autoCancelSltpOrders]
        binding.closeAll.text = yesNoLabels[symbol.closeCancelAllOnExpiry]

        val sessionRows = binding.sessionDayRows
        // Cleared first so a second populateDetails run does not append a second set of seven day
        // rows.
        sessionRows.removeAllViews()
        val closeTimes = symbol.closeTimes.orEmpty()
        // Close times are grouped per day and ordered by their start (closeFrom) string. The
        // order is lexicographic.
        val closeTimesByDay = closeTimes.groupBy { it.day }
            .mapValues { entry ->
                entry.value.sortedBy { it.closeFrom }
            }
        val inflater = layoutInflater
        // Rows start with day 7 (Sunday) and then run 1 through 6, so Sunday is shown first; the
        // closing-time groups use the same day numbers.
        for (outsideDay in listOf(7, 1, 2, 3, 4, 5, 6)) {
            val day = outsideDay
            val row = inflater.inflate(R.layout.item_trade_session_day, sessionRows, false)
            val dayLabel = row.findViewById<TextView>(R.id.tv_trade_session_day)!!
            val rangesView = row.findViewById<TextView>(R.id.tv_trade_session_ranges)!!

            dayLabel.text = when (day) {
                1 -> getString(R.string.monday)
                2 -> getString(R.string.tuesday)
                3 -> getString(R.string.wednesday)
                4 -> getString(R.string.thursday)
                5 -> getString(R.string.friday)
                6 -> getString(R.string.saturday)
                7 -> getString(R.string.sunday)
                else -> ""
            }
            // A day with no close ranges shows the "opened" string. Otherwise each range becomes
            // one line from the row format string, ordered by the raw closeFrom text, so "10:00"
            // would sort before "9:00" if hours are not zero-padded.
            val dayCloses = closeTimesByDay[day].orEmpty()
            if (dayCloses.isEmpty()) {
                rangesView.text = getString(R.string.opened)
            } else {
                rangesView.text = dayCloses.joinToString("\n") { range ->
                    val openTime = AppUtils.formatServiceTimeToTwentyFourHours(range.closeFrom)
                    val closeTime = AppUtils.formatServiceTimeToTwentyFourHours(range.closeTo)
                    getString(R.string.trade_session_row_format, openTime, closeTime)
                }
            }
            sessionRows.addView(row)
        }

        // Only ParseException is caught here; on failure the expiry view keeps whatever text it
        // already had.
        try {
            val format24Hr = SimpleDateFormat(
                "HH:mm:ss",
                Locale.ENGLISH
            )
            // Any expiry string containing "9999" is shown as "N/A" without parsing.
            if (symbol.expiryDate.contains("9999")) {
                binding.expiryDate.setText("N/A")
            } else {
                // A colon means the string carries a time, so it is parsed as "yyyy-MM-dd HH:mm"
                // and shown with a long date and short time; otherwise it is parsed as a date only
                // and passed with short and long styles swapped. DateFormat.parse(String) ignores
                // trailing text after a successful match.
                if (symbol.expiryDate.contains(":")) {
                    val isoFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                    binding.expiryDate.text =
                        isoFormat.parse(symbol.expiryDate)?.let { parseDate ->
                            AppContext.AppSession
                                .getInstance()
                                .formatSystemDateTime(
                                    parseDate,
                                    DateFormat.LONG,
                                    DateFormat.SHORT,
                                    true
                                )
                        }
                } else {
                    val isoFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    binding.expiryDate.text =
                        isoFormat.parse(symbol.expiryDate)?.let { parseDate ->
                            AppContext.AppSession
                                .getInstance()
                                .formatSystemDateTime(
                                    parseDate,
                                    DateFormat.SHORT,
                                    DateFormat.LONG,
                                    true
                                )
                        }
                }
            }
        } catch (e: ParseException) {
            // Parse failures are both printed and sent to Crashlytics; the screen keeps working.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Checks if current lang is Arabic to adjust view
        if (LocaleHelper.isLanguage(AppContext.AppSession, "ar", true)) {
            // Under Arabic the expiry value is aligned left.
            binding.expiryDate.gravity = Gravity.LEFT
        }
        // Spread type 1 shows the numeric spread, type 2 shows a source label, and any other type
        // leaves the view's existing text unchanged.
        if (currencyPolicy.spreadTypeId == 1) {
            binding.spread.text = currencyPolicy.spread.toString()
        } else if (currencyPolicy.spreadTypeId == 2) {
            binding.spread.text = getString(R.string.details_source)
        }

        // Aligns the values to the left for Arabic
        val instance: ATraderApp? =
            ATraderApp.instance
        // This Arabic check reads the saved "selectedLanguage" preference, defaulting to "en", and
        // matches any value starting with "ar" regardless of case, unlike the LocaleHelper checks
        // above.
        if (AppUtils.getPrefs().pull("selectedLanguage", "en")
                .startsWith("ar", true)
        ) {
            binding.referenceCurrency.gravity = Gravity.LEFT
            binding.spread.gravity = Gravity.LEFT
        }

        // Same type rule as the four-decimal required margin above, but with two decimals: 12.5
        // gives "12.50" before the percent call.
        if (currencyPolicy.requiredMarginTypeId == 2) {
            binding.buyRequiredMargin.text =
                StringUtils.withPercent(
                    String.format(
                        Locale.US,
                        "%,.2f",
                        currencyPolicy.requiredMargin
                    ), "%"
                )
        } else {
            binding.buyRequiredMargin.text =
                String.format(Locale.US, "%,.2f", currencyPolicy.requiredMargin)
        }
        if (currencyPolicy.sellRequiredMarginType == 2) {
            binding.sellRequiredMargin.text =
                StringUtils.withPercent(
                    String.format(
                        Locale.US,
                        "%,.2f",
                        currencyPolicy.sellRequiredMargin
                    ), "%"
                )
        } else {
            binding.sellRequiredMargin.text =
                String.format(Locale.US, "%,.2f", currencyPolicy.sellRequiredMargin)
        }
        // A holding margin of exactly -1.0 shows "N/A" and is checked before the type, so the type
        // is ignored in that case; the sell side below follows the same order.
        if (currencyPolicy.buyHoldingMargin == -1.0) {
            binding.buyHoldingMargin.text = "N/A"
        } else if (currencyPolicy.buyHoldingMarginType == 2) {
            binding.buyHoldingMargin.text =
                StringUtils.withPercent(
                    String.format(
                        Locale.US,
                        "%,.2f",
                        currencyPolicy.buyHoldingMargin
                    ), "%"
                )
        } else {
            binding.buyHoldingMargin.text =
                String.format(Locale.US, "%,.2f", currencyPolicy.buyHoldingMargin)
        }
        if (currencyPolicy.sellHoldingMargin == -1.0) {
            binding.sellHoldingMargin.text = "N/A"
        } else if (currencyPolicy.sellHoldingMarginType == 2) {
            binding.sellHoldingMargin.text =
                StringUtils.withPercent(
                    String.format(
                        Locale.US,
                        "%,.2f",
                        currencyPolicy.sellHoldingMargin
                    ), "%"
                )
        } else {
            binding.sellHoldingMargin.text =
                String.format(Locale.US, "%,.2f", currencyPolicy.sellHoldingMargin)
        }

        // Custom data is sorted by key ignoring case, so keys differing only in case collapse into
        // one entry. Keys are trimmed, values are formatted and trimmed, and both sides are
        // word-capitalized for display.
        val extraDetails = symbol.customData.orEmpty()
            .toSortedMap(String.CASE_INSENSITIVE_ORDER)
            .mapNotNull { (rawKey, rawValue) ->
                val key = rawKey.trim()
                val value = formatValue(rawValue).trim()
                // Pairs with a blank key or a blank formatted value, including null values that
                // format to "", are dropped, so an all-blank map hides the whole section.
                if (key.isBlank() || value.isBlank()) {
                    null
                } else {
                    capitalizeWords(key) to capitalizeWords(value)
                }
            }

        val hasExtraDetails = extraDetails.isNotEmpty()
        // Label and container visibility follow whether any pair survived; the divider stays
        // hidden in both cases.
        binding.moreDetailsLabel.isVisible = hasExtraDetails
        binding.moreDetailsDivider.isVisible = false
        binding.moreDetailsContainer.isVisible = hasExtraDetails
        // Cleared so repeated runs rebuild the list instead of adding duplicates.
        binding.moreDetailsContainer.removeAllViews()

        if (hasExtraDetails) {
            // Each surviving pair becomes a 36dp-high horizontal row with the row background
            // colour and 16sdp side padding, and the key and value TextViews use 15sp text.
            extraDetails.forEachIndexed { index, (key, value) ->
                val row = LinearLayout(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            36f,
                            resources.displayMetrics
                        ).toInt()
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setBackgroundColor(ContextCompat.getColor(context, R.color.details_row_background))
                    val horizontal = resources.getDimensionPixelSize(R.dimen._16sdp)
                    val vertical = 0
                    setPadding(horizontal, vertical, horizontal, vertical)
                }
                // Both children get zero width and weight 1, so key and value each take half the
                // row; the value is end-aligned within its half.
                val keyWeight = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                val valueWeight = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                val textColor = ContextCompat.getColor(this, R.color.color_text)
                val keyView = TextView(this).apply {
                    layoutParams = keyWeight
                    text = key
                    setTextColor(textColor)
                    setTypeface(typeface, Typeface.NORMAL)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                }
                row.addView(keyView)
                val valueView = TextView(this).apply {
                    layoutParams = valueWeight
                    text = value
                    gravity = Gravity.END
                    setTextColor(textColor)
                    setTypeface(typeface, Typeface.NORMAL)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                }
                row.addView(valueView)
                binding.moreDetailsContainer.addView(row)
                // A 1sdp divider goes between rows only, so n rows produce n−1 dividers.
                if (index != extraDetails.lastIndex) {
                    val divider = View(this).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            resources.getDimensionPixelSize(R.dimen._1sdp)
                        )
                        setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_divider))
                    }
                    binding.moreDetailsContainer.addView(divider)
                }
            }
        }

        val currencyPolicy1 = symbol.currencyPolicy
        // A missing policy counts as allowing both sides, so only the symbol's own flags decide in
        // that case.
        val policyBuyAllowed = currencyPolicy1?.buyOnly ?: true
        val policySellAllowed = currencyPolicy1?.sellOnly ?: true

        // Yes is shown only when both the symbol's and the policy's buyOnly flags are true; the
        // sell check below works the same way.
        if(symbol.buyOnly && policyBuyAllowed) {
            binding.canBuy.text = capitalizeWords(getString(R.string.btn_yes))
        } else {
            binding.canBuy.text = capitalizeWords(getString(R.string.btn_no))
        }
        if(symbol.sellOnly && policySellAllowed) {
            binding.canSell.text = capitalizeWords(getString(R.string.btn_yes))
        } else {
            binding.canSell.text = capitalizeWords(getString(R.string.btn_no))
        }

        // Value of a one-pip move for the contract size
        var ask = ((symbol.bid
                    + 10.0
                    .pow(-symbol.decimalDigits.toDouble()))
                )
        // Ask is the bid plus one unit of the last decimal digit, e.g. a bid of 1.2345 with 4
        // digits gives an ask of 1.2346.
        var bid = symbol.bid

        val newFactor = (1 *  symbol.contractSize)
        val newDirectCalculation = symbol.directCalculation
        val newRefDirectCalculation = symbol.refDirectCalculation

        // Reference id 1 uses a factor of 1; otherwise the reference symbol's bid with spread is
        // used, and 0 when that symbol is missing, which makes the estimate 0.
        var newRef = if (symbol.referenceCurrencyId != 1)
            (symbol.getRefSymbol()?.bidWithSpread
                ?: DEFAULT_ZERO.toDouble()) else 1.toDouble()
        // For non-direct symbols both prices are inverted, but only when bid is nonzero; with bid
        // 1.2345 and ask 1.2346 the difference becomes about 0.0000656 instead of 0.0001.
        if (!newDirectCalculation && bid != DEFAULT_ZERO.toDouble()) {
            ask = (1 / ask).toDouble()
            bid = (1 / bid).toDouble()
        }
        // The reference factor is inverted the same way, with zero left as zero to avoid division
        // by zero.
        if (!newRefDirectCalculation && newRef != DEFAULT_ZERO.toDouble()) newRef = 1 / newRef
        // With a contract size of 100000 and a factor of 1, a direct 0.0001 difference gives
        // "10.00", and the inverted case above gives "6.56".
        val estimatedValue = (ask - bid) * newFactor  * newRef
        binding.estimatedValue.text = String.format(locale =  Locale.US, "%,.2f", estimatedValue)
    }

    /**
     * Builds the binding by hand from the inflated layout, then fills the screen from the cache
     * and again after a repository load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracker registration happens before super.onCreate.
        ActivityTracker.register(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_details, null, false)
        // Every view of the layout is required
        fun findRequired(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each listed id must exist in the layout or onCreate throws with the missing resource's
        // name; ids not kept in locals are only checked here.
        findRequired(R.id.ll_autoCancelEntry)
        findRequired(R.id.ll_autoCancelSltp)
        findRequired(R.id.ll_buyHoldingMargin)
        findRequired(R.id.ll_buyRequiredMargin)
        findRequired(R.id.ll_canBuy)
        findRequired(R.id.ll_canSell)
        findRequired(R.id.ll_closeAllDeals)
        findRequired(R.id.llClosedCommission)
        val llDetailsContent = findRequired(R.id.ll_details_content) as LinearLayout
        findRequired(R.id.llDigits)
        findRequired(R.id.ll_intraCommission)
        findRequired(R.id.llMaxQuantity)
        findRequired(R.id.llMaxamount)
        findRequired(R.id.llMinAount)
        val llMoreDetails = findRequired(R.id.ll_more_details) as LinearLayout
        findRequired(R.id.llOffset)
        findRequired(R.id.llOpenCommission)
        findRequired(R.id.ll_pip)
        findRequired(R.id.llRefSymbol)
        findRequired(R.id.ll_requiredMargin)
        findRequired(R.id.ll_sellHoldingMargin)
        findRequired(R.id.ll_sellRequiredMargin)
        findRequired(R.id.ll_trade_session)
        val llTradeSessionDayRows = findRequired(R.id.ll_trade_session_day_rows) as LinearLayout
        findRequired(R.id.llexpirydate)
        findRequired(R.id.llspread)
        findRequired(R.id.llstopoffset)
        findRequired(R.id.llsymbol_factor)
        val toolbar = findRequired(R.id.toolbar) as Toolbar
        val toolbarDescription = findRequired(R.id.toolbar_description) as TextView
        val toolbarTitle = findRequired(R.id.toolbar_title) as TextView
        findRequired(R.id.tvAmount)
        val tvAutoCancelEntry = findRequired(R.id.tv_autoCancelEntry) as TextView
        findRequired(R.id.tv_autoCancelEntryTitle)
        val tvAutoCancelSltp = findRequired(R.id.tv_autoCancelSltp) as TextView
        findRequired(R.id.tv_autoCancelSltpTitle)
        findRequired(R.id.tv_buyHoldingMarginTitle)
        val tvBuyHoldingMarginValue = findRequired(R.id.tv_buyHoldingMarginValue) as TextView
        val tvBuyRequiredMargin = findRequired(R.id.tv_buyRequiredMargin) as TextView
        findRequired(R.id.tv_buyRequiredMarginTitle)
        findRequired(R.id.tv_canBuyTitle)
        val tvCanBuyValue = findRequired(R.id.tv_canBuyValue) as TextView
        findRequired(R.id.tv_canSellTitle)
        val tvCanSellValue = findRequired(R.id.tv_canSellValue) as TextView
        val tvCloseAll = findRequired(R.id.tv_closeAll) as TextView
        findRequired(R.id.tv_closeAllTitle)
        val tvClosedComLabel = findRequired(R.id.tvClosedComLabel) as TextView
        val tvClosedCommission = findRequired(R.id.tv_closed_commission) as TextView
        findRequired(R.id.tv_closing_times_label)
        findRequired(R.id.tvDigit)
        val tvExpiryDate = findRequired(R.id.tv_expiry_date) as TextView
        val tvIntraCommission = findRequired(R.id.tv_intraCommission) as TextView
        findRequired(R.id.tv_intraCommissionTitle)
        findRequired(R.id.tvLOffset)
        val tvLimitOffset = findRequired(R.id.tv_limit_offset) as TextView
        findRequired(R.id.tv_m_Amount)
        findRequired(R.id.tv_margin_session)
        val tvMaxAmountPerDeal = findRequired(R.id.tv_max_amount_per_deal) as TextView
        val tvMaxQuantity = findRequired(R.id.tv_max_quantity) as TextView
        val tvMinAmountPerDeal = findRequired(R.id.tv_min_amount_per_deal) as TextView
        val tvMoreDetails = findRequired(R.id.tv_more_details) as TextView
        val tvOpenCommLabel = findRequired(R.id.tvOpenCommLabel) as TextView
        val tvOpenCommission = findRequired(R.id.tv_open_commission) as TextView
        val tvPipLocation = findRequired(R.id.tv_pip_location) as TextView
        findRequired(R.id.tv_pipTitle)
        val tvPipValue = findRequired(R.id.tv_pipValue) as TextView
        val tvProperty = findRequired(R.id.tv_property) as TextView
        val tvRefSymbol = findRequired(R.id.tv_ref_symbol) as TextView
        val tvRequiredMargin = findRequired(R.id.tv_requiredMargin) as TextView
        findRequired(R.id.tv_requiredMarginTitle)
        findRequired(R.id.tv_sellHoldingMarginTitle)
        val tvSellHoldingMarginValue = findRequired(R.id.tv_sellHoldingMarginValue) as TextView
        findRequired(R.id.tv_sellRequiredMarginTitle)
        val tvSellRequiredMarginValue = findRequired(R.id.tv_sellRequiredMarginValue) as TextView
        findRequired(R.id.tvSize)
        val tvSpread = findRequired(R.id.tv_spread) as TextView
        val tvStopOffset = findRequired(R.id.tv_stop_offset) as TextView
        val tvSymbolFactor = findRequired(R.id.tv_symbol_factor) as TextView
        findRequired(R.id.tv_trade_session_header)
        findRequired(R.id.tvlabelRef)
        findRequired(R.id.tvs_ExpiryDate)
        findRequired(R.id.tvs_MaxQuantity)
        findRequired(R.id.tvs_Offset)
        findRequired(R.id.tvspreadLabel)
        val viewMoreDetailsDivider = findRequired(R.id.view_more_details_divider)
        // Arguments are positional, so their order must match the binding's constructor;
        // reordering would silently bind the wrong views.
        binding = ActivityDetailsBinding(
            view as ConstraintLayout, llDetailsContent, llMoreDetails, llTradeSessionDayRows,
            toolbar, toolbarDescription, toolbarTitle, tvAutoCancelEntry, tvAutoCancelSltp,
            tvBuyHoldingMarginValue, tvBuyRequiredMargin, tvCanBuyValue, tvCanSellValue, tvCloseAll,
            tvClosedComLabel, tvClosedCommission, tvExpiryDate, tvIntraCommission, tvLimitOffset,
            tvMaxAmountPerDeal, tvMaxQuantity, tvMinAmountPerDeal, tvMoreDetails, tvOpenCommLabel,
            tvOpenCommission, tvPipLocation, tvPipValue, tvProperty, tvRefSymbol,
            tvRequiredMargin, tvSellHoldingMarginValue, tvSellRequiredMarginValue, tvSpread, tvStopOffset,
            tvSymbolFactor, viewMoreDetailsDivider
        )
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Must run before either populateDetails call, which reads these labels.
        yesNoLabels[true] = getString(R.string.yes)
        yesNoLabels[false] = getString(R.string.no)

        // Read here only for the cache lookup and the load request; populateDetails reads it again
        // itself.
        symbolId = intent.getIntExtra("SymbolId", 2)

        val cachedSymbol: Symbol? = SymbolRepository.findSymbol(symbolId)

        // A cached symbol lets the screen fill immediately instead of waiting for the load;
        // otherwise the views stay as inflated until the callback.
        if (null != cachedSymbol) {
            symbol = cachedSymbol
            populateDetails()
        }
        // The callback reruns populateDetails, which looks the symbol up again, so the screen
        // shows the repository's latest data for this id.
        SymbolRepository.loadSymbols(
            { populateDetails() }, false, true, symbolId
        )
    }

    /**
     * The toolbar's home/up item closes the activity; all other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
