/*
 * Shows nothing; it only records the summary icon intro as seen.
 */
package com.lanredor.arktrader.view

import unnamed.AppUtils

private fun MainActivity.showIntro() {
    AppUtils.getPrefs().push("SUMMARY_ICON_INTRO_SEEN", true)
}
