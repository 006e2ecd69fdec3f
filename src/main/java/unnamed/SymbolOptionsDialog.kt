package unnamed

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.osensetrader.osensetrader.R

/**
 * A symbol's options, one button each, labelled by labels; the button at index i gets the listener
 * listener(i, this). On the quotes screen: add it to or remove it from the favourites, its details,
 * a price alert (SymbolMenuClickListener modes 0, 1 and 2).
 */
class SymbolOptionsDialog(context: Context, labels: List<Int>, listener: (Int, SymbolOptionsDialog) -> View.OnClickListener) :
    BottomSheetDialog(context) {

    constructor(fragment: QuotesFragment, symbol: Symbol) : this(fragment.requireContext(),
        listOf(favouriteLabel(symbol), R.string.symbol_details, R.string.price_alert),
        { mode, dialog -> SymbolMenuClickListener(mode, dialog, symbol, fragment) })

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        labels.forEachIndexed { index, label ->
            layout.addView(Button(context).apply {
                setText(label)
                setOnClickListener(listener(index, this@SymbolOptionsDialog))
            })
        }
        setContentView(layout)
    }

    companion object {
        /** "Remove" for a symbol among the account's favourites, else "add". */
        @JvmStatic
        fun favouriteLabel(symbol: Symbol): Int {
            val favourites = AppUtils.getPrefs().pull(AppContext.getInstance().userId, "").split("|")
            return if (symbol.id.toString() in favourites) R.string.remove_favourite else R.string.add_favourite
        }
    }
}
