/*
 * Routes a dropdown item click to one of three screens, chosen by type: 0 treats fragment as a
 * MarginCalculatorFragment, 1 as a CalculateProfitFragment, and any other value as a
 * DoTradeActivity. The type passed in must therefore match the object given as fragment, or the
 * cast throws. For the two fragments it hides the soft keyboard, then either hands over the
 * clicked Symbol or, when the item is not a Symbol, has the fragment re-read its selection and
 * refresh dependent values. For the activity it takes the symbol from the adapter's filtered list
 * and updates the activity's text field, state and details.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.DoTradeActivity
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class CurrencyPairItemClickListener(val fragment: Any, val type: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        when (type) {
            0 -> {

                fragment as MarginCalculatorFragment

                val view: MaterialAutoCompleteTextView = fragment.binding.spinnerCurrencyPair as MaterialAutoCompleteTextView
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )

                // as? yields null when the adapter's item is not a Symbol, which sends control to
                // the fallback branch instead of throwing.
                var symbol = parent!!.getItemAtPosition(position) as? Symbol

                if (symbol != null)
                    fragment.selectSymbol(symbol);
                else {
                    // With no Symbol item, the fragment re-derives its own selection, then
                    // refreshes the price label and the amount, in that order.
                    fragment.selectCurrencyPair()
                    fragment.updatePriceLabel()
                    fragment.updateAmountFromPolicy()
                }
            }
            1 -> {
                fragment as CalculateProfitFragment

                val view: MaterialAutoCompleteTextView = fragment.binding.spinnerCurrencyPair as MaterialAutoCompleteTextView
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )

                var symbol = parent!!.getItemAtPosition(position) as? Symbol

                if (symbol != null)
                    fragment.selectSymbol(symbol);
                else {
                    fragment.selectCurrentSymbol()
                    fragment.updatePrices()
                }
            }
            else ->{

                // With any other adapter type the click does nothing.
                val adapter = parent!!.adapter as? SymbolDropdownAdapter
                if (adapter != null) {
                    // position indexes the filtered list, so once typing narrows the dropdown,
                    // position 0 is the first match and not the first symbol overall.
                    val symbol = adapter.filteredSymbols.get(position)
                    if (symbol != null) {

                        val activity = this.fragment as DoTradeActivity

                        val symbolDropdown = activity.binding.symbolDropdown
                        // Passing false stops setText from re-running the dropdown filter on the
                        // chosen name.
                        symbolDropdown.setText(symbol.name, false)

                        activity.selectedSymbol = symbol
                        activity.onSymbolNameChanged(symbol.name)

                        activity.refreshTradeDetails()
                    }
                }
            }
        }
    }
}
