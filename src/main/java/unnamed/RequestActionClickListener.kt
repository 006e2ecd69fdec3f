package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.lanredor.arktrader.data.global.RequestActionType
import com.lanredor.arktrader.data.model.CashRequest
import com.lanredor.arktrader.view.AddCashRequestActivity

/**
 * A button of a pending cash request's action sheet. The sheet closes first. Action 0 opens the
 * request in AddCashRequestActivity for update (extras RequestActionType UPDATE_REQUEST and RequestId); action
 * 1 deletes this request alone.
 */
class RequestActionClickListener(
    val dialog: Dialog,
    val request: CashRequest,
    val fragment: CashRequestFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (action == 0) {
            val intent = Intent(fragment.requireContext(), AddCashRequestActivity::class.java)
            intent.putExtra("RequestActionType", RequestActionType.UPDATE_REQUEST.id)
            intent.putExtra("RequestId", request.requestId)
            fragment.startActivity(intent)
        } else {
            fragment.selectedRequests.clear()
            fragment.selectedRequests.add(request)
            fragment.deleteSelected()
        }
    }
}
