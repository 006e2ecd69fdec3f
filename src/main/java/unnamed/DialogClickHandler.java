/*
 * Dialog button listener whose mode picks the action on click. Modes 0 and 2 cancel the dialog,
 * flag the session when the first order's position type is 2, and submit the market forms to
 * DoTradeActivity. Mode 1 cancels the dialog and passes the forms to processMarketForms. The
 * SoukItem constructor sets mode 3, which falls to the default branch: it stores the branch picked
 * at index which for the item and shows that branch's name on the button.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.lanredor.arktrader.data.AppContext;
import com.lanredor.arktrader.data.model.Branch;
import com.lanredor.arktrader.data.model.DataModel;
import com.lanredor.arktrader.data.model.SoukItem;
import com.lanredor.arktrader.view.DoTradeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * context and data are untyped because their meaning depends on mode. They are either the
     * activity and a list of MarketForm, or a list of branch names and a SoukItem.
     */
    public final Object context;
    public final Object data;
    public final View view;
    public final int mode;

    public DialogClickHandler(DoTradeActivity context, ArrayList data, View view) {
        mode  = 1;
        this.context = context;
        this.data = data;
        this.view = view;
    }

    public DialogClickHandler(ArrayList data, DoTradeActivity context, View view, int mode) {
        this.mode = mode;
        this.context = context;
        this.data = data;
        this.view = view;
    }


    public DialogClickHandler(SoukItem data, View view, List context) {
      mode = 3;
      this.context = context;
      this.data = data;
      this.view = view;
    }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (mode) {
              case (0) :{
                dialog.cancel();
                ArrayList<DataModel.MarketForm> subOrders = (ArrayList<DataModel.MarketForm>) data;

                // Only the first form is inspected, so the list must not be empty; get(0) throws
                // IndexOutOfBoundsException otherwise.
                if (subOrders.get(0).getPosType() == 2) {
                        AppContext.AppSession.getInstance().pendingPosTypeTwo = true;
                }

                ((DoTradeActivity) context).submitMarketForms(view, subOrders);
                break;
              }
              case (1) :{
                dialog.cancel();
                ((DoTradeActivity) context).processMarketForms(view, (ArrayList<DataModel.MarketForm>) data);
                break;

              }
              case (2) :{
                dialog.cancel();
                ArrayList<DataModel.MarketForm> subOrders = (ArrayList<DataModel.MarketForm>) data;

                if (subOrders.get(0).getPosType() == 2) {
                  AppContext.AppSession.getInstance().pendingPosTypeTwo = true;
                }

                ((DoTradeActivity) context).submitMarketForms(view, subOrders);
                break;
              }
              default :{
                dialog.dismiss();
                SoukItem item = (SoukItem) data;
                // getOrNull yields null when which is outside the available branches. branchId is
                // then null too and is passed on to the cart as is.
                Branch branch = CollectionsKt.getOrNull(item.availableBranches(BranchRepository.branches), which);
                Integer branchId = branch  != null ? branch.getId() : null;
                SoukCart.updateSelectedBranch(item.getId(),branchId);

                Button textViewClicked = null;
                if(view instanceof Button)
                  textViewClicked = (Button) view;


                if (textViewClicked != null) {
                  List<String> branches =  (List<String>) context;
                  // The label is looked up in the name list by the item's selected branch; an
                  // index outside that list shows an empty string.
                  String branchName = CollectionsKt.getOrNull(branches, item.getSelectedBranch());
                  textViewClicked.setText(branchName == null ? "" : branchName);
                }
              }
            }
        }
}
