/*
 * Shows the cart of souk items as a RecyclerView list, with a two-option payment segment and a
 * checkout button. onCreate binds the layout's views by hand and sets gccEnabled and the segment
 * labels from the session's account. It then calls setupRecyclerView, which builds the adapter and
 * fills it through reloadCartItems. Each cart change goes back through reloadCartItems, which
 * rebuilds cartItems from SoukCart and, when gccEnabled is set, refreshes the charges panel
 * outside the list. gccEnabled must be set before setupRecyclerView runs, because the adapter, the
 * styling and the list rows all read it.
 */
package com.lanredor.arktrader.view

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.SoukItemType
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.view.gcc.GccMetalTone
import com.osensetrader.osensetrader.R
import unnamed.ActionClickListener2
import unnamed.ActivityAddCashRequestBinding
import unnamed.ActivityTracker
import unnamed.ApiUtils
import unnamed.AppUtils
import unnamed.CartHost
import unnamed.DialogClickListener
import unnamed.DrawableUtil
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.RadioCheckListener
import unnamed.SoukCart
import unnamed.SoukCartAdapter
import unnamed.SummaryPanelBinding
import unnamed.VoidAction

class ESoukCartActivity : BaseActivity(), CartHost {

    lateinit var cartBinding: ActivityAddCashRequestBinding
    lateinit var cartAdapter: SoukCartAdapter
    /**
     * These are the rows handed to the adapter; in the shown code only reloadCartItems changes
     * them, clearing and refilling the list on each call.
     */
    val cartItems    = arrayListOf<SoukItem>()
    /**
     * These are defaults only, since onCreate replaces tabLabels, tabIds and defaultTabId before
     * they are read. tabLabels[i] labels the i-th segment button and tabIds[i] is that button's
     * id, so the two arrays line up by index.
     */
    var tabLabels: Array<out String> = arrayOf("Fund Balance", "Opened Deals")
    var tabIds: IntArray             = intArrayOf(NONE, 1)
    var defaultTabId                 = 1
    /**
     * Set once in onCreate from ApiUtils.isGccEnabled, it chooses between a summary row inside the
     * list and the separate charges panel, and it turns on the gold styling.
     */
    var gccEnabled = false
    companion object { const val NONE = 0 }

    // ── GCC segment styling ──────────────────────────────────────────────────

    fun updatePaymentSegmentStyle() {
        // Without GCC the buttons keep their layout styling, so nothing is restyled.
        if (!gccEnabled) return
        val tone = GccMetalTone.GOLD
        val inactiveText = DrawableUtil.textColor(this, tone, false)

        // The checked button gets the gold gradient with corner value 7f and white text, and the
        // unchecked one gets bg_segment_item with the tone's inactive text colour. Both buttons
        // are restyled on each call, so the result follows whatever isChecked states exist at call
        // time.
        cartBinding.rMetalBalance.background = if (cartBinding.rMetalBalance.isChecked)
            DrawableUtil.createGradientDrawable(this, tone, 7f, false)
        else
            ContextCompat.getDrawable(this, R.drawable.bg_segment_item)

        cartBinding.rFundBalance.background = if (cartBinding.rFundBalance.isChecked)
            DrawableUtil.createGradientDrawable(this, tone, 7f, false)
        else
            ContextCompat.getDrawable(this, R.drawable.bg_segment_item)

        cartBinding.rMetalBalance.setTextColor(
            if (cartBinding.rMetalBalance.isChecked) 0xFFFFFFFF.toInt() else inactiveText
        )
        cartBinding.rFundBalance.setTextColor(
            if (cartBinding.rFundBalance.isChecked) 0xFFFFFFFF.toInt() else inactiveText
        )
    }

    fun reloadCartItems() {
        // Rows come in this order: header, cart items, an optional empty placeholder, an optional
        // summary. Two cart items with GCC off give four rows: header, item, item, summary. An
        // empty cart with GCC on gives only the header and the empty placeholder.
        cartItems.clear()
        cartItems.add(SoukItem(itemType = SoukItemType.TYPE_HEADER))

        val rawItems = SoukCart.getCartItems()
        // Each item is prepared for display before it is added, so the adapter only receives
        // prepared items.
        rawItems.forEach { item -> item.prepareForCartDisplay() }
        cartItems.addAll(rawItems)

        if (SoukCart.getCartItems().size == 0) {
            cartItems.add(SoukItem(itemType = SoukItemType.TYPE_EMPTY_ITEM))
        }

        // With GCC on, the totals appear in the gccGoodsCharges panel through updateChargesView
        // instead of as a list row.
        if (!gccEnabled) {
            cartItems.add(SoukItem(itemType = SoukItemType.TYPE_SUMMARY))
        }
        // updateChargesView is called after replaceItems so that the panel is bound by an adapter
        // that already holds the new rows.
        cartAdapter.replaceItems(cartItems)
        updateChargesView()
    }

    fun showErrorDialog(message: String) {
        var text = message
        // A connection failure is replaced by a localized server-connection message before the
        // check below runs.
        if (text.contains("failed to connect to", ignoreCase = true)) {
            text = ATraderApp.appContext.getString(R.string.failed_connect_server)
        }
        // The match is case-insensitive and runs on the text that may already have been replaced.
        // These messages get a second button, and the positive one is labelled buy_more.
        if (text.contains("insufficient", ignoreCase = true)) {
            AlertDialog.Builder(this)
                .setTitle(AppContext.instance.alertTitle).setMessage(text)
                .setPositiveButton(ATraderApp.appContext.getString(R.string.buy_more), DialogClickListener(15))
                .setNegativeButton(android.R.string.ok, DialogClickListener(16))
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle(AppContext.instance.alertTitle).setMessage(text)
                .setPositiveButton(ATraderApp.appContext.getString(R.string.btn_ok), DialogClickListener(17))
                .show()
        }
    }

    fun updateChargesView() {
        // Without GCC the summary is a list row, so the separate panel is left untouched.
        if (!gccEnabled) return
        cartAdapter.bindSummary(cartBinding.gccGoodsCharges)
    }


    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.register(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_esouk_cart, null, false)
        // Each required view is looked up by id, and a missing one throws the NullPointerException
        // built by missingView, so a broken layout fails at startup.
        val checkoutButton = ViewBindings.findChildViewById<View>(view, R.id.btn_checkout) as Button?
            ?: throw missingView(view, R.id.btn_checkout)
        // cl_bottom, progressBar, sp_payment and toolbar_title are only checked for presence, and
        // the lookups are not kept.
        ViewBindings.findChildViewById<View>(view, R.id.cl_bottom) as ConstraintLayout?
            ?: throw missingView(view, R.id.cl_bottom)
        val chargesView = ViewBindings.findChildViewById<View>(view, R.id.gcc_goods_charges)
            ?: throw missingView(view, R.id.gcc_goods_charges)
        val chargesBinding = SummaryPanelBinding.bind(chargesView)
        val gccPaymentSegment = ViewBindings.findChildViewById<View>(view, R.id.ll_gcc_payment_segment) as LinearLayout?
            ?: throw missingView(view, R.id.ll_gcc_payment_segment)
        val paymentLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_payment) as ConstraintLayout?
            ?: throw missingView(view, R.id.ll_payment)
        val paymentSpinnerLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_payment_spinner) as ConstraintLayout?
            ?: throw missingView(view, R.id.ll_payment_spinner)
        ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
            ?: throw missingView(view, R.id.progressBar)
        val fundBalanceButton = ViewBindings.findChildViewById<View>(view, R.id.r_fund_balance) as RadioButton?
            ?: throw missingView(view, R.id.r_fund_balance)
        val metalBalanceButton = ViewBindings.findChildViewById<View>(view, R.id.r_metal_balance) as RadioButton?
            ?: throw missingView(view, R.id.r_metal_balance)
        val paymentTypeGroup = ViewBindings.findChildViewById<View>(view, R.id.rg_payment_type) as RadioGroup?
            ?: throw missingView(view, R.id.rg_payment_type)
        val cartList = ViewBindings.findChildViewById<View>(view, R.id.rv_cart) as RecyclerView?
            ?: throw missingView(view, R.id.rv_cart)
        ViewBindings.findChildViewById<View>(view, R.id.sp_payment) as Spinner?
            ?: throw missingView(view, R.id.sp_payment)
        val cartToolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
            ?: throw missingView(view, R.id.toolbar)
        ViewBindings.findChildViewById<View>(view, R.id.toolbar_title) as TextView?
            ?: throw missingView(view, R.id.toolbar_title)
        // The cast assumes the layout root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        // The binding is filled by hand from the views found above, so each field read later
        // through cartBinding has to be assigned here.
        cartBinding = ActivityAddCashRequestBinding().apply {
            btnCheckout = checkoutButton
            gccGoodsCharges = chargesBinding
            llGccPaymentSegment = gccPaymentSegment
            llPayment = paymentLayout
            llPaymentSpinner = paymentSpinnerLayout
            rFundBalance = fundBalanceButton
            rMetalBalance = metalBalanceButton
            rgPaymentType = paymentTypeGroup
            rvCart = cartList
            toolbar = cartToolbar
        }
        setContentView(root)
        setSupportActionBar(cartBinding.toolbar)
        // Only the up arrow is shown; the action bar's own title and home icon are hidden.
        supportActionBar?.setDisplayHomeAsUpEnabled(true); supportActionBar?.setDisplayShowTitleEnabled(false); supportActionBar?.setDisplayShowHomeEnabled(false)

        val session = AppContext.instance; gccEnabled = ApiUtils.isGccEnabled(session)
        // Physical accounts with GCC get two buttons with ids [1, NONE], and physical accounts
        // without GCC get one button with id 1. Other accounts get ids [1, NONE], labelled from
        // resources when the stored language code starts with ar and with fixed English text
        // otherwise. Every branch sets defaultTabId to 1.
        if (session.account.isPhysical) {
            if (gccEnabled) {
                tabLabels = arrayOf(getString(R.string.metal_balance), getString(R.string.physical_balance))
                tabIds = intArrayOf(1, NONE)
                defaultTabId = 1
            } else {
                tabLabels = arrayOf(getString(R.string.metal_balance))
                tabIds = intArrayOf(1)
                defaultTabId = 1
            }
        } else {
            tabLabels = if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").startsWith("ar", true)) arrayOf(getString(R.string.souk_opened_deals), getString(R.string.physical_balance)) else arrayOf("Opened Deals", "Fund Balance")
            tabIds = intArrayOf(1, NONE)
            defaultTabId = 1
        }

        // The listener is removed while labels and checked states are set, so these setup changes
        // do not reach RadioCheckListener. It is attached again below.
        cartBinding.rgPaymentType.setOnCheckedChangeListener(null)
        cartBinding.rMetalBalance.text = tabLabels.firstOrNull() ?: ""
        cartBinding.rMetalBalance.visibility = View.VISIBLE
        // rFundBalance is hidden when there is only one label, which is the case for physical
        // accounts without GCC.
        cartBinding.rFundBalance.visibility = if (tabLabels.size > 1) View.VISIBLE else View.GONE
        if (tabLabels.size > 1) cartBinding.rFundBalance.text = tabLabels[1]
        // indexOf gives the button position of defaultTabId, or 0 if the id is absent. With tabIds
        // [1, NONE] and a default of 1 the index is 0, so rMetalBalance starts checked.
        val initialTabIndex = tabIds.indexOf(defaultTabId).takeIf { it >= 0 } ?: 0
        cartBinding.rMetalBalance.isChecked = initialTabIndex == 0
        cartBinding.rFundBalance.isChecked = initialTabIndex == 1
        updatePaymentSegmentStyle()
        cartBinding.rgPaymentType.setOnCheckedChangeListener(RadioCheckListener(this, 0))
        // When the language code starts with ar, the up icon is swapped for ic_forward.
        if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").startsWith("ar", ignoreCase = true)) {
            cartBinding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        }
        // This call comes last because it reads gccEnabled and defaultTabId, which are set above.
        setupRecyclerView()
    }

    // Builds the exception thrown when a required view is missing from the layout
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    private fun setupRecyclerView() {
        // The adapter starts with an empty list and gets its rows from the reloadCartItems call at
        // the end of this method.
        cartAdapter    = SoukCartAdapter(ArrayList(), cartBinding.rvCart, this)
        cartAdapter.callbackEnabled = gccEnabled
        // mode takes the id of the segment button that starts checked.
        cartAdapter.mode          = defaultTabId
        cartAdapter.refreshCallback = VoidAction(this, 1)

        cartBinding.llPayment.visibility = View.VISIBLE
        // The spinner row is always hidden here, and the segment is shown in its place.
        cartBinding.llPaymentSpinner.visibility = View.GONE
        cartBinding.llGccPaymentSegment.visibility = View.VISIBLE
        cartBinding.gccGoodsCharges.root.visibility = if (gccEnabled) View.VISIBLE else View.GONE

        if (gccEnabled) {
            // The tint is cleared so that it does not colour over the gold gradient background.
            cartBinding.btnCheckout.backgroundTintList = null
            cartBinding.btnCheckout.background = DrawableUtil.createGradientDrawable(this, GccMetalTone.GOLD, 7f, false)
            cartBinding.btnCheckout.setTextColor(0xFFFFFFFF.toInt())
        }

        cartBinding.rvCart.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ESoukCartActivity)
            adapter       = this@ESoukCartActivity.cartAdapter
            // Dividers are added only in the non-GCC list, and item animations are turned off.
            if (!gccEnabled) addItemDecoration(DividerItemDecoration(context, 1))
            itemAnimator = null
        }

        cartBinding.btnCheckout.setOnClickListener(ActionClickListener2(this, 7))
        reloadCartItems()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the cart.
        if (item.itemId == android.R.id.home) { finish(); return true }
        return super.onOptionsItemSelected(item)
    }

    // ── CartHost implementation ───────────────────────────────────────────────

    override fun onItemAction(paymentType: Int) { TODO("Not yet implemented") }
    /**
     * The index goes to SoukCart unchanged, then the list is rebuilt and the main screen's cart
     * badge is updated. Adapter rows are shifted by one because of the leading header row.
     */
    override fun removeItem(itemIndex: Int) { SoukCart.removeFromCart(itemIndex); reloadCartItems(); ATraderApp.getMainActivity().updateCartBadge() }
    override fun onItemUpdated(itemIndex: Int) {}
    override fun onItemSelected(cartItemIndex: Int) {}
    override fun onBranchButtonClick(item: SoukItem) {}

}
