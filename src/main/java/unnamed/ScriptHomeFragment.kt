/*
 * Shows a home screen with a welcome card, a row of radio buttons for choosing a symbol, a price
 * block, a chart in a web view and a horizontal list of eSouq items filtered to the chosen symbol.
 * The view is bound by hand in onCreateView, then onViewCreated fills the card, wires the buttons
 * and starts the chart and item fetch. While resumed, the fragment observes account changes and
 * two listeners are registered by name; both paths end in refreshSymbols, which rebuilds the
 * segment only when the symbol ids change. symbolList, selectedIndex and selectedSymbol are shared
 * by these paths, and the stored SELECTED_QUOTE_ONLY flag hides the eSouq row and cart button
 * wherever it is read.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.gcc.GccMetalTone
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.osensetrader.osensetrader.R

import java.util.Locale
import java.util.Observable
import java.util.Observer

class ScriptHomeFragment : BaseFragment(), Observer {
    
    /**
     * Holds the views only between onCreateView and onDestroyView; every method that dereferences
     * it with !! assumes it runs inside that window.
     */
    var binding: FragmentGccHomeBinding? = null
    var chartController: PricesChartController? = null
    /**
     * Position to restore in the segment; rebuildScriptSegment clamps it, so a stale value past
     * the end of a shorter list is harmless.
     */
    var selectedIndex = 0
    var selectedSymbol: Symbol? = null
    
    /**
     * Mirrors the buttons in the segment in order, so button i stands for symbolList[i].
     */
    var symbolList: List<Symbol> = emptyList()

    val symbolsListener = HomeEventListener(this, 0)
    val soukItemsListener = HomeEventListener(this, 1)
    
    override fun getScreenId(): Long = 1L

    companion object {
        /**
         * A getter, so the preferences are fetched on every access rather than cached.
         */
        private val prefs get() = AppUtils.getPrefs()

        @JvmStatic
        val isSelectedQuoteOnly: Boolean
            get() {
                // Read fresh on each call with a default of false, so a change to the flag takes
                // effect the next time any method checks it.
                return prefs.pull("SELECTED_QUOTE_ONLY", false)
            }
    }

    fun rebuildScriptSegment() {
        val b = binding!!
        // The change listener is removed while buttons are torn down and re-added, and attached
        // again before the final check call so that the selection made at the end does reach the
        // handler.
        b.rgScriptSegment.setOnCheckedChangeListener(null)
        b.rgScriptSegment.removeAllViews()

        // The early return also guarantees a non-empty list below, which the coerceIn range
        // depends on.
        if (symbolList.isEmpty()) {
            b.llScriptSegment.setVisibility(View.GONE)
            return
        }
        b.llScriptSegment.setVisibility(View.VISIBLE)

        symbolList.forEachIndexed { index, symbol ->
            val rb = RadioButton(requireContext()).apply {
                // Converts 30dp to pixels; at a density of 2.0 that is 60px.
                val heightPx = (30f * resources.displayMetrics.density).toInt()
                id = View.generateViewId()
                // Zero width with weight 1 splits the row evenly, so with four symbols each button
                // takes a quarter of it.
                layoutParams = RadioGroup.LayoutParams(0, heightPx, 1f)
                background = resources.getDrawable(R.drawable.bg_gcc_segment_item, requireContext().theme)
                buttonDrawable = null
                gravity = Gravity.CENTER
                minHeight = heightPx
                minimumHeight = heightPx
                foreground = null
                setPadding(resources.getDimensionPixelSize(R.dimen._8sdp), 0,
                    resources.getDimensionPixelSize(R.dimen._8sdp), 0)
                text = symbol.name
                textSize = 12f
                typeface = resources.getFont(R.font.sofia_sans_bold)
                setTextColor(resources.getColorStateList(R.color.gcc_segment_text_color, requireContext().theme))
                // Stores the button's position in symbolList.
                tag = index
            }
            b.rgScriptSegment.addView(rb)
        }

        b.rgScriptSegment.setOnCheckedChangeListener(CheckedChangeHandler(this, 2))

        // Keeps the index in range; with three symbols and selectedIndex 5 this gives 2.
        val safe = selectedIndex.coerceIn(0, symbolList.lastIndex)
        selectedSymbol = symbolList[safe]
        b.rgScriptSegment.check(b.rgScriptSegment.getChildAt(safe).id)
    }

    fun bindPriceBlock(symbol: Symbol) {
        val b = binding!!
        b.tvScriptLabel.text = symbol.name
        val mid = symbol.bidWithSpread
        b.tvScriptPrice.text = symbol.formatPrice(mid)
        val chg = symbol.netChg
        val pct = symbol.percentChg
        // The percentage always uses two decimals with a dot, for example 1.234 shows as 1.23
        // whatever the device locale.
        b.tvScriptChange.text = getString(R.string.symbol_change_format, symbol.formatPrice(chg), "%.2f".format(Locale.US, pct))
        b.tvScriptChange.setTextColor(symbol.getTextColor(symbol.bidChangeStatus))
        // Hides the change line when the close or the last price is effectively zero, under 1e-7.
        b.tvScriptChange.visibility = if (Math.abs(symbol.close) < 0.0000001 || Math.abs(symbol.lastPrice) < 0.0000001) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_gcc_home, container, false)
        // Id of the first required view that could not be found, used for the error message
        var missingId = R.id.btn_cart
        run {
            val btnCart = ViewBindings.findChildViewById<View>(v, R.id.btn_cart) as ImageButton? ?: return@run
            missingId = R.id.btn_drawer
            val btnDrawer = ViewBindings.findChildViewById<View>(v, R.id.btn_drawer) as ImageButton? ?: return@run
            missingId = R.id.cl_price_block
            val clPriceBlock = ViewBindings.findChildViewById<View>(v, R.id.cl_price_block) as ConstraintLayout? ?: return@run
            missingId = R.id.fl_chart_container
            val flChartContainer = ViewBindings.findChildViewById<View>(v, R.id.fl_chart_container) as FrameLayout? ?: return@run
            missingId = R.id.fl_esouq_container
            val flEsouqContainer = ViewBindings.findChildViewById<View>(v, R.id.fl_esouq_container) as FrameLayout? ?: return@run
            missingId = R.id.gcc_toolbar
            // The toolbar must be present but is not kept in the binding.
            ViewBindings.findChildViewById<View>(v, R.id.gcc_toolbar) as ConstraintLayout? ?: return@run
            missingId = R.id.ll_script_segment
            val llScriptSegment = ViewBindings.findChildViewById<View>(v, R.id.ll_script_segment) as LinearLayout? ?: return@run
            missingId = R.id.ll_welcome
            val llWelcome = ViewBindings.findChildViewById<View>(v, R.id.ll_welcome) as ConstraintLayout? ?: return@run
            missingId = R.id.rg_script_segment
            val rgScriptSegment = ViewBindings.findChildViewById<View>(v, R.id.rg_script_segment) as RadioGroup? ?: return@run
            missingId = R.id.rv_esouq_items
            val rvEsouqItems = ViewBindings.findChildViewById<View>(v, R.id.rv_esouq_items) as RecyclerView? ?: return@run
            missingId = R.id.tv_company_name
            val tvCompanyName = ViewBindings.findChildViewById<View>(v, R.id.tv_company_name) as TextView? ?: return@run
            missingId = R.id.tv_hello
            val tvHello = ViewBindings.findChildViewById<View>(v, R.id.tv_hello) as TextView? ?: return@run
            missingId = R.id.tv_script_change
            val tvScriptChange = ViewBindings.findChildViewById<View>(v, R.id.tv_script_change) as TextView? ?: return@run
            missingId = R.id.tv_script_label
            val tvScriptLabel = ViewBindings.findChildViewById<View>(v, R.id.tv_script_label) as TextView? ?: return@run
            missingId = R.id.tv_script_price
            val tvScriptPrice = ViewBindings.findChildViewById<View>(v, R.id.tv_script_price) as TextView? ?: return@run
            missingId = R.id.tv_welcome_back
            val tvWelcomeBack = ViewBindings.findChildViewById<View>(v, R.id.tv_welcome_back) as TextView? ?: return@run
            missingId = R.id.webview_chart
            val webviewChart = ViewBindings.findChildViewById<View>(v, R.id.webview_chart) as WebView? ?: return@run
            val root = v as ConstraintLayout
            binding = FragmentGccHomeBinding(root, btnCart, btnDrawer, clPriceBlock, flChartContainer,
                flEsouqContainer, llScriptSegment, llWelcome, rgScriptSegment, rvEsouqItems,
                tvCompanyName, tvHello, tvScriptChange, tvScriptLabel, tvScriptPrice,
                tvWelcomeBack, webviewChart)
            // Returns from onCreateView itself, since run is inline; only a failed lookup reaches
            // the code after the block.
            return root
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var esouqAdapter: EsouqItemAdapter? = null
    var badge: BadgeDrawable? = null

    fun setupEsouqAdapter() {
        // In quote-only mode no adapter is built and the row is hidden instead.
        if (isSelectedQuoteOnly) {
            clearEsouqItems()
            return
        }
        // The adapter is created once per view; repeat calls are no-ops.
        if (esouqAdapter != null) return
        // Starts empty; updateEsouqItems fills it once a symbol is selected.
        val adapter = EsouqItemAdapter(emptyList(), ItemClickAction(3))
        esouqAdapter = adapter
        val b = binding!!
        b.rvEsouqItems.apply {
            // Horizontal list with nested scrolling off, plus a touch interceptor added on the
            // next lines.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
            setNestedScrollingEnabled(false)
            addOnItemTouchListener(HorizontalParentTouchInterceptor())
        }
    }

    fun clearEsouqItems() {
        // When the adapter was never built, only the container is hidden.
        if (binding == null) return
        esouqAdapter?.apply {
            items = emptyList()
            notifyDataSetChanged()
        }
        binding!!.flEsouqContainer.visibility = View.GONE
    }

    fun updateEsouqItems() {
        if (isSelectedQuoteOnly) {
            clearEsouqItems()
            return
        }
        // Ensures the adapter exists before items are assigned to it.
        setupEsouqAdapter()
        // With no selected symbol the row keeps whatever it last showed.
        val symbolId = selectedSymbol?.id ?: return
        @Suppress("UNCHECKED_CAST")
        val filtered = (SoukCart.getFilteredItems() as List<SoukItem>).filter { it.currencyId == symbolId }
        esouqAdapter?.apply {
            items = filtered
            notifyDataSetChanged()
        }
        binding!!.flEsouqContainer.visibility = if (filtered.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateEsouqButton() {
        if (binding == null) return
        val b = binding!!
        // The null check on policy comes first so currentPolicy() is called only when a policy is
        // set.
        val enabled = FeatureFlags.policy != null && FeatureFlags.currentPolicy().enableESouq
        val showButton = enabled && !isSelectedQuoteOnly
        b.btnCart.visibility = if (showButton) View.VISIBLE else View.GONE

        if (!showButton) {
            badge?.setVisible(false)
            return
        }

        val count = SoukCart.getTotalItemCount()
        // The badge is created and attached to the cart button once per view and reused
        // afterwards.
        if (badge == null) {
            badge = BadgeDrawable.create(requireContext()).apply {
                backgroundColor = Color.RED
                BadgeUtils.attachBadgeDrawable(this, b.btnCart)
            }
        }

        badge?.apply {
            number = count
            // A count of 0 hides the badge; a count of 3 shows 3.
            setVisible(count > 0)
        }
    }

    fun refreshSymbols() {
        if (binding == null) return

        val symbols = SymbolRepository.getSymbols()
        val b = binding!!

        // An empty repository hides the three sections but leaves symbolList and the selection
        // untouched, so the old segment returns if symbols come back with the same ids.
        if (symbols.isEmpty()) {
            b.llScriptSegment.visibility = View.GONE
            b.clPriceBlock.visibility = View.GONE
            b.flChartContainer.visibility = View.GONE
            return
        }

        b.llScriptSegment.visibility = View.VISIBLE
        b.clPriceBlock.visibility = View.VISIBLE
        b.flChartContainer.visibility = View.VISIBLE

        val oldIds = symbols.map { it.id }
        val newIds = symbolList.map { it.id }

        // Compares the id sequences in order, so the same ids in a new order also trigger a
        // rebuild.
        if (oldIds != newIds) {
            symbolList = symbols

            val currentSelectedId = selectedSymbol?.id
            // Follows the selected symbol to its new position; if the selected id was [A,B,C]
            // index 2 and the new list is [C,A], the index becomes 0. With no selection or a
            // vanished id, the old index is kept and later clamped.
            val newIndex = currentSelectedId?.let { symbolList.indexOfFirst { s -> s.id == it }.takeIf { it >= 0 } }
                ?: selectedIndex

            selectedIndex = newIndex
            rebuildScriptSegment()
        } else if (selectedSymbol == null) {
            symbolList = symbols
            rebuildScriptSegment()
        }
    }

    override fun onResume() {
        super.onResume()

        val session = AppContext.instance
        // With no user or after logout nothing is registered and the screen is not refreshed.
        if (session.userId.isEmpty() || session.isLoggedOut) return

        if (!session.redisConnected) RedisConnectionManager.connectRedis()

        // These registrations are undone in onPause, keeping the listeners active only while the
        // fragment is resumed.
        AccountObservable.instance.addObserver(this)
        SessionProjector.register("com.lanredor.arktrader.GetAllSymbols", symbolsListener)
        SessionProjector.register("com.lanredor.arktrader.GetSoukItems", soukItemsListener)

        if (isSelectedQuoteOnly) {
            clearEsouqItems()
        } else {
            setupEsouqAdapter()
        }

        // Symbols are refreshed before the selection is resolved so the price block and chart use
        // the repository's current data.
        refreshSymbols()
        resolveSelectedSymbol()?.let { sym ->
            selectedSymbol = sym
            bindPriceBlock(sym)
            updateEsouqItems()
            chartController?.onSymbolUpdated(sym)
        }
        updateEsouqButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!

        val background = DrawableUtil.createGradientDrawable(requireContext(), GccMetalTone.GOLD, 24f, true)
        b.llWelcome.background = background

        val session = AppContext.instance
        val user = session.getCurrentUser()
        // Falls back to the session's company name when the server's is blank.
        val company = ServerRepository.currentServer.companyName.ifBlank { session.serverCompanyName }
        b.tvCompanyName.text = company
        b.tvHello.text = getString(R.string.hello_user, user.userName)
        b.tvWelcomeBack.text = getString(R.string.welcome_back_company, company)

        b.btnDrawer.setOnClickListener(HomeClickListener(this, 1))

        b.btnCart.setOnClickListener(ClickAction(1))

        updateEsouqButton()

        b.clPriceBlock.setOnClickListener(HomeClickListener(this, 0))

        if (!isSelectedQuoteOnly) {
            setupEsouqAdapter()
        } else {
            clearEsouqItems()
        }

        // Created after the binding exists because it needs the web view; the symbol paths reach
        // it only through the null-safe chartController.
        chartController = PricesChartController(b.webviewChart).apply { setup() }

        if (!isSelectedQuoteOnly) {
            // Cart items are fetched only outside quote-only mode.
            if (isSelectedQuoteOnly) clearEsouqItems() else SoukCart.fetchSoukItems(FragmentCallback(this, 7))
        }
        // Builds the segment, whose programmatic check reaches the change handler.
        refreshSymbols()
    }

    /**
     * Returns the repository's current object for the selected id, the held one when that id is
     * gone, and null when nothing is selected.
     */
    fun resolveSelectedSymbol(): Symbol? = selectedSymbol?.let { sym ->
        SymbolRepository.getSymbols().firstOrNull { it.id == sym.id } ?: selectedSymbol
    }

    override fun onPause() {
        // Removes the observer and listeners before the superclass pauses.
        AccountObservable.instance.deleteObserver(this)
        SessionProjector.unregister("com.lanredor.arktrader.GetAllSymbols", symbolsListener)
        SessionProjector.unregister("com.lanredor.arktrader.GetSoukItems", soukItemsListener)
        super.onPause()
    }

    override fun onDestroyView() {
        chartController?.let {
            // Loading a blank page stops the chart page's work before the web view goes away.
            it.webView.apply { stopLoading(); loadUrl("about:blank") }
            it.bridge = null
        }
        chartController = null
        // Clearing binding makes the null guards in the update methods return; the eSouq row's
        // adapter, the cart badge and the segment's symbols belong to this view, so the next view
        // builds them again.
        binding = null
        esouqAdapter = null
        badge = null
        symbolList = emptyList()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (activity as? MainActivity)?.refreshMainContent()
    }

    /**
     * Called by the account observable while resumed; refreshes symbols and rebinds the price
     * block and chart, but leaves the eSouq row as it is.
     */
    override fun update(o: Observable?, arg: Any?) {
        refreshSymbols()
        resolveSelectedSymbol()?.let { sym ->
            selectedSymbol = sym
            bindPriceBlock(sym)
            chartController?.onSymbolUpdated(sym)
        }
    }

    /**
     * Tints the price block for the symbol and switches the label and price text to white in dark
     * mode, then refreshes the eSouq row, price and chart.
     */
    fun updateSymbolView(symbol: Symbol) {
        val ctx = requireContext()
        val b = binding!!
        val bg = DrawableUtil.createGradientDrawable(ctx, DrawableUtil.toneFor(symbol), 7f, false)
        b.clPriceBlock.background = bg

        val textColor = if (DrawableUtil.isDarkMode(ctx)) Color.WHITE else ContextCompat.getColor(ctx, R.color.light_black)
        b.tvScriptLabel.setTextColor(textColor)
        b.tvScriptPrice.setTextColor(textColor)

        updateEsouqItems()
        bindPriceBlock(symbol)
        // Uses showSymbol here, while the resume and observer paths call onSymbolUpdated.
        chartController?.showSymbol(symbol)
    }
}
