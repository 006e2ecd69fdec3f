package unnamed

import android.widget.RadioGroup

/** Kind 2: a symbol of the GCC home board's segment was picked; the board shows that symbol. */
class CheckedChangeHandler(private val fragment: ScriptHomeFragment, private val kind: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = group.findViewById<android.view.View>(checkedId)?.tag as? Int ?: return
        val symbol = fragment.symbolList.getOrNull(index) ?: return
        fragment.selectedIndex = index
        fragment.selectedSymbol = symbol
        fragment.updateSymbolView(symbol)
    }
}
