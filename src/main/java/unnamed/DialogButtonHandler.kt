package unnamed

import android.content.DialogInterface

/** A dialog button that only closes its dialog (kind 4: a confirmation's "No"). */
class DialogButtonHandler(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
