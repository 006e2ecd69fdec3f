/*
 * Runs the cash request list screen. onCreateView inflates the layout, checks each required view
 * and builds the binding. onActivityCreated then makes the view model, lets a ListenerHub wire up
 * the list, and loads the data. Tapping a row opens an update/delete sheet for status-1 requests.
 * The select and delete buttons work on the shared CashRequestApi.pendingList through their
 * checked flags. The delete branch of onClick fills selectedRequests, and deleteSelected reads
 * that list later, after the user confirms.
 */
package unnamed

import android.content.Intent
import com.lanredor.arktrader.view.AddCashRequestActivity
import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.CashRequest
import com.lanredor.arktrader.data.model.DataModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

class CashRequestFragment : BaseFragment(), IndexListener, View.OnClickListener {

    lateinit var viewModel: CashRequestViewModel
    lateinit var binding: FragmentCashRequestBinding
    /**
     * onIndex reads filteredItems from this adapter, so a tapped index is a position in the
     * filtered list, not in CashRequestApi.pendingList.
     */
    lateinit var mAdapter: RequestListAdapter
    /**
     * Flipped by each tap on tv_select; it sets both the checked flag written to every pending
     * item and the button's label.
     */
    var selectAll = false
    /**
     * Rebuilt on every delete tap and read by deleteSelected only when the confirmation's Yes is
     * tapped, so it holds exactly what the dialog listed.
     */
    val selectedRequests = ArrayList<CashRequest>()


    /**
     * An index past the filtered list returns without showing anything, as does a null item or any
     * status other than 1, so only status-1 requests get the action sheet.
     */
    override fun onIndex(index: Int) {
        val requestItem = mAdapter.filteredItems.getOrNull(index) as CashRequest? ?: return
        if (requestItem.status != 1) return
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        val bindingSheet = FormViewHolder.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bindingSheet.root)
        bottomSheetDialog.show()

        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A language code starting with "ar" in any case, such as "ar" or "AR-eg", swaps both
        // action icons to arrow_left; any other code, including the default "en", keeps the
        // inflated icons.
        val isRtl = AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").startsWith("ar", true)
        if (isRtl) {
            bindingSheet.ivUpdate.setImageResource(R.drawable.arrow_left)
            bindingSheet.ivDelete.setImageResource(R.drawable.arrow_left)
        }
        // Dark mode changes the background and tints both icons white; light mode changes only the
        // background and leaves the icon tint as inflated.
        if (AppUtils.isDarkModeEnabled()) {
            bindingSheet.container.setBackgroundResource(R.drawable.popup_rounded_bg_night)
            bindingSheet.ivUpdate.setColorFilter(AppUtils.getAppContext().getColor(R.color.white))
            bindingSheet.ivDelete.setColorFilter(AppUtils.getAppContext().getColor(R.color.white))
        } else {
            bindingSheet.container.setBackgroundResource(R.drawable.popup_rounded_bg)
        }

        // Both listeners get the sheet, the item and this fragment; only the trailing 0 or 1 tells
        // the update row from the delete row.
        bindingSheet.layoutUpdate.setOnClickListener(RequestActionClickListener(bottomSheetDialog, requestItem, this, 0))
        bindingSheet.layoutDelete.setOnClickListener(RequestActionClickListener(bottomSheetDialog, requestItem, this, 1))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // the activity.
        viewModel = ViewModelProvider(this)[CashRequestViewModel::class.java]

        // The hub (any kind but 5, 6 and 7) sets up the list, its search box and the view model
        // observers; then the list is loaded.
        ListenerHub(this, 0).onMessage("")
        viewModel.refresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_select -> {
                // Every item in the shared pendingList gets the new flag, not just the visible
                // rows; a first tap checks all of them and a second tap unchecks all of them.
                selectAll = !selectAll
                CashRequestApi.pendingList.forEach { item ->
                    item.isChecked = selectAll
                }
                viewModel.refresh()

                // The label shows the action the next tap will perform: un_select_all while
                // everything is checked, select_all otherwise.
                if (selectAll) binding.secondaryButton.text = AppUtils.getAppContext().getString(R.string.un_select_all)
                else binding.secondaryButton.text = AppUtils.getAppContext().getString(R.string.select_all)
            }

            R.id.tv_delete -> {
                // The list is cleared first so an earlier selection never lingers; if nothing is
                // checked, the tap ends here and no dialog appears.
                selectedRequests.clear()
                val selectedItems = CashRequestApi.pendingList.filter { it.isChecked }
                selectedRequests.addAll(selectedItems)
                if (selectedRequests.isEmpty()) return
                else {
                    // For requests 12 and 15, ids becomes "#12, #15, ", and the trailing comma and
                    // space are kept in the message.
                    var ids = ""
                    selectedRequests.forEach {
                        ids += "#" + it.requestId + ", "
                    }
                    val confirmationMessage =
                        String.format(getString(R.string.multi_requests_delete_confirmation), ids)
                    // The dialog is shown only while an activity is attached; Yes hands off to
                    // deleteSelected, which reads selectedRequests as it was filled just above.
                    activity?.let {
                        AlertDialog.Builder(it)
                            .setTitle(getString(R.string.btn_confirmation))
                            .setMessage(confirmationMessage)
                            .setPositiveButton(getString(R.string.btn_yes)) { _, _ ->
                                deleteSelected()
                            }
                            .setNegativeButton(getString(R.string.btn_no)) { dialog, _ ->
                                dialog.dismiss()
                            }.show()
                    }
                }
            }
        }
    }

    /**
     * Sets the toolbar title in two ways, then binds the inflated views by hand and either returns
     * the root or throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let {
            setToolbarTitle(it.getString(R.string.cash_request))
        }
        getToolbarTitleView()?.let {
            it.text = activity?.getString(R.string.cash_request)
        }
        val view = inflater.inflate(R.layout.cash_request_fragment, container, false)

        // missingId always names the view about to be looked up. When any lookup returns null, the
        // throw below reports that id; if rv_requests is absent, for example, the message names
        // rv_requests. app_bar_layout and header_portrait are checked for presence only and are
        // not kept.
        var missingId = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) != null) {
            missingId = R.id.header_portrait
            if (ViewBindings.findChildViewById<View>(view, R.id.header_portrait) != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.rv_requests
                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_requests) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.search_requests
                        val searchView = ViewBindings.findChildViewById<View>(view, R.id.search_requests) as SearchView?
                        if (searchView != null) {
                            missingId = R.id.tv_delete
                            val tvDelete = ViewBindings.findChildViewById<View>(view, R.id.tv_delete) as TextView?
                            if (tvDelete != null) {
                                missingId = R.id.tv_select
                                val tvSelect = ViewBindings.findChildViewById<View>(view, R.id.tv_select) as TextView?
                                if (tvSelect != null) {
                                    // The layout's root must be a CoordinatorLayout; any other
                                    // root makes this cast throw.
                                    val root = view as CoordinatorLayout
                                    binding = FragmentCashRequestBinding(
                                        root, progressBar, recyclerView, searchView, tvDelete, tvSelect
                                    )
                                    // "New" opens an empty request form.
                                    root.findViewById<View>(R.id.tv_add)!!.setOnClickListener {
                                        startActivity(Intent(requireContext(), AddCashRequestActivity::class.java))
                                    }
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup in the chain above returned null, so the fragment never
        // gets a view without all required children.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Reloads the list each time the fragment is shown again; hiding it does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.refresh()
    }

    override fun getScreenId(): Long {
        return FragmentIds.CASH_REQUEST
    }

    /**
     * Sends one delete call carrying the ids of every request in selectedRequests, such as [12,
     * 15], instead of one call per request.
     */
    fun deleteSelected() {
        val requestIds = selectedRequests.map {
            it.requestId
        }
        // The loading indicator stays up until the response callback below hides it.
        AppUtils.getMainActivity().showLoading()
        // The call is stored in the shared CashRequestApi field and enqueued from there, replacing
        // any call the field held before.
        CashRequestApi.mDeleteCashRequestCall = ApiService.api.deleteCashRequest(
            DataModel.DeleteCashRequestForm(requestIds)
        )
        CashRequestApi.mDeleteCashRequestCall.enqueue(
            ResponseCallback<Any> {
                // The list is loaded again; its "GetCashReq" event posts it to the view model.
                AppUtils.getMainActivity().hideLoading()
                CashRequestApi.fetchCashRequest(null)
            }
        )
    }

}
