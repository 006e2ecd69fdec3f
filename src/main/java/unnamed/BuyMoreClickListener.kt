package unnamed

import android.content.DialogInterface
import android.content.Intent
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.NetDeal
import com.lanredor.arktrader.view.MainActivity

/**
 * "Buy more" on an insufficient-deal alert: as for a trade's buy-more (DialogClickListener2 case
 * 1), the eSouq opens filtered on the deal's symbol. Nothing happens unless eSouq is enabled and
 * the main activity exists; only a positive symbol id is stored as the cart's currency filter. A
 * screen other than the main activity is closed so the main one comes back.
 */
class BuyMoreClickListener(val netDeal: NetDeal, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        val symbolId = netDeal.symbol?.id ?: 0
        if (!FeatureFlags.currentPolicy().enableESouq) return
        if (ATraderApp.mainActivity == null) return
        val mainActivity = AppUtils.getMainActivity()
        if (symbolId > 0) {
            SoukCart.itemCount = symbolId
            SoukCart.selectionVersion = symbolId
        }
        mainActivity.openTradeTab()
        val currentActivity = AppUtils.getCurrentActivity()
        if (currentActivity != null && currentActivity !is MainActivity) {
            val intent = Intent(currentActivity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            currentActivity.startActivity(intent)
            currentActivity.finish()
        }
    }
}
