/*
 * Shows nothing; it only records the drawer header intro as seen.
 */
package com.lanredor.arktrader.view

import unnamed.AppUtils

fun MainActivity.showDrawerIntro() {
    AppUtils.getPrefs().push("HEADER_INTRO_SEEN", true)
}
