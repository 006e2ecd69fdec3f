/*
 * Shows the list of servers to pick from, with a search box and pull-to-refresh. onCreate builds
 * the view binding, toolbar and RecyclerView. It then asks ServerRepository for the minified
 * company list and fills the adapter from the ServerHistory view model. filterServers narrows that
 * list by searchQuery, rebuilding the view model's filteredServers from allServers. It restores
 * the full list when the query is empty.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanredor.arktrader.data.AppSession
import com.osensetrader.osensetrader.R
import unnamed.ActivityTracker
import unnamed.AppComponent
import unnamed.ClickHolder
import unnamed.FieldTextWatcher
import unnamed.ForegroundTracker
import unnamed.LocaleHelper
import unnamed.RefreshHandler
import unnamed.ServerHistory
import unnamed.ServerListBinding
import unnamed.ServerRepository
import java.util.ArrayList

class ServerListActivity : BaseActivity() {

    lateinit var serverViewModel: ServerHistory
    val cachedSetting: String = AppSession.getInstance().serverCompanyName

    lateinit var mAdapter: ClickHolder
    var searchQuery: String = ""

    lateinit var binding: ServerListBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.track(this)
        super.onCreate(savedInstanceState)

        binding = ServerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ServerHistory is scoped to this activity through ViewModelProvider, so the lists it
        // holds outlive configuration changes.
        serverViewModel = ViewModelProvider(this)[ServerHistory::class.java]

        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        // When the language is Arabic, with case ignored, the navigation icon is replaced with
        // ic_forward.
        if (LocaleHelper.isLanguage(AppSession, "ar", true)) {
            (binding.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_forward)
        }

        mAdapter = ClickHolder(ArrayList(), this, 4)

        (binding.recyclerView as RecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ServerListActivity)
            adapter = mAdapter
        }

        (binding.progressBar as ProgressBar).visibility = View.GONE

        (binding.searchInput as EditText).addTextChangedListener(FieldTextWatcher(this, 6))

        (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(RefreshHandler(this, 24))

        ServerRepository.getInstance().fetchMinifiedCompanies(AppComponent(this, 1), true)

        // The adapter is filled straight away from whatever server list the view model holds at
        // this point.
        mAdapter.updateList(serverViewModel.getServerList())
    }

    /**
     * Queries of one or two characters change nothing, so the list keeps its last state. For
     * example, "ab" leaves it as it was, "abc" filters it, and clearing the box to "" restores
     * getServerList().
     */
    fun filterServers() {
        if (searchQuery.length >= 3) {
            val keyword = searchQuery
            val filtered = serverViewModel.filteredServers
            // filteredServers is cleared and refilled in place, so afterwards it holds only the
            // matches for the current query.
            filtered.clear()
            // The loop walks a copy of allServers, so changes made to that list while it runs do
            // not reach the iteration.
            val servers = ArrayList(serverViewModel.allServers)
            if (servers.isNotEmpty()) {
                for (server in servers) {
                    // A server matches when one of its keywords or its company name contains the query
                    val matchesKeyword = server.keywordsList.any { it.contains(keyword, ignoreCase = true) }
                    val matchesCompany = server.companyName.contains(keyword, ignoreCase = true)
                    if (matchesKeyword || matchesCompany) {
                        filtered.add(server)
                    }
                }
            }
            // An empty match list is passed on as well, so the screen shows no rows rather than
            // the previous results.
            mAdapter.updateList(filtered)
        } else if (searchQuery.length == 0) {
            mAdapter.updateList(serverViewModel.getServerList())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow just finishes this activity, returning to the screen below it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        ForegroundTracker.onActivityResumed()
    }

}
