package unnamed

import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.osensetrader.osensetrader.R

/**
 * A quoted symbol's options: add it to or remove it from the favourites, its details, a price
 * alert (SymbolMenuClickListener modes 0, 1 and 2).
 */
class SymbolOptionsDialog(fragment: QuotesFragment, symbol: Symbol) : BottomSheetDialog(fragment.requireContext()) {
    init {
        val favourites = AppUtils.getPrefs().pull(AppContext.getInstance().userId, "").split("|")
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        listOf(
            if (symbol.id.toString() in favourites) R.string.remove_favourite else R.string.add_favourite,
            R.string.symbol_details,
            R.string.price_alert
        ).forEachIndexed { mode, label ->
            layout.addView(Button(context).apply {
                setText(label)
                setOnClickListener(SymbolMenuClickListener(mode, this@SymbolOptionsDialog, symbol, fragment))
            })
        }
        setContentView(layout)
    }
}
