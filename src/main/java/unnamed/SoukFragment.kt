/*
 * Shows the souk items in a two-column grid and lets the user change a cart from each item.
 * Logged-in users also get currency tabs that filter the grid. onCreateView binds the views;
 * onActivityCreated makes the view model, routes its items into showItems and starts loading the
 * catalogue. The cart callbacks change SoukCart and then call refreshItem, which rebinds one row
 * or the whole list and updates the cart badge. The shared fields selection and loggedIn are set
 * in the lifecycle methods and read by showItems, refreshItem and setupTabs.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.global.SoukItemType
import com.lanredor.arktrader.data.model.SoukItem
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.osensetrader.osensetrader.R

class SoukFragment : BaseFragment(), SoukCartListener {

    lateinit var viewModel: SoukViewModel
    lateinit var binding: FragmentESouqBinding
    lateinit var mAdapter: SoukItemAdapter
    /**
     * The currency id the grid is filtered by, where 0 means no currency filter; logged in, it
     * comes from SoukCart.selectionVersion or from the tab the user picks.
     */
    var selection = 0
    /**
     * A snapshot of the session's login state, taken in onActivityCreated and again in onResume;
     * the other methods read this value instead of asking the session again.
     */
    var loggedIn = false

    /**
     * Logged out, the whole removal is left to SoukCart. Logged in, the last matching cart entry
     * loses one: a count of 3 becomes 2, while a count of 1 or less is set to 0 and the entry is
     * removed. The cart is saved only when an entry matched. The row is refreshed either way.
     */
    override fun removeOneFromCart(item: Int) {

        if (!ApiUtils.isLoggedIn(AppSession.instance)) {
            SoukCart.removeFromCart(item)
        } else {

            val cartItems = SoukCart.cartItems
            // If the cart holds several entries with this id, only the last one is changed.
            val soukItem = cartItems.findLast {
                it.id == item
            }
            soukItem?.let {
                if (it.itemCount > 1) {
                    it.itemCount--
                } else {
                    it.itemCount = 0
                    cartItems.remove(it)
                }

                SoukCart.saveCart()
            }

        }

        refreshItem(item)
    }

    /**
     * Adds the item and refreshes its row. For physical or Baghdad-style accounts, or logged-in
     * users, it then shows a confirmation naming the item. The name comes from the pending items
     * first and from the cart items second. If neither list has the id, no dialog appears.
     */
    override fun addToCart(item: Int) {
        SoukCart.addToCart(item)
        refreshItem(item)

        val session = AppSession.instance
        if (session.account.isPhysicalORBaghdadStyle || ApiUtils.isLoggedIn(session)) {

            val pendingItems = SoukCart.pendingItems
            val comparator = SoukCart.createComparator()
            // The sort runs in place on SoukCart's own pendingItems, so the new order persists for
            // every other reader; findLast then takes the last match in that sorted order.
            pendingItems.sortWith(comparator)
            val pendingItem = pendingItems.findLast {
                it.id == item
            }
            var cartItem: SoukItem? = null

            //Purchased item
            if (pendingItem == null) {
                val cartItems = SoukCart.getCartItems()
                cartItem = cartItems.findLast {
                    it.id == item
                }
            }
            // This local item shadows the Int parameter, so within the let block below, it refers
            // to the found SoukItem.
            val item: SoukItem? = pendingItem ?: cartItem


            item?.let {
                val alertMessage =
                    String.format(getString(R.string.add_cart_confirm), it.itemName)
                // The dialog is built on the main activity rather than this fragment's context,
                // and its only button just dismisses it.
                AlertDialog.Builder(AppUtils.getMainActivity())
                    .setTitle(AppSession.instance.alertTitle)
                    .setMessage(alertMessage)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()

            }

        }


    }

    override fun removeFromCart(item: Int) {
        SoukCart.removeFromCart(item)
        refreshItem(item)
    }

    override fun onItemSelected(item: Int) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this)[SoukViewModel::class.java]

        // Logged out, SoukCart.itemCount serves as the starting filter value, which showItems
        // compares against each item's currencyId.
        loggedIn = ApiUtils.isLoggedIn(AppSession.instance)

        selection = if (loggedIn) SoukCart.selectionVersion else SoukCart.itemCount

        viewModel.items.observe(viewLifecycleOwner) {
            showItems(it)
        }

        // The item list; the catalogue (with its branches) loads from the gateway, and its
        // GetSoukItems event refreshes the view model. Already loaded, it is shown at once.
        mAdapter = SoukItemAdapter(ArrayList(), binding.primary as RecyclerView, this)
        (binding.primary as RecyclerView).apply {
            // A grid with two items per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = mAdapter
        }
        // The callback asks the view model to refresh only when it is handed an empty list.
        SoukCart.fetchSoukItems { if (it.isEmpty()) viewModel.refresh() }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let {
            setToolbarTitle(it.getString(R.string.esouq))
        }
        getToolbarTitleView()?.let {
            it.text = activity?.getString(R.string.esouq)
        }
        val view = inflater.inflate(R.layout.e_souk_fragment, container, false)

        // The same missingId chain as elsewhere: header_divider and progressBar are only checked
        // for presence, while the list and the tab layout go into the binding.
        var missingId = R.id.header_divider
        if (ViewBindings.findChildViewById<View>(view, R.id.header_divider) != null) {
            missingId = R.id.progressBar
            if (ViewBindings.findChildViewById<View>(view, R.id.progressBar) != null) {
                missingId = R.id.rv_souk
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_souk) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tab_script_filter
                    val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tab_script_filter) as TabLayout?
                    if (tabLayout != null) {
                        val root = view as ConstraintLayout
                        binding = FragmentESouqBinding(root, recyclerView, tabLayout, 25)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Hiding removes the tabs once the binding exists. When the fragment is shown and the user is
     * logged in, it re-reads selection, rebuilds the tabs and reloads. When shown and logged out,
     * it reloads only after the adapter exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (this::binding.isInitialized) {
                (binding.secondary as TabLayout).visibility = View.GONE
            }
        } else if (loggedIn) {
            selection = SoukCart.selectionVersion
            setupTabs()
            viewModel.refresh()
        } else {
            if (this::mAdapter.isInitialized) viewModel.refresh()
        }
    }

    /**
     * Login state is read again here, so coming back after signing in or out switches the filter,
     * the tabs and the adapter layout.
     */
    override fun onResume() {
        super.onResume()

        loggedIn = ApiUtils.isLoggedIn(AppSession.instance)

        if (loggedIn) {
            selection = SoukCart.selectionVersion
            if (this::mAdapter.isInitialized)
                mAdapter.gccLayout = true
            setupTabs()
        }

        if (this::mAdapter.isInitialized)
            viewModel.refresh()

        // The menu is refreshed only for a logged-in user while this fragment is visible.
        if (loggedIn && !isHidden) {
            AppUtils.getMainActivity().refreshMenuVisibility()
        }

    }

    override fun getScreenId(): Long {
        return FragmentIds.E_SOUQ
    }

    /**
     * Logged in with selection 3, only items with currencyId 3 are kept, and the type is not
     * checked. Logged in with selection 0, only catalogue and cart items are kept. Logged out with
     * a nonzero SoukCart.itemCount, items must have that currencyId. Otherwise the list is shown
     * unfiltered.
     */
    fun showItems(list: List<SoukItem>) {
        var list = list
        if (loggedIn && selection != 0)
            list = list.filter {
                it.currencyId == selection
            }
        else if (loggedIn) {
            val availableItems = list.filter {
                it.itemType == SoukItemType.TYPE_CATALOGUE
                        || it.itemType == SoukItemType.TYPE_CART
            }
            list = availableItems
        } else if (!loggedIn && SoukCart.itemCount != 0) {
            list = list.filter {
                it.currencyId == SoukCart.itemCount
            }
        }
        // The adapter's items are replaced, and priceViews is rebuilt with one fresh TextView per
        // item, so both lists have the same size.
        mAdapter.items.clear()
        mAdapter.items.addAll(list)
        mAdapter.priceViews.clear()
        val size = mAdapter.items.size
        val itemViews = ArrayList<TextView>(size)
        for (i in 0 until size) {
            itemViews.add(TextView(AppUtils.getAppContext()))
        }
        mAdapter.priceViews = itemViews
        mAdapter.notifyDataSetChanged()

        // Items in currencies 2 and 2 give one distinct id and hide the currency name; 2 and 5
        // show it; if every currencyId is 0 or below, none are counted and the name stays visible.
        val distinctCurrencies = ArrayList<Int>()
        mAdapter.items.forEach { item ->
            if (item.currencyId > 0 && !distinctCurrencies.contains(item.currencyId)) {
                distinctCurrencies.add(item.currencyId)
            }
        }
        mAdapter.hideCurrencyName = distinctCurrencies.size == 1

        // Images are preloaded only for a logged-in user, and only for the filtered list.
        if (loggedIn) {
            GlideImages.preloadImages(
                requireContext(),
                ArrayList(list.map {
                    it.itemImageURL
                })
            )
        }

    }

    /**
     * Logged in, only the first row whose id matches is rebound with the "cart" payload, and a
     * missing id rebinds nothing. Logged out, every row is rebound and the view model reloads. The
     * cart badge is updated even before the adapter exists.
     */
    fun refreshItem(item: Int?) {
        if (this::mAdapter.isInitialized) {
            mAdapter.let {
                if (loggedIn) {
                    if (it.items.isNotEmpty()) {
                        val itemIndex = it.items.indexOfFirst {
                            it.id == item
                        }
                        if (itemIndex >= 0)
                            it.notifyItemChanged(itemIndex, "cart")
                    }
                } else {
                    it.notifyDataSetChanged()
                    viewModel.refresh()
                }
            }
        }
        AppUtils.getMainActivity().updateCartBadge()
    }

    /**
     * Listeners and tabs are cleared first, so the repeated calls from onResume and
     * onHiddenChanged never stack listeners or duplicate tabs.
     */
    fun setupTabs() {

        val tabLayout = binding.secondary as TabLayout

        val inflater = layoutInflater

        val onCurrencySelected = { currencyId: Int ->
            selection = currencyId
            viewModel.refresh()
        }

        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()

        tabLayout.visibility = View.VISIBLE

        // "All" tab, tagged with currency id 0
        val allTab = tabLayout.newTab()

        allTab.setCustomView(AppUtilHub.createTabView(inflater, tabLayout, null))

        allTab.setTag(0)

        tabLayout.addTab(allTab)

        SymbolRepository.currencySymbols().forEach { symbol ->

            val tab = tabLayout.newTab()

            tab.setCustomView(AppUtilHub.createTabView(inflater, tabLayout, symbol))

            // Currency tabs are tagged with their Symbol, while the "All" tab carries the Int 0;
            // the lookup below handles both kinds of tag.
            tab.setTag(symbol)

            tabLayout.addTab(tab)

        }

        // The listener is registered only after every tab exists, so the automatic selection of
        // the first added tab does not reach onCurrencySelected.
        tabLayout.addOnTabSelectedListener(TabSelectionListener(tabLayout, onCurrencySelected))

        // The search starts after "All". With selection 4 and currency tabs tagged with ids 2 and
        // 4, it gives index 2; if no tab matches, it falls back to 0, the "All" tab.
        val selectedIndex = if (selection != 0) {
            (1 until tabLayout.tabCount).firstOrNull { index ->
                val tag = tabLayout.getTabAt(index)?.tag
                val intValue = if (tag is Symbol)
                    tag.id
                else if (tag is Int)
                    tag
                else 0

                intValue == selection
            } ?: 0
        } else 0

        // The selection is posted, so it is made after this method returns rather than while the
        // tabs are being rebuilt.
        tabLayout.post {
            tabLayout.getTabAt(selectedIndex)?.select()
        }

    }

}
