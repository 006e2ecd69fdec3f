/*
 * Shows the current server's proxy servers, sorted by priority, in a searchable list and records
 * the one the user picks. The list is built once, when the activity is constructed, from
 * ServerRepository.currentServer. The search box filters that fixed list by name, ignoring case,
 * and passes the result to the adapter. Picking an entry sets the selected flags on the current
 * server's proxies and stores the chosen URL in preferences. It then saves the server through
 * ServerRepository, starts a background save of the proxy list and closes the screen.
 */
package com.lanredor.arktrader.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.ProxyServer
import com.osensetrader.osensetrader.R
import com.osensetrader.osensetrader.databinding.ActivityProxyListBinding
import io.realm.kotlin.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.ClickHolder
import unnamed.ForegroundTracker
import unnamed.LocaleHelper
import unnamed.ServerRepository
import java.util.ArrayList

class ProxyListActivity : BaseActivity() {
    private lateinit var binding: ActivityProxyListBinding
    lateinit var adapter: ClickHolder

    /**
     * Holds the trimmed text of the latest edit and is rewritten on every change; only the filter
     * in the text listener reads it.
     */
    var searchQuery = ""

    /**
     * Evaluated once at construction, so later repository changes are not reflected here. A null
     * proxy list becomes empty, and sortedBy is stable, so entries with equal priority keep their
     * original order.
     */
    val sortedProxyServers: List<ProxyServer> = ServerRepository.currentServer
        .proxyServers
        .orEmpty()
        .sortedBy { it.priority }

    // Handle selection of a proxy server
    fun selectProxyServer(proxyServer: ProxyServer) {
        // Flags are set on the current server's own proxy list and matched by URL, so the entry
        // passed in need not be the same object as the one that gets updated.
        val selectedServer = ServerRepository.currentServer

        // Ignore the selection when no server is configured
        if (
            selectedServer.companyName.isEmpty() ||
            selectedServer.serverUrl.isEmpty()
        ) {
            return
        }

        val proxyUrl = proxyServer.URL.orEmpty()

        // Update current proxy server in local list
        selectedServer.proxyServers.orEmpty().forEach {
            // Every entry is reset, so only entries whose URL equals proxyUrl stay selected; if
            // several share that URL, all of them are marked.
            it.selected = it.URL == proxyUrl
        }

        // Persist selected proxy server URL
        ATraderApp.prefs.push(
            "SELECTED_PROXY_SERVER_URL",
            proxyUrl
        )

        // Store the updated server
        ServerRepository.saveRecentServer(selectedServer)
        // Both the recent-server store and the current-server slot get the object after its flags
        // changed, so both see the new selection.
        ServerRepository.getInstance().setCurrentServer(selectedServer)

        // Save proxy server list
        CoroutineScope(Dispatchers.IO).launch {
            async {
                ServerRepository.getInstance().saveProxyServers(selectedServer)
                val realm = Realm.open(ATraderApp.realmConfig)
                try { realm.write { } } finally { realm.close() }
            }
        }

        // Closes the screen straight away, without waiting for the background save.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityTracker.track(this)
        super.onCreate(savedInstanceState)

        // Initialize ViewBinding
        binding = ActivityProxyListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set screen title
        binding.tvTitle.text = getString(R.string.select_proxy_servers)
        setSupportActionBar(binding.toolbar)

        // Toolbar & navigation setup
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(false)
        }

        // For Arabic the forward icon replaces the up arrow, to suit right-to-left reading.
        if (LocaleHelper.isLanguage(AppSession, "ar", true)) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_forward)
        }

        // Setup RecyclerView + adapter
        adapter = ClickHolder(ArrayList(), this, 12)
        // Inside with, a bare adapter would refer to the RecyclerView's own property, so the
        // activity's field is named explicitly.
        with(binding.rvServers) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ProxyListActivity)
            adapter = this@ProxyListActivity.adapter
        }

        // Hide the progress bar
        binding.progressBar.visibility = View.GONE

        // Search input listener, filters proxy servers by company name
        binding.edServerSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Filtering always starts from the full sorted list, so deleting characters brings
                // earlier matches back. A blank query keeps every entry, and a null name is
                // treated as empty text.
                override fun afterTextChanged(s: Editable?) {
                    searchQuery = s?.toString()?.trim().orEmpty()
                    val filteredList = sortedProxyServers.filter {
                        (it.name ?: "").contains(searchQuery, ignoreCase = true)
                    }
                    adapter.updateList(filteredList)
                }
            }
        )

        // Pull to refresh
        binding.swipeRefread.setOnRefreshListener {
            // The pull gesture only stops the spinner; no data is reloaded.
            binding.swipeRefread.isRefreshing = false
        }

        // Initial RecyclerView data
        adapter.updateList(sortedProxyServers)
    }

    override fun onResume() {
        super.onResume()
        ForegroundTracker.onActivityResumed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button closes the screen, just as back does.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
