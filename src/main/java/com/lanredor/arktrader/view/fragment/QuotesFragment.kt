package com.lanredor.arktrader.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppUtils
import unnamed.MultiPurposeHandler
import unnamed.ServerRepository
import com.lanredor.arktrader.view.AddSymbolActivity
import com.osensetrader.osensetrader.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.DoTradeActivity
import java.util.Observable
import java.util.Observer
import unnamed.AccountObservable
import unnamed.DropDownReceivers
import unnamed.QuotesFragmentBinding
import androidx.lifecycle.ViewModelProvider
import com.lanredor.arktrader.view.viewmodel.QuotesViewModel
import unnamed.MenuItemClickHandler
import unnamed.QueryTextListener
import unnamed.SymbolAdapter
import unnamed.SymbolListObserver
import com.lanredor.arktrader.data.repository.SymbolRepository
import unnamed.SymbolOptionsDialog
import unnamed.SymbolSimpleAdapter

/**
 * The live quotes screen: the watchlist's symbols (QuotesViewModel) in rows, simple
 * (SymbolSimpleAdapter) or advanced (SymbolAdapter). The price feed notifies AccountObservable
 * after each tick, and the rows are refreshed with the new prices.
 */
class QuotesFragment : BaseFragment(), Observer {

    lateinit var binding: QuotesFragmentBinding
    lateinit var mAdapter: SymbolAdapter
    lateinit var mSimpleAdapter: SymbolSimpleAdapter

    /** The watchlist: which symbols the screen lists, in order (QuotesViewModel). */
    lateinit var viewModel: QuotesViewModel

    /** True while rows are being picked through their check boxes; taps on rows are ignored then. */
    var inSelectionMode = false

    /** True when the advanced rows are shown instead of the simple ones. */
    @JvmField
    var isAdvanced = false

    /** The symbols ticked in selection mode. */
    val selectedSymbols = ArrayList<Symbol>()

    /**
     * Whether the symbol catalogue had loaded when the list was last built: an empty list then
     * means an empty watchlist, not symbols still to come (SymbolListObserver's empty label).
     */
    @JvmField
    var isLoaded = false

    /** The server hides one-click trading (ServerRepository.hideOneClickLiveData, SymbolListObserver kind 1). */
    @JvmField
    var isOneClickHidden = ServerRepository.currentServer.hideOneClick

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuotesFragmentBinding.inflate(inflater, container, false)
        mAdapter = SymbolAdapter(this, this, this)
        mSimpleAdapter = SymbolSimpleAdapter(this, this, null, null)
        binding.quotesList.layoutManager = LinearLayoutManager(requireContext())
        binding.quotesList.adapter = if (isAdvanced) mAdapter else mSimpleAdapter
        // A row dragged to another place moves there in the saved watchlist too.
        binding.quotesList.dragListener = QuotesItemDragListener(this)
        // With one-click trading on, a tap on a row's buy or sell price opens the ticket for that
        // side at once (MultiPurposeHandler.onItemTouch).
        updateOneClickState()
        val taps = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent) = true
        })
        binding.quotesList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val row = rv.findChildViewUnder(e.x, e.y)
                if (taps.onTouchEvent(e) && row != null && mSimpleAdapter.oneClick) {
                    MultiPurposeHandler(this@QuotesFragment, 0).onItemTouch(row, rv.getChildAdapterPosition(row), e)
                }
                return false
            }
        })
        viewModel = ViewModelProvider(this)[QuotesViewModel::class.java]
        // The list (with its empty label) and the server's one-click flag each have their observer.
        viewModel.selectedSymbolsData.observe(viewLifecycleOwner, SymbolListObserver(this, 0))
        ServerRepository.getInstance().hideOneClickLiveData.observe(viewLifecycleOwner, SymbolListObserver(this, 1))
        // Typing in the search box lists the matching symbols only (filterByTab).
        binding.searchView.setOnQueryTextListener(QueryTextListener { submitList(filterByTab(viewModel.selectedSymbols)); true })
        // The catalogue may have loaded since the view model was made.
        isLoaded = SymbolRepository.symbols.isNotEmpty()
        viewModel.initSymbolsList()
        return binding.root
    }

    init {
        setHasOptionsMenu(true)
    }

    /**
     * The toolbar: "add symbol" opens the add-symbol wizard, "favourites" lists the favourites
     * alone, "search" opens or closes the search box (MenuItemClickHandler).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_quotes, menu)
        menu.findItem(R.id.search_item).setOnMenuItemClickListener(MenuItemClickHandler(this, 1))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_symbol_item -> startActivity(Intent(activity, AddSymbolActivity::class.java))
            // The favourites alone, or the whole watchlist again (QuotesViewModel's saved selection).
            R.id.favourites_item -> {
                viewModel.useSavedSelection = !viewModel.useSavedSelection
                item.isChecked = viewModel.useSavedSelection
                viewModel.initSymbolsList()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * One-click trading is on when the user switched it on (IsOneClickTradingEnabled) and the
     * server does not hide it (hideOneClick). True when that changed what the rows show.
     */
    fun updateOneClickState(): Boolean {
        val on = AppUtils.getPrefs().pull("IsOneClickTradingEnabled", false) && !isOneClickHidden
        if (mSimpleAdapter.oneClick == on) return false
        mSimpleAdapter.oneClick = on
        return true
    }

    /** Binds the rows again in the layout of the current mode. */
    fun setupLayout() {
        binding.quotesList.adapter = if (isAdvanced) mAdapter else mSimpleAdapter
        updateButtonLabels()
    }

    /** A tapped symbol's options: favourite, details, price alert. */
    fun showSymbolOptions(symbol: Symbol) {
        SymbolOptionsDialog(this, symbol).show()
    }

    override fun onResume() {
        super.onResume()
        AccountObservable.instance.addObserver(this)
    }

    override fun onPause() {
        AccountObservable.instance.deleteObserver(this)
        super.onPause()
    }

    /**
     * A tick arrived: the listed symbols, the same objects the feed updates, are shown with their
     * new prices and holding labels.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (view == null) return
        isLoaded = SymbolRepository.symbols.isNotEmpty()
        viewModel.update(o, arg)
        submitList(filterByTab(viewModel.selectedSymbols))
    }

    /** Shows these symbols in the rows. */
    fun submitList(symbols: List<Symbol>) {
        if (isAdvanced) mAdapter.setSymbols(symbols) else mSimpleAdapter.updateSymbols(symbols)
    }

    /**
     * The symbols the screen shows: while the search box is open, those whose name contains its
     * text (ignoring case); otherwise all of them.
     */
    fun filterByTab(symbols: List<Symbol>): List<Symbol> {
        val query = binding.searchView.query?.toString().orEmpty().trim()
        if (binding.searchContainer.visibility != View.VISIBLE || query.isEmpty()) return symbols
        return symbols.filter { it.name.contains(query, ignoreCase = true) }
    }

    /** Closes the search box: its text is cleared and the whole list shows again. */
    fun clearSearch() {
        binding.searchView.setQuery("", false)
        binding.searchContainer.visibility = View.GONE
        submitList(filterByTab(viewModel.selectedSymbols))
    }

    /** The check box of an advanced row was clicked: the symbol's selection flips. */
    fun onCheckChange(symbol: Symbol) {
        symbol.isChecked = !symbol.isChecked
        dealSelectedSymbols(DropDownReceivers.Response_Selecting, symbol, true)
    }

    /**
     * Keeps [selectedSymbols] in step with the symbol's isChecked; with [notify] the row labels are
     * refreshed.
     */
    fun dealSelectedSymbols(reason: DropDownReceivers, symbol: Symbol, notify: Boolean) {
        selectedSymbols.removeAll { it.id == symbol.id }
        if (symbol.isChecked) selectedSymbols.add(symbol)
        if (notify) updateButtonLabels()
    }

    /** Binds the rows again, so their buttons and labels show the current state. */
    fun updateButtonLabels() {
        if (isAdvanced) mAdapter.notifyDataSetChanged() else mSimpleAdapter.notifyDataSetChanged()
    }

    /** Opens the order ticket for [symbol]. */
    fun clickDetails(symbol: Symbol) {
        val intent = Intent(activity, DoTradeActivity::class.java)
        intent.putExtra("SymbolId", symbol.id)
        intent.putExtra("SymbolName", symbol.name)
        startActivity(intent)
    }
}
