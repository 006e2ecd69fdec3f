package com.lanredor.arktrader.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.repository.SymbolOrderRepository
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.viewmodel.AddSymbolViewModel
import unnamed.AppContainer
import unnamed.ClickHandler
import unnamed.ClickHolder

/**
 * The add-symbol wizard: the quotable symbols (currency type 1, as QuotesViewModel lists) that the
 * watchlist does not hold yet, a tap picking one (RecyclerClickListener kind 1). Back walks the wizard's steps backwards (ClickHandler kind 0)
 * and closes the screen from the first step; the picked symbols then join the end of the
 * watchlist, which is saved with the account.
 */
class AddSymbolActivity : BaseActivity() {

    lateinit var addSymbolViewModel: AddSymbolViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AppContainer.setup(this)
        super.onCreate(savedInstanceState)
        addSymbolViewModel = ViewModelProvider(this)[AddSymbolViewModel::class.java]
        onBackPressedDispatcher.addCallback(this, ClickHandler(this, 0))
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ClickHolder(SymbolRepository.getSymbols().filter { !it.isChecked && it.currencyTypeId == 1 }, addSymbolViewModel, 1)
        setContentView(list)
    }

    override fun finish() {
        val picked = addSymbolViewModel.symbols
        if (picked.isNotEmpty()) {
            // the listed symbols keep the saved order (QuotesViewModel.initSymbolsList, a drag); any
            // not in it follow
            val order = SymbolRepository.getSavedSymbolIds().split("|")
            val listed = SymbolRepository.getSymbols().filter { it.isChecked }
                .sortedBy { order.indexOf(it.id.toString()).let { i -> if (i < 0) order.size else i } }
            SymbolOrderRepository.saveSymbolIds((listed + picked).map { it.id.toString() })
        }
        super.finish()
    }
}
