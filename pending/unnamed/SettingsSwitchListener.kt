package unnamed

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.fragment.SettingsFragment

/**
 * switchId 0 is night mode, 1 is keep-screen-on, and any other value is one-click trading.
 */
class SettingsSwitchListener (private val switchId: Int, private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (switchId) {
            0 -> {
                ATraderApp.getPrefs().push("user_theme_preference_set", true)
                ATraderApp.getPrefs().push("is_night_mode", isChecked)

                // 2 = night mode, 1 = day mode
                if (isChecked) {
                    ThemeMode.setMode(2)
                } else {
                    ThemeMode.setMode(1)
                }
                // Both preference flags are saved before recreate so the restarted activity reads
                // them.
                ATraderApp.getPrefs().push("select_mode", true)

                (fragment.activity as MainActivity).recreate()
            }
            1 -> {
                ATraderApp.getPrefs().push("isAlwaysOn", isChecked)

                if (isChecked) {
                    // The flag affects only the current window. The saved preference carries it to
                    // later sessions.
                    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                fragment.startActivity(Intent(ATraderApp.getAppContext(), MainActivity::class.java))
            }
            else -> {
                ATraderApp.getPrefs().push("IsOneClickTradingEnabled", isChecked)
                fragment.binding.oneClickLayout.visibility = if (isChecked) View.VISIBLE else View.GONE

                val mainActivity = fragment.activity as? MainActivity
                mainActivity?.favorFragment?.let { quotesFragment ->
                    if (quotesFragment.binding != null && quotesFragment.view != null) {
                        if (quotesFragment.updateOneClickState()) {
                            quotesFragment.setupLayout()
                        }
                    }
                }
            }
        }
    }
}
