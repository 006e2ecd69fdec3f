/*
 * Runs the cart screen as a fragment. It finds its views by hand into a CartBinding, fills the
 * list from the shared cart, and lets the user switch between two balance modes with a radio
 * group. onCreateView must run before onActivityCreated, because the latter reads binding to
 * create or reattach the adapter, set up the list and checkout button, and call
 * setupBalanceOptions. selectedTab is the shared state: setupBalanceOptions and the radio listener
 * write it and copy it into adapter.mode, so the rows redraw for the chosen balance. Removing an
 * item goes through removeItem, which updates the cart, rebuilds the list and refreshes the badge.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.SoukItemType
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.lanredor.arktrader.view.gcc.GccMetalTone
import com.google.android.material.tabs.TabLayout
import com.osensetrader.osensetrader.R

class ModeController : BaseFragment(), CartHost {
    private lateinit var binding: CartBinding
    var adapter: SoukCartAdapter? = null

    /**
     * Mode value, where 0 is the first (fund) balance and 1 the second. The fragment instance
     * outlives its view, so the value survives view recreation, and setupBalanceOptions uses it to
     * restore the checked button.
     */
    var selectedTab = 0

    /**
     * Whether checkout on the fund-balance tab (0) buys the cart as market orders, one per unit
     * (ActionClickListener2 case 9), instead of a cart checkout. Nothing in the app turns it on.
     */
    var marketBuyEnabled = false
    /**
     * Read again on each onActivityCreated. When true, the checkout and radio buttons get the gold
     * gradient style, list dividers are left out, and the tab labels become physical and metal
     * balance.
     */
    private var useGccStyle = false
    /**
     * Reused list that refreshCart clears and refills before handing it to the adapter.
     */
    private val cartItems = arrayListOf<SoukItem>() // Local Cache

    // Data to hold dynamic labels
    private var tabTitles = arrayOf<String>("Fund Balance", "Opened Deals")
    /**
     * Maps each visible radio position to a mode value. For a physical account without useGccStyle
     * it is [1], so the single visible button stands for mode 1.
     */
    var tabIndices = intArrayOf(0, 1)

    override fun onActivityCreated(
        savedInstanceState: Bundle?,
    ) {
        super.onActivityCreated(savedInstanceState)
        // Set before the branch below, because both branches read it for the adapter flag and
        // setup.
        useGccStyle = ApiUtils.isGccEnabled(AppContext.instance)
        // The adapter outlives the view, so when the view is recreated its mode and callback flag
        // are reapplied and it is attached to the new list and checkout button.
        if (adapter == null) {
            // Starts empty; the refreshCart call at the end of this method fills it from the cart.
            adapter = SoukCartAdapter(ArrayList<SoukItem>(), binding.rv_cart, this)
            adapter?.callbackEnabled = useGccStyle
            adapter?.mode = selectedTab

            binding.rv_cart.setup()

            binding.btn_checkout.setOnClickListener(ActionClickListener2(this, 9))
            setupBalanceOptions()
        } else {
            adapter?.callbackEnabled = useGccStyle
            adapter?.mode = selectedTab
            binding.rv_cart.setup()
            binding.btn_checkout.setOnClickListener(ActionClickListener2(this, 9))
            setupBalanceOptions()
        }
        binding.apply {
            tab_script_filter.isVisible = false
            ll_payment.isVisible = true
            ll_payment_spinner.isVisible = false
            ll_gcc_payment_segment.isVisible = true
            gcc_goods_charges.root.isVisible = false
            if (useGccStyle) {
                // The tint is cleared first, or the theme tint would be drawn over the gradient
                // background set next.
                btn_checkout.backgroundTintList = null
                btn_checkout.background =
                    DrawableUtil.createGradientDrawable(
                        requireContext(),
                        GccMetalTone.GOLD,
                        7f,
                        stroke = false,
                    )
                btn_checkout.setTextColor(Color.WHITE)
            }
        }
        // The adapter exists by this point, so refreshCart does not return early here.
        refreshCart() // Initial Load
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, ForegroundSyncAction(true))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        activity?.let { setToolbarTitle(it.getString(R.string.cart_title)) }
        // The title is set on both the toolbar and its title view.
        getToolbarTitleView()?.let { it.text = activity?.getString(R.string.cart_title) }
        val view = inflater.inflate(R.layout.fragment_esouk_cart, container, false)

        // Id of the view looked up last, reported when a required view is missing
        var missingId = 0
        fun find(id: Int): View? {
            missingId = id
            return ViewBindings.findChildViewById<View>(view, id)
        }

        val cartBinding =
            run {
                val btnCheckout = find(R.id.btn_checkout) as Button? ?: return@run null
                // cl_bottom, progressBar and sp_payment are only checked for presence and are not
                // kept in CartBinding, yet a missing one still throws.
                find(R.id.cl_bottom) as ConstraintLayout? ?: return@run null
                val goodsChargesView = find(R.id.gcc_goods_charges) ?: return@run null
                val goodsCharges = SummaryPanelBinding.bind(goodsChargesView)
                val gccPaymentSegment = find(R.id.ll_gcc_payment_segment) as LinearLayout? ?: return@run null
                val payment = find(R.id.ll_payment) as ConstraintLayout? ?: return@run null
                val paymentSpinner = find(R.id.ll_payment_spinner) as ConstraintLayout? ?: return@run null
                find(R.id.progressBar) as ProgressBar? ?: return@run null
                val fundBalance = find(R.id.r_fund_balance) as RadioButton? ?: return@run null
                val metalBalance = find(R.id.r_metal_balance) as RadioButton? ?: return@run null
                val paymentType = find(R.id.rg_payment_type) as RadioGroup? ?: return@run null
                val cartList = find(R.id.rv_cart) as RecyclerView? ?: return@run null
                find(R.id.sp_payment) as Spinner? ?: return@run null
                val scriptFilter = find(R.id.tab_script_filter) as TabLayout? ?: return@run null
                CartBinding(
                    view as ConstraintLayout,
                    btnCheckout,
                    goodsCharges,
                    gccPaymentSegment,
                    payment,
                    paymentSpinner,
                    fundBalance,
                    metalBalance,
                    paymentType,
                    cartList,
                    scriptFilter,
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId),
            )
        binding = cartBinding
        return cartBinding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The list is rebuilt from the cart each time the fragment is shown again, so changes made
        // while it was hidden appear. Nothing is rebuilt until the adapter exists.
        if (!hidden && adapter != null) {
            refreshCart()
        }
    }

    /**
     * The Up button navigates back only when the account's homeNavigatesBack is set; otherwise
     * default menu handling applies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home &&
            AppContext.instance.account.homeNavigatesBack
        ) {
            AppUtils.getMainActivity().navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    // Configures the cart list
    private fun RecyclerView.setup() {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity)
        // Inside this extension, adapter alone would mean RecyclerView.adapter, hence the
        // qualified this. The !! requires the fragment adapter to be assigned before setup runs,
        // which both branches of onActivityCreated do.
        adapter = this@ModeController.adapter!!
        if (!useGccStyle) {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // With no animator, replaceItems and notifyDataSetChanged redraw rows at once instead of
        // animating changes.
        itemAnimator = null
    }

    // --- CartHost Implementation ---
    override fun onItemAction(position: Int) {
    }

    override fun onItemSelected(position: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemUpdated(position: Int) {
    }

    override fun onBranchButtonClick(item: SoukItem) {
    }

    override fun removeItem(position: Int) {
        // The position goes straight to the cart as an index. refreshCart puts cart items first in
        // the same order, so row positions of real items match cart indices, and the placeholder
        // and summary rows follow them.
        SoukCart.removeFromCart(position)
        refreshCart()
        AppUtils.getMainActivity().updateCartBadge()
    }

    // --- Core Logic ---
    fun updateRadioStyles() {
        // Without useGccStyle the default radio drawables and colours stay untouched.
        if (!useGccStyle) {
            return
        }
        val context = binding.root.context
        // Unchecked buttons use this gold text colour, while the checked one gets white text on
        // the gold gradient.
        val activeColor = DrawableUtil.textColor(context, GccMetalTone.GOLD, false)

        // Material segmented style
        binding.r_fund_balance.background =
            if (binding.r_fund_balance.isChecked) {
                DrawableUtil.createGradientDrawable(context, GccMetalTone.GOLD, 7f, false)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_segment_item)
            }

        binding.r_metal_balance.background =
            if (binding.r_metal_balance.isChecked) {
                DrawableUtil.createGradientDrawable(context, GccMetalTone.GOLD, 7f, false)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_segment_item)
            }

        binding.r_fund_balance.setTextColor(
            if (binding.r_fund_balance.isChecked) Color.WHITE else activeColor,
        )
        binding.r_metal_balance.setTextColor(
            if (binding.r_metal_balance.isChecked) Color.WHITE else activeColor,
        )
    }

    /**
     * Example: a physical account without useGccStyle gets titles [metal balance] and indices [1],
     * and selectedTab is forced to 1. checkedIndex is indexOf(1) = 0, so the first button,
     * r_fund_balance, is checked and labelled metal balance while the mode is 1.
     */
    private fun setupBalanceOptions() {
        // 1. Determine which tabs to show
        if (useGccStyle) {
            tabTitles =
                arrayOf(
                    getString(R.string.physical_balance),
                    getString(R.string.metal_balance),
                )
            tabIndices = intArrayOf(0, 1)
            // Any stored value outside the shown indices falls back to mode 0.
            if (!tabIndices.contains(selectedTab)) {
                selectedTab = 0
            }
        } else
            if (AppContext.instance.account.isPhysical) {
                tabTitles = arrayOf(getString(R.string.metal_balance))
                tabIndices = intArrayOf(1)
                // Force to Metal View if Fund is hidden
                selectedTab = 1
            } else {
                // Show both
                tabTitles = arrayOf(
                    getString(R.string.physical_balance),
                    getString(R.string.souk_opened_deals)
                )
                tabIndices = intArrayOf(0, 1)
                if (!tabIndices.contains(selectedTab)) {
                    selectedTab = 0
                }
            }

        // 2. Setup Radio Buttons (First button gets first text, Second button gets second text)
        binding.rg_payment_type.setOnCheckedChangeListener(null)

        // The group listener was detached just above, so setting isChecked below does not fire it
        // and overwrite selectedTab.
        binding.r_fund_balance.text = tabTitles.firstOrNull() ?: ""
        // 1. Always show the first button
        binding.r_fund_balance.visibility = View.VISIBLE

        // 2. Configure/Show the second button (Only if it exists/is needed)
        binding.r_metal_balance.visibility = if (tabTitles.size > 1) View.VISIBLE else View.GONE
        // Only set text if we need it
        if (tabTitles.size > 1) {
            binding.r_metal_balance.text = tabTitles[1]
        }

        var checkedIndex = tabIndices.indexOf(selectedTab)
        // A mode missing from tabIndices gives -1, so the first button is checked instead.
        if (checkedIndex < 0) checkedIndex = 0

        // Index 0 -> First Button (Top)
        // Index 1 -> Second Button (Bottom)
        binding.r_fund_balance.isChecked = checkedIndex == 0
        binding.r_metal_balance.isChecked = checkedIndex == 1

        // No notify here, because onActivityCreated calls refreshCart afterwards, which redraws
        // the list.
        adapter?.mode = selectedTab

        updateRadioStyles() // <-- Update styles initially

        binding.rg_payment_type.setOnCheckedChangeListener { _, _ ->
            selectedTab = if (binding.rg_payment_type.checkedRadioButtonId == R.id.r_fund_balance) {
                0
            } else {
                1
            }
            adapter?.mode = selectedTab
            // A full refresh, since a mode change can affect every row.
            adapter?.notifyDataSetChanged()
            updateRadioStyles()
        }
    }

    /**
     * The charges panel stays hidden in this screen, so the charges are redrawn in the list's
     * summary row.
     */
    fun updateChargesView() {
        adapter?.notifySummaryChanged()
    }

    private fun refreshCart() {
        // Returns quietly before onActivityCreated has created the adapter.
        if (adapter == null) return

        // Rebuild the adapter list from the cart
        cartItems.clear()
        val list = SoukCart.getCartItems()
        for (item in list) {
            // Each cart item is prepared before the list takes it.
            item.prepareForCartDisplay()
        }
        cartItems.addAll(list)
        // Example: two cart items give three rows (two items and the summary), while an empty cart
        // gives two rows (the empty placeholder and the summary). The summary row is always last.
        if (list.isEmpty()) {
            cartItems.add(SoukItem(itemType = SoukItemType.TYPE_EMPTY_ITEM))
        }
        cartItems.add(SoukItem(itemType = SoukItemType.TYPE_SUMMARY))
        adapter!!.replaceItems(cartItems)
    }

    fun showMessage(message: String) {
        // Friendly Error Mapping
        val customMessage: String =
            if (message.contains("failed to connect to", ignoreCase = true)) {
                AppUtils.getAppContext().getString(R.string.failed_connect_server)
            } else {
                message
            }

        // Nothing is shown when the fragment has no activity.
        activity?.let { context ->
            if (customMessage.contains("insufficient opened deals", ignoreCase = true)) {
                val displayMessage = getString(R.string.insufficient_deal)
                AlertDialog
                    .Builder(context)
                    .setTitle(AppContext.instance.account.username)
                    .setMessage(displayMessage)
                    .setPositiveButton(AppUtils.getAppContext().getString(R.string.buy_more)) { _, _ -> }
                    .setNegativeButton(android.R.string.ok) { _, _ -> }
                    .show()
            } else {
                // For fund balance errors
                val displayMessage =
                    if (customMessage.contains("insufficient fund", ignoreCase = true)) {
                        getString(R.string.insufficient_fund)
                    } else {
                        customMessage
                    }
                AlertDialog
                    .Builder(context)
                    .setTitle(AppContext.instance.account.username)
                    .setMessage(displayMessage)
                    .setPositiveButton(AppUtils.getAppContext().getString(R.string.btn_ok)) { _, _ -> }
                    .show()
            }
        }
    }
}
