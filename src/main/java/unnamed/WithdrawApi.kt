package unnamed

import com.lanredor.arktrader.data.model.CashRequest

/**
 * The account's withdraw requests as last loaded, and whether they are loaded (flag); emptied when
 * the account changes, like CashRequestApi's.
 */
object WithdrawApi {
    @JvmField
    val pendingList = ArrayList<CashRequest>()

    @JvmField
    var flag = false
}
