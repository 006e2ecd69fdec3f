package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.lanredor.arktrader.data.model.SoukItem

/**
 * The branch chooser of a souk item (ClickDispatcher kind 12): the picked index becomes the item's
 * selectedBranch, and the clicked view shows the branch name.
 */
class BranchSelectListener(
    @JvmField val item: SoukItem,
    @JvmField val view: View,
    @JvmField val branchNames: List<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        item.selectedBranch = which
        (view as? TextView)?.text = branchNames[which]
    }
}
