package unnamed

import android.content.DialogInterface

/**
 * Button of a message alert that only closes it. kind tells apart the alerts that use it (4: "No"
 * of the net-deal hedge question and OK of "no hedged positions"; 8, 10, 16, 17, 24: OK of error
 * and trade messages; 15: "Buy more" next to OK on an insufficient-balance error in the cart).
 */
class DialogClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
