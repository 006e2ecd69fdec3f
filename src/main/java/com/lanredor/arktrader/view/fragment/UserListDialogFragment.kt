/*
 * Shows the accounts from UserRepository.users in a list dialog, where tapping a row toggles that
 * account's selection. onCreateView binds the layout by hand into AccountListPopUpBinding.
 * onViewCreated then wires the RecyclerView adapter, the search listener, the back button and an
 * observer, so it relies on binding already being set. The selection lives on each User's
 * isSelected flag. selectedUsers mirrors the selected accounts and is pushed into the
 * activity-scoped AccountsViewModel's selectedLiveData. When accountsLiveData changes, the header
 * shows the selected count, or a default label and a cleared search when nothing is selected.
 */
package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.DoTradeActivity
import com.osensetrader.osensetrader.R

import unnamed.AccountListPopUpBinding
import unnamed.AccountsViewModel
import unnamed.BaseDialogFragment
import unnamed.HistoryAndUserAdapter
import unnamed.SearchQueryListener

class UserListDialogFragment : BaseDialogFragment() {
    private var binding: AccountListPopUpBinding?=null
    private lateinit var recyclerView: RecyclerView
    /**
     * Toggles write isSelected onto these User objects, and the header and selectedUsers are
     * rebuilt from those flags.
     */
    private val accounts = UserRepository.users
     lateinit var adapter: HistoryAndUserAdapter
     var selectedUsers: ArrayList<User>? = arrayListOf()
    /**
     * Scoped to the host activity, so the activity and its other fragments see the same
     * selectedLiveData.
     */
    private val accountsViewModel: AccountsViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_user_list_dialog, container, false)
        // Reports a required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backImg = view.findViewById<AppCompatImageView>(R.id.back_img) ?: missing(R.id.back_img)
        val bottomSheetAccount = view.findViewById<LinearLayout>(R.id.bottomSheet_account) ?: missing(R.id.bottomSheet_account)
        val divider = view.findViewById<View>(R.id.divider_line) ?: missing(R.id.divider_line)
        val rvUseror = view.findViewById<RecyclerView>(R.id.rv_users) ?: missing(R.id.rv_users)
        val searchAccount = view.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_accounts) ?: missing(R.id.search_accounts)
        val searchErrors = view.findViewById<AppCompatTextView>(R.id.search_error) ?: missing(R.id.search_error)
        val selectedHeader = view.findViewById<LinearLayout>(R.id.selected_header) ?: missing(R.id.selected_header)
        val selectedTxt = view.findViewById<AppCompatTextView>(R.id.selected_txt) ?: missing(R.id.selected_txt)
        // The root of the inflated layout must be a CoordinatorLayout; any other root type makes
        // this cast throw ClassCastException.
        binding =AccountListPopUpBinding(view as CoordinatorLayout,backImg,rvUseror,searchAccount,selectedTxt)
        (getActivity() as DoTradeActivity?)?.setupToolbar()


        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the dialog from holding views that have been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = binding?.rvUsers!!
        lifecycleScope.launch {
            recyclerView.layoutManager = LinearLayoutManager(context)
              adapter = context?.let {
                  HistoryAndUserAdapter(
                      accounts, it,
                      ::selectedAccountsIDs // Toggles the clicked account's selection
                  )
              }!!
            recyclerView.adapter = adapter

            adapter.notifyDataSetChanged()




        }
        // Appends the accounts that are already selected, then publishes them, so observers start
        // from the current selection.
        selectedUsers?.addAll(accounts.filter { it.isSelected })
        accountsViewModel.selectedLiveData.value = selectedUsers!!
        binding?.searchAccounts!!.setOnQueryTextListener(SearchQueryListener(this))
        binding!!.backImg.setOnClickListener {
            dismiss()
        }
        // The emitted list is not read; the header is recomputed from the flags, e.g. three
        // selected accounts give "3 " followed by the selected string.
        accountsViewModel.accountsLiveData.observe(this) { accountsList ->

                val selectedList = accounts.filter { it.isSelected }

                if (selectedList.isNotEmpty()) {
                    binding?.selectedTxt?.text = "${selectedList.size} ${getString(R.string.selected)}"
                }else{
                    binding?.selectedTxt?.text = getString(R.string.selected_account)
                    // Passing true submits the empty query, so SearchQueryListener's submit
                    // handling runs as well.
                    binding?.searchAccounts?.setQuery("",true)
                }

        }



    }
    /**
     * Only the first account with a matching id is flipped, e.g. unselected becomes selected. An
     * unknown id flips nothing, but the selection is still rebuilt in list order and republished.
     */
    private fun selectedAccountsIDs(id: String) {
        accounts.find { it.id == id }?.let { account ->
            account.isSelected = !account.isSelected
        }
        // Update the stored selected accounts
         selectedUsers  = accounts.filter { it.isSelected }.toCollection(ArrayList())
        accountsViewModel.selectedLiveData.value = selectedUsers!!
    }

}
