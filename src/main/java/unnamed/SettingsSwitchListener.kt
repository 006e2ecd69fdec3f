/*
 * Reacts to the settings screen's switches, with the switchId given at construction picking the
 * action. Id 0 applies night mode; id 1 saves keep-screen-on, sets or clears the window flag and
 * starts MainActivity. Any other id saves one-click trading, shows or hides its settings row and
 * updates the chart screen's trade panel. In each case the preference is written before the screen
 * changes, and applyNightMode is shared so that other callers get the same steps.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.ChartFragment
import com.lanredor.arktrader.view.fragment.SettingsFragment

class SettingsSwitchListener (private val switchId: Int, private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (switchId) {
            0 -> applyNightMode(fragment.activity as MainActivity, isChecked)
            1 -> {
                // Saved first, then the window flag is matched to the new value.
                ATraderApp.prefs.push("isAlwaysOn", isChecked)

                if (isChecked) {
                    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                // MainActivity is started again after the flag changes.
                fragment.startActivity(Intent(AppUtils.getAppContext(), MainActivity::class.java))
            }
            else -> {
                ATraderApp.prefs.push("IsOneClickTradingEnabled", isChecked)
                fragment.binding.oneClickLayout.visibility = if (isChecked) View.VISIBLE else View.GONE

                // The safe cast makes a missing or different activity skip the panel update.
                val mainActivity = fragment.activity as? MainActivity
                // The one-click trade panel is the chart screen's; a shown chart screen follows at once.
                (mainActivity?.currentFragment as? ChartFragment)?.let { quotesFragment ->
                    if (quotesFragment.view != null) {
                        quotesFragment.setTradePanelVisible(isChecked)
                    }
                }
            }
        }
    }

    companion object {
        /** The night mode choice (this settings switch, the drawer's switch): saved, applied, and the main screen made again. */
        @JvmStatic
        fun applyNightMode(activity: MainActivity, isChecked: Boolean) {
            // Marks the theme as chosen by the user and stores the chosen mode before it is
            // applied.
            ATraderApp.prefs.push("user_theme_preference_set", true)
            ATraderApp.prefs.push("is_night_mode", isChecked)

            // 2 = night mode, 1 = day mode
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(2)
            } else {
                AppCompatDelegate.setDefaultNightMode(1)
            }
            ATraderApp.prefs.push("select_mode", true)

            // Recreating the activity redraws the current screen in the newly applied mode.
            activity.recreate()
        }
    }
}
