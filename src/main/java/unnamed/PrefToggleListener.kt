package unnamed

import android.widget.CompoundButton

class PrefToggleListener(@JvmField val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // kind selects the preference key. Kinds 3 and 2 (chart lines) also build the current screen
        // again, which reads them, and 1 refreshes sticky scripts. Kind 0 and all other values only
        // store the flag.
        when (kind) {
            3 -> {
                AppUtils.getPrefs().push("chartDrawOrdersLines", isChecked)

                AppUtils.getMainActivity().refreshMainContent()
            }

            2 -> {
                AppUtils.getPrefs().push("chartDrawPositionsLines", isChecked)

                AppUtils.getMainActivity().refreshMainContent()
            }
            1 -> {
                AppUtils.getPrefs().push("isStickyScript", isChecked)

                AppUtils.getMainActivity().updateStickyScripts()
            }
            0 -> {
                AppUtils.getPrefs().push("isQuoteGrouping", isChecked)
            }
            else -> {
                AppUtils.getPrefs().push("isMuteSounds", isChecked)

            }
        }
    }
}
