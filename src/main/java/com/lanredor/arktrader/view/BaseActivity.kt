package com.lanredor.arktrader.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * Base of the app's screens: the loading dialog, short messages, alert dialogs, the toolbar, the
 * keyboard, opening another screen and the tap-target intros.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Made on the first showLoading and reused after that. */
    private var loadingDialog: Dialog? = null

    /**
     * Shows the loading dialog over the screen. Callers that must also block touches set
     * FLAG_NOT_TOUCHABLE themselves. Report screens override it to show their own progress bar.
     */
    open fun showLoading() {
        val dialog = loadingDialog ?: AlertDialog.Builder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .create()
            .also { loadingDialog = it }
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /** A short message, such as a form field left empty. */
    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** An alert with one OK button; the caller shows it. */
    fun createAlertDialog(title: String?, message: String?, onOk: DialogInterface.OnClickListener?): Dialog =
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onOk)
            .create()

    fun setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun openActivity(activityClass: Class<*>, closeCurrent: Boolean = false) {
        startActivity(Intent(this, activityClass))
        if (closeCurrent) {
            finish()
        }
    }

    /** Shows one intro target; onClick runs when the user taps the target. */
    fun showTapTarget(target: TapTarget, onClick: () -> Unit) {
        TapTargetView.showFor(this, target, object : TapTargetView.Listener() {
            override fun onTargetClick(view: TapTargetView) {
                super.onTargetClick(view)
                onClick()
            }
        })
    }

    companion object {
        /** An intro target around the given view, with its title and description. */
        @JvmStatic
        fun createTapTarget(view: View, title: String, description: String): TapTarget =
            TapTarget.forView(view, title, description)
    }
}
