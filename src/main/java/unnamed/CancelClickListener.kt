package unnamed

import android.content.DialogInterface

/** A dialog button that only cancels its dialog. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
