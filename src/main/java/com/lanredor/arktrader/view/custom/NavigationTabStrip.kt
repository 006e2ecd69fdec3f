package com.lanredor.arktrader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import unnamed.TabSelectListener

/**
 * The statement screens' tab strip (SearchTabBinding.tabStrip), placed in their layouts. Selecting
 * a tab index tells the listener (the statement screen) which period to show.
 */
class NavigationTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var listener: TabSelectListener? = null

    /** The selected tab; -1 before any selection. */
    var tabIndex = -1
        private set

    fun setOnTabStripSelectedIndexListener(listener: TabSelectListener) {
        this.listener = listener
    }

    /**
     * Selects a tab. The listener hears of it when the index changes, or always when force is
     * set.
     */
    fun setTabIndex(index: Int, force: Boolean) {
        if (index == tabIndex && !force) return
        tabIndex = index
        listener?.onPeriodSelected(index)
    }
}
