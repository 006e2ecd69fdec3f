/*
 * Click handler for the options of a single deposit request. Mode 0 closes the dialog and opens
 * AddDepositRequestActivity to edit the request. Any other mode closes the dialog and asks for
 * confirmation before passing the request's id to the fragment's deleteRequests. The ServerAction
 * is used as a Fragment for activity, string and start-activity calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.arktrader.data.model.DepositRequest;
import com.lanredor.arktrader.view.AddDepositRequestActivity;
import com.osensetrader.osensetrader.R;

import kotlin.jvm.internal.Intrinsics;

public final class DepositRequestClickListener implements View.OnClickListener {
    /**
     * 0 means edit; every other value means delete.
     */
    public final int mode;
    public final RequestOptionsDialog dialog;
    public final DepositRequest request;
    public final ServerAction fragment;

    public DepositRequestClickListener(RequestOptionsDialog requestOptionsDialog, DepositRequest depositRequest, ServerAction serverAction, int i) {
        this.mode = i;
        this.dialog = requestOptionsDialog;
        this.request = depositRequest;
        this.fragment = serverAction;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        DepositRequest request = this.request;
        RequestOptionsDialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                // The dialog may be null in edit mode; the delete branch dismisses it without this
                // check.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only a positive id opens the editor; for 0 or a negative id, the click just
                // closes the dialog.
                if (request.getRequestId() > 0L) {
                    Intent intent = new Intent(fragment.getActivity(), AddDepositRequestActivity.class);
                    try {
                        // Action type 1 and the id go to the editor; any exception while starting
                        // it is printed and the click ends quietly.
                        intent.putExtra("RequestActionType", 1);
                        intent.putExtra("RequestId", request.getRequestId());
                        fragment.startActivity(intent);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                return;
            default:
                dialog.dismiss();

                Object[] objArr = new Object[1];
                long requestId = request.getRequestId();
                String string = fragment.getString(R.string.single_request_delete_confirmation);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Example: request id 42 is formatted into the confirmation text as "#42".
                objArr[0] = "#" + requestId;
                String message = String.format(string, objArr);
                FragmentActivity act = fragment.getActivity();
                // If the fragment has no activity, the dialog is already closed and no
                // confirmation is shown, so nothing is deleted.
                if (act != null) {
                    // Yes deletes a one-element list holding this id; No is handled by
                    // DialogButtonHandler in mode 4.
                    new AlertDialog.Builder(act)
                            .setTitle(fragment.getString(R.string.btn_confirmation))
                            .setMessage(message)
                            .setPositiveButton(fragment.getString(R.string.btn_yes), (d, which) -> this.fragment.deleteRequests(java.util.Collections.singletonList(requestId)))
                            .setNegativeButton(fragment.getString(R.string.btn_no), new DialogButtonHandler(4))
                            .show();
                }
                return;
        }
    }
}
