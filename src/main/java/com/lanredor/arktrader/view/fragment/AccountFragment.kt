package com.lanredor.arktrader.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.User
import com.lanredor.arktrader.data.repository.UserRepository
import io.github.dingyi222666.view.treeview.DataSource
import io.github.dingyi222666.view.treeview.buildTree
import unnamed.AccountTreeBinding
import unnamed.AppUtils
import unnamed.ClickTarget
import unnamed.SwitchedFunction1

/**
 * The accounts page (ObjectFactory kind 24): the accounts tree, and while a search runs the list
 * of matching accounts (ListenerHub's query listener switches between them and filters mAdapter).
 */
class AccountFragment : BaseFragment() {
    lateinit var binding: AccountTreeBinding

    /** The adapter of the search result list. */
    lateinit var mAdapter: ClickTarget

    /**
     * The top level of the tree: the loaded users that do not sit under a branch (a user of
     * type "2") also loaded; those appear as that branch's children instead (UserBranchBuilder).
     */
    val users: List<User>
        get() = UserRepository.users.filter { u ->
            UserRepository.users.none { it.userType == "2" && it.id == u.parentId && it.id != u.id }
        }

    /** The tree last shown, built by SwitchedFunction1 case 0. */
    lateinit var tree: DataSource<User>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountTreeBinding.inflate(inflater, container)
        tree = buildTree(SwitchedFunction1(this, 0) as (io.github.dingyi222666.view.treeview.DataSourceScope<User>) -> Unit)
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        addRows(rows, tree, 0)
        (binding.treeView as FrameLayout).addView(rows)
        return binding.root
    }

    /** One row per node, indented by level; branches show open, a leaf's row picks its account. */
    private fun addRows(rows: LinearLayout, node: DataSource<User>, level: Int) {
        for (child in node.children) {
            val row = TextView(requireContext())
            row.text = child.name
            row.setPadding(32 * level + 16, 16, 16, 16)
            val user = child.data
            if (!child.isBranch && user != null) row.setOnClickListener { pick(user) }
            rows.addView(row)
            addRows(rows, child, level + 1)
        }
    }

    /** The toolbar's filter on this page (MainActivityClickListener 0): the loaded accounts, one to pick. */
    fun showFilterMenu() {
        val anchor = AppUtils.getMainActivity().filterItem?.actionView ?: return
        val popup = android.widget.PopupMenu(requireContext(), anchor)
        UserRepository.users.forEachIndexed { index, user -> popup.menu.add(0, index, index, user.userName) }
        popup.setOnMenuItemClickListener { pick(UserRepository.users[it.itemId]); true }
        popup.show()
    }

    /**
     * Switches the session to the picked account: its id and name become the session's and its
     * standing loads; once it has (QuotesItemDragListener), the main screen refreshes its account
     * views and drawer and returns to the market watch.
     */
    fun pick(user: User) {
        val session = AppSession.getInstance()
        session.userId = user.id
        session.userName = user.userName
        (binding.progressBar as View).visibility = View.VISIBLE
        unnamed.MarginCalculator.fetchStanding(QuotesItemDragListener(this), true)
    }
}
