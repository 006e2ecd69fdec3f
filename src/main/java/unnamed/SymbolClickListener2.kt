/*
 * Handles taps on a symbol's actions. Kind 0 opens a new trade, kind 1 toggles the symbol's id in
 * a stored list, kind 2 opens its details, and any other kind opens alert creation. The two
 * secondary constructors fix kind to 1 or 0, and the optional bottom sheet is dismissed along the
 * way.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.ActionType
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.AddAlertActivity
import com.lanredor.arktrader.view.DetailsActivity
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.MainActivity

class SymbolClickListener2(
    @JvmField val dialog: BottomSheetDialog?,
    @JvmField val activity: MainActivity,
    @JvmField val symbol: Symbol,
    @JvmField val kind: Int
) : View.OnClickListener {

    constructor(symbol: Symbol, dialog: BottomSheetDialog?, activity: MainActivity) : this(dialog,activity,symbol,1)

    constructor(activity: MainActivity, symbol: Symbol, dialog: BottomSheetDialog?) : this(dialog,activity,symbol,0)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent(activity, DoTradeActivity::class.java)
                intent.putExtra("ActionType", ActionType.NEW_TRADE.value)
                intent.putExtra("SymbolId", symbol.id)
                intent.putExtra("SymbolName", symbol.name)
                dialog?.dismiss()
                activity.startActivity(intent)
            }
            1 -> {
                // Toggles the symbol in the "|"-separated id list stored under the session's key.
                val key = "${AppContext.AppSession.getInstance().userId!!}"
                // A missing key is treated the same as an empty stored value.
                val appPrefixSymbols =
                    if (AppUtils.getPrefs().exists(
                            key
                        )
                    ) AppUtils.getPrefs().pull(key, "") else ""
                // For example, with "3|7" stored, symbol 7 leaves ["3"] and is saved as "3", while
                // symbol 5 gives "3|7|5".
                val symbolsList: List<String> =
                    appPrefixSymbols.split("|").toMutableList()
                // An empty stored value splits into one empty entry, which is cleared here so the
                // saved list does not begin with a separator.
                if (appPrefixSymbols == "") (symbolsList as MutableList<String>).clear()
                if (symbolsList.contains(symbol.id.toString())) (symbolsList as MutableList<String>).remove(
                    symbol.id.toString()
                )
                else (symbolsList as MutableList<String>).add(symbol.id.toString())
                AppUtils.getPrefs().push(
                    key,
                    symbolsList.joinToString("|")
                )

                // Unlike the other kinds, this branch requires a non-null dialog. A null dialog
                // throws here after the new list has already been saved.
                dialog!!.dismiss()
                activity.updateFavorites()
            }
            2 -> {
                dialog?.dismiss()
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra(
                    "SymbolId",
                    symbol.id
                )
                activity.startActivity(intent)
            }
            else -> {
                dialog?.dismiss()
                val intent = Intent(activity, AddAlertActivity::class.java)
                intent.putExtra(
                    "SymbolId",
                    symbol.id
                )
                intent.putExtra(
                    "AlertActionType",
                    0
                )
                activity.startActivity(intent)
            }
        }
    }
}
