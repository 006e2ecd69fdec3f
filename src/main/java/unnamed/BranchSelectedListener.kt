package unnamed

import com.lanredor.arktrader.view.AddDepositRequestActivity
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * The bank spinner of AddDepositRequestActivity (kind 2, set by ListenerHub kind 6): picking a
 * bank shows that bank's details.
 */
class BranchSelectedListener(val activity: AddDepositRequestActivity, val kind: Int) :
    MaterialSpinner.OnItemSelectedListener<Any?> {
    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
        activity.selectBank(position)
    }
}
