package unnamed

import java.util.Observable
import java.util.Observer

/**
 * Refreshes the transfer screen on app events: kind 0 ("GetOpenPositions") rebuilds the spinners,
 * kind 1 ("GetFS", the financial standing) recomputes the maximum transfer.
 */
class TransferUpdateListener(val fragment: TransferMoneyFragment, val kind: Int) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        when (kind) {
            0 -> TransferMoneyFragment.refreshSpinners(fragment)
            else -> fragment.updateMaxTransfer()
        }
    }
}
