package unnamed

/** The menu whose entries a MenuItemVisitor walks. */
interface MenuGroup
