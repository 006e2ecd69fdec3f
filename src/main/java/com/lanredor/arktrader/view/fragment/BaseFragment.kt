package com.lanredor.arktrader.view.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.osensetrader.osensetrader.R

/**
 * Base of the main screens: the title on the hosting activity's toolbar, the screen's drawer id,
 * the keyboard and dialogs shown over the screen.
 */
abstract class BaseFragment : Fragment() {

    /** Sets the hosting activity's title. */
    fun setToolbarTitle(title: String) {
        activity?.title = title
    }

    /** The hosting activity's toolbar title text (toolbar_title), when its layout has one. */
    fun getToolbarTitleView(): TextView? = activity?.findViewById(R.id.toolbar_title)


    /** The drawer id of this screen (a FragmentIds value); NO_SCREEN_ID for a screen with none. */
    open fun getScreenId(): Long = NO_SCREEN_ID

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows a dialog fragment over this screen. */
    fun showFragDialog(dialog: DialogFragment) {
        dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }

    companion object {
        /** Same as a drawer item without an identifier. */
        const val NO_SCREEN_ID = -1L
    }
}
