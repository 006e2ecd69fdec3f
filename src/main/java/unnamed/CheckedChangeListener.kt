package unnamed

import android.widget.CompoundButton
import com.lanredor.arktrader.data.model.Alert
import com.lanredor.arktrader.data.model.CashRequest
import com.lanredor.arktrader.data.model.CreditLoan
import com.lanredor.arktrader.data.model.DepositRequest

/**
 * A list row's check box: the item's isChecked follows it, so select-all and bulk delete see the
 * rows the user ticked. Kind 0 is an alert, 1 a cash request, 3 a credit loan, 4 a deposit request.
 */
class CheckedChangeListener(val item: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> (item as Alert).isChecked = isChecked
            1 -> (item as CashRequest).isChecked = isChecked
            3 -> (item as CreditLoan).isChecked = isChecked
            else -> (item as DepositRequest).isChecked = isChecked
        }
    }
}
