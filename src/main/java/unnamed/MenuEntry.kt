package unnamed

/** One entry of a MenuGroup. */
interface MenuEntry {
    val isSelected: Boolean
}
