package unnamed

/** Told which row of a filter sheet was picked (RecyclerClickListener kind 12): its position and text. */
interface FilterSelectListener {
    fun onFilterSelected(position: Int, filter: String?)
}
