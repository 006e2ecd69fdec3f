package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.view.fragment.BaseFragment

/**
 * The profit calculator, the margin calculator's sibling: the symbol is picked from the same
 * drop-down of money symbols, and the amount is stepped by the auto-repeating + and - buttons
 * (AutoRepeatTimer) through [viewModel]. The symbol list is reloaded (DispatchObserver) when the
 * symbols change, while the fragment is added and has its views.
 */
class CalculateProfitFragment : BaseFragment() {

    /** The calculator's views; null while they are not there, and the reload then skips. */
    @JvmField
    var binding: ChartViewBinding? = null

    lateinit var viewModel: AmountViewModel

    private var symbols: List<Symbol> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AmountViewModel::class.java]
    }

    /** Fills the symbol field's drop-down with the money symbols (currency type 1), by name. */
    fun loadSymbols() {
        val b = binding ?: return
        symbols = SymbolRepository.getSymbols().filter { it.currencyTypeId == 1 }.sortedBy { it.name }
        b.currencyPairView.setAdapter(SymbolDropdownAdapter(requireContext(), symbols))
        b.currencyPairView.threshold = 1
    }

    /** Opens the symbol drop-down with every symbol listed, not only those matching the text. */
    fun showSymbolDropDown() {
        val b = binding ?: return
        (b.currencyPairView.adapter as? SymbolDropdownAdapter)?.filter?.filter(null)
        b.currencyPairView.showDropDown()
    }
}
