package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanredor.arktrader.data.AppContext
import unnamed.AppUtils
import unnamed.FragmentSettingsBinding
import unnamed.PrefToggleListener
import unnamed.PublicSettingsRepository
import unnamed.SettingsClickListener
import unnamed.SettingsSwitchListener

/**
 * The settings screen (ObjectFactory's default kind, the drawer's settings item). Each switch shows
 * its saved preference and saves it on change (SettingsSwitchListener: night mode, keep screen on,
 * one-click trading; PrefToggleListener: quote grouping, sticky symbol, chart position and order
 * lines, mute). The language (LANGUAGE_CODE) applies at once through AppCompat's app locales, as
 * the app applies it at start. The buttons open the account screens (SettingsClickListener 0 to 6);
 * a guest has no password, profile, account or two-factor to change, so those stay hidden. The
 * public settings (the password rules the change-password screen shows) load with this screen.
 */
class SettingsFragment : BaseFragment() {

    lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = AppUtils.getPrefs()
        // The saved states are shown before the listeners are set, so showing them saves nothing.
        binding.switchNightMode.isChecked = prefs.pull("is_night_mode", false)
        binding.switchKeepScreenOn.isChecked = prefs.pull("isAlwaysOn", false)
        binding.switchOneClick.isChecked = prefs.pull("IsOneClickTradingEnabled", false)
        binding.oneClickLayout.visibility = if (binding.switchOneClick.isChecked) View.VISIBLE else View.GONE
        binding.switchQuoteGrouping.isChecked = prefs.pull("isQuoteGrouping", false)
        binding.switchStickyScript.isChecked = prefs.pull("isStickyScript", false)
        binding.switchPositionLines.isChecked = prefs.pull("chartDrawPositionsLines", true)
        binding.switchOrderLines.isChecked = prefs.pull("chartDrawOrdersLines", true)
        binding.switchMuteSounds.isChecked = prefs.pull("isMuteSounds", false)

        binding.switchNightMode.setOnCheckedChangeListener(SettingsSwitchListener(0, this))
        binding.switchKeepScreenOn.setOnCheckedChangeListener(SettingsSwitchListener(1, this))
        binding.switchOneClick.setOnCheckedChangeListener(SettingsSwitchListener(2, this))
        binding.switchQuoteGrouping.setOnCheckedChangeListener(PrefToggleListener(0))
        binding.switchStickyScript.setOnCheckedChangeListener(PrefToggleListener(1))
        binding.switchPositionLines.setOnCheckedChangeListener(PrefToggleListener(2))
        binding.switchOrderLines.setOnCheckedChangeListener(PrefToggleListener(3))
        binding.switchMuteSounds.setOnCheckedChangeListener(PrefToggleListener(4))

        val languages = resources.getStringArray(com.osensetrader.osensetrader.R.array.settings_languages)
        val current = prefs.pull("LANGUAGE_CODE", "en")
        binding.languageSpinner.setSelection(languages.indexOf(current).coerceAtLeast(0), false)
        binding.languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                val code = languages[position]
                if (code == AppUtils.getPrefs().pull("LANGUAGE_CODE", "en")) return
                AppUtils.getPrefs().push("LANGUAGE_CODE", code)
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        listOf(binding.btnChangePassword, binding.btnProfile, binding.btnDeleteAccount, binding.btnTwoFactor,
            binding.btnTerms, binding.btnHelp, binding.btnPrivacy).forEachIndexed { action, button ->
            button.setOnClickListener(SettingsClickListener(action, this))
        }
        PublicSettingsRepository.load()
        if (AppContext.AppSession.isGuest()) {
            listOf(binding.btnChangePassword, binding.btnProfile, binding.btnDeleteAccount, binding.btnTwoFactor)
                .forEach { it.visibility = View.GONE }
        }
    }
}
