package unnamed

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.lanredor.arktrader.view.BaseActivity

/**
 * Runs when a dialog shown over a fragment is cancelled (kind 0: the authenticator set-up dialog
 * of the security settings): the screen's loading state ends, and nothing is enabled.
 */
class FragmentCancelListener(@JvmField val fragment: Fragment, @JvmField val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        (fragment.activity as? BaseActivity)?.hideLoading()
    }
}
