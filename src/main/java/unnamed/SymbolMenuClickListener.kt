/*
 * Handles a tap on a symbol's menu option, chosen by mode. Mode 0 toggles the symbol's id in a
 * favorites string kept in preferences under the user id. Mode 1 opens DetailsActivity, and any
 * other value opens AddAlertActivity; both pass the id as the SymbolId extra. The secondary
 * constructor fixes mode at 0. The toggle path needs a non-null dialog and ends by having the
 * fragment's view model rebuild its symbol list, while the other two paths accept a null dialog.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.AddAlertActivity
import com.lanredor.arktrader.view.DetailsActivity
import com.lanredor.arktrader.view.fragment.QuotesFragment

class SymbolMenuClickListener(val mode: Int, val dialog: SymbolOptionsDialog?, val symbol: Symbol, val fragment: QuotesFragment): View.OnClickListener
{
    constructor(symbol: Symbol, dialog: SymbolOptionsDialog?, fragment: QuotesFragment) : this(0, dialog, symbol, fragment)

    override fun onClick(v: View?) {
        val symbol = this.symbol
        val fragment = this.fragment
        val dialog = this.dialog

        when (mode) {
            0 -> {
                // Toggles the symbol in the favorites list stored under the current account
                val prefKey = AppContext.getInstance().userId
                if(AppUtils.getPrefs().exists(prefKey))
                {
                    val text = AppUtils.getPrefs().pull(prefKey, "")

                    val favList = ArrayList<String>()
                    // Ids are joined by "|", e.g. "3|17"; toggling 17 leaves "3", toggling 5 gives
                    // "3|17|5".
                    var arr = text.split("|").toTypedArray()
                    favList.addAll(arr)

                    // This handles a scenario where no favorites exist.
                    if (text == "")
                        // Splitting an empty string yields one empty element, which would
                        // otherwise be kept and joined back as a blank entry.
                        favList.clear()


                    // remove drops only the first match, so a duplicated id needs two taps to
                    // disappear.
                    if (favList.contains(symbol.id.toString()))
                        favList.remove(symbol.id.toString())
                    else
                        favList.add(symbol.id.toString())

                    AppUtils.getPrefs().push(prefKey, favList.joinToString("|"))
                }
                else
                {
                    // With no stored entry yet, the id alone becomes the value.
                    AppUtils.getPrefs().push(prefKey, symbol.id.toString())
                }

                // Throws here when the listener was built with a null dialog.
                dialog!!.dismiss()
                fragment.viewModel.initSymbolsList()

                return
            }
            1 -> {
                dialog?.dismiss()
                val intent = Intent(fragment.activity, DetailsActivity::class.java)
                intent.putExtra("SymbolId", symbol.id)
                fragment.startActivity(intent)
            }
            else -> {
                dialog?.dismiss()
                val intent = Intent(fragment.activity, AddAlertActivity::class.java)
                intent.putExtra("SymbolId", symbol.id)
                // Every alert opened from this menu is sent with AlertActionType 0.
                intent.putExtra("AlertActionType", 0)
                fragment.startActivity(intent)
            }
        }
    }
}
