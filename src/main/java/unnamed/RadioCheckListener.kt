/*
 * Handles selection changes in a RadioGroup for one of five screens, chosen by caseIndex, which
 * also fixes the type owner is cast to. Each case turns the checked button into a tab, symbol or
 * mode index, stores it on the owner and refreshes the owner's views; the history case also
 * persists the mode in preferences.
 */
package unnamed

import android.view.View
import android.widget.RadioGroup
import com.lanredor.arktrader.view.ESoukCartActivity
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.HistoryFragment
import com.osensetrader.osensetrader.R

class RadioCheckListener(val owner: Any, val caseIndex: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(this.caseIndex){
            0->{
                val        _this                     = owner as ESoukCartActivity
                // Checking r_fund_balance picks position 1 of tabIds and any other button picks
                // position 0; if tabIds lacks that position the tab falls back to 1.
                var        newTab: Int = if (checkedId == R.id.r_fund_balance) 1 else 0
                _this.defaultTabId  = _this.tabIds.getOrElse(newTab) { 1 }
                // Sync adapter mode + UI
                _this.cartAdapter.apply {
                    mode = _this.defaultTabId
                    notifyDataSetChanged()
                    _this.updateChargesView()
                }
                _this.updatePaymentSegmentStyle()
            }
            1->{
                val mc : ModeController  = owner as ModeController
                val newMode = if (checkedId == R.id.r_fund_balance) 1 else 0
                // Same mapping as case 0, but a missing position falls back to 0, and the adapter
                // is left untouched when it is null.
                mc.selectedTab = mc.tabIndices.getOrElse(newMode) { 0 }
                mc.adapter?.apply {
                mode = mc.selectedTab
                    mc.updateChargesView()
                }
                mc.updateRadioStyles()
            }
            2->{
                val        hsf: ScriptHomeFragment        = owner                     as ScriptHomeFragment
                val        radioBinding                   = hsf.binding!!
                val        selectedRadio                  = (radioBinding.rgScriptSegment as android.widget.RadioGroup).findViewById<View>(checkedId)
                // The checked button's child index selects the symbol; indexOfChild gives -1 when
                // the view is not a direct child, and getOrNull then turns the case into a no-op.
                val        radioIndex                     = (radioBinding.rgScriptSegment as android.widget.RadioGroup).indexOfChild(selectedRadio)
                val        selected                       = hsf.symbolList.getOrNull(radioIndex)
                selected?.let { cfg ->
                hsf.selectedSymbol = cfg
                hsf.selectedIndex = radioIndex
                hsf.updateSymbolView(cfg)
                }
            }
            3->{
                val        rsf: StatementsFragment        = owner                     as StatementsFragment
                val        fragmentToShow                 = if (checkedId == R.id.r_money_statement) rsf.moneyFragment else rsf.metalFragment
                rsf.showFragment(fragmentToShow)
                (rsf.activity as? MainActivity)?.refreshMenuVisibility()
            }
            else->{
                val        hfrag: HistoryFragment         = owner                     as HistoryFragment
                var        mode  : Int
                // Positions, orders and deals map to 1, 2 and 3, and any other id maps to 0; that
                // same number is stored under HISTORY_MODE_INDEX.
                when (checkedId) {
                    R.id.r_history_positions -> mode = 1
                    R.id.r_history_orders    -> mode = 2
                    R.id.r_history_deals     -> mode = 3
                    else                     -> mode = 0
                }
                hfrag.selectHistoryMode(mode)
                hfrag.viewModel.historyData.observe(hfrag.viewLifecycleOwner, hfrag.historyObserver)
                hfrag.historyMode = mode
                AppUtils.getPrefs().push("HISTORY_MODE_INDEX", mode)
                hfrag.reloadHistory()
                hfrag.historyAdapter().notifyDataSetChanged()
            }
        }
    }
}
