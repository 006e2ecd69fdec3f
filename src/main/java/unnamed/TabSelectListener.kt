package unnamed

/** Told by the statement screens' NavigationTabStrip which period tab was selected. */
interface TabSelectListener {
    fun onPeriodSelected(position: Int)
}
