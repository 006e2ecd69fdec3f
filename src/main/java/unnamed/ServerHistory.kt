package unnamed

import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.model.Server

/**
 * The company list of ServerListActivity: every known company (allServers, from ServerRepository),
 * the search result (filteredServers) and the recently chosen company names (pref SERVER_NAMES,
 * oldest first, at most three).
 */
class ServerHistory : ViewModel() {

    val allServers: ArrayList<Server>
        get() = ServerRepository.getInstance().servers

    /** Refilled in place by each search. */
    val filteredServers = ArrayList<Server>()

    /** The list shown without a search: the recently chosen companies first, newest first, then the others. */
    fun getServerList(): List<Server> {
        val recent = getSavedServerNames().reversed()
        val servers = ArrayList(allServers)
        val first = recent.mapNotNull { name -> servers.find { it.companyName.equals(name, true) } }
        return first + servers.filter { it !in first }
    }

    companion object {
        /** The recently chosen company names, oldest first. */
        @JvmStatic
        fun getSavedServerNames(): ArrayList<String> {
            val saved = ATraderApp.prefs.pull("SERVER_NAMES", "")
            return if (saved.isEmpty()) ArrayList() else ArrayList(saved.split("|"))
        }
    }
}
