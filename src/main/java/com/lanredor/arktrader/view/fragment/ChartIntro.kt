package com.lanredor.arktrader.view.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import unnamed.AppUtils
import com.osensetrader.osensetrader.R

/**
 * The chart screen's one-time tutorial about the chart trading button of the toolbar. The argument
 * "tutorial_input" tells which state the button is in (1 panel shown, 2 panel hidden).
 */
class ChartIntro : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppUtils.getPrefs().push("CHART_ICON_INTRO_SEEN", true)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.chartbutton_intro_Tittle)
            .setMessage(R.string.chartbutton_intro_Description)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
