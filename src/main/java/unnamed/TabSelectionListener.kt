package unnamed

import com.google.android.material.tabs.TabLayout
import com.lanredor.arktrader.data.model.Symbol

/**
 * The eSouq currency tabs. A tab is tagged with its Symbol, or with 0 for "All"; selecting it
 * reports that currency id (0 for "All"). The selected tab takes the filled style and the one
 * left takes the outline style.
 */
class TabSelectionListener(
    val tabLayout: TabLayout,
    val onCurrencySelected: (Int) -> Unit
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        restyle(tab, true)
        val tag = tab.tag
        onCurrencySelected(if (tag is Symbol) tag.id else if (tag is Int) tag else 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        restyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun restyle(tab: TabLayout.Tab, selected: Boolean) {
        val view = tab.customView ?: return
        AppUtilHub.applyTabStyle(tabLayout, ViewBindingHolder.bindScriptTab(view), tab.tag as? Symbol, selected)
    }
}
