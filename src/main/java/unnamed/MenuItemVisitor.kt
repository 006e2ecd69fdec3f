package unnamed

/**
 * Visits the entries of a menu one by one; returning true stops the walk. ViewHolderAdapter
 * collects the selected entries.
 */
interface MenuItemVisitor {
    fun onItemVisited(menu: MenuGroup, item: MenuEntry, index: Int): Boolean
}
