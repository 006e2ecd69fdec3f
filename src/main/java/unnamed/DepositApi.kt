package unnamed

import com.lanredor.arktrader.data.model.DepositRequest

/**
 * The account's deposit requests as last loaded, and whether they are loaded (flag); emptied when
 * the account changes, like CashRequestApi's.
 */
object DepositApi {
    @JvmField
    val pendingList = ArrayList<DepositRequest>()

    @JvmField
    var flag = false
}
