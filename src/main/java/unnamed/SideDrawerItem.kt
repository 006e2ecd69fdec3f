package unnamed

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem

/** A row of the navigation drawer: name, icon, identifier and an optional badge. */
open class SideDrawerItem : PrimaryDrawerItem()
