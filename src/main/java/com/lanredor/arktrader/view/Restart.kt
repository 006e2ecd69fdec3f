/*
 * Switches to the profile fragment, selects drawer item 1 and refreshes the shown fragment.
 */
package com.lanredor.arktrader.view

fun MainActivity.restart() {
    val fragment = getProfileFragment()
    this.switchFragment(fragment,
        currentFragment
    )
    // Reassigned only after the switch, so switchFragment receives the fragment being replaced.
    currentFragment = fragment
    selectDrawerItem(1L)
    refreshCurrentFragment()
}
