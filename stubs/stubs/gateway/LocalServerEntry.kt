/*
 * Stand-in for what the broker's licence (company) directory leaves on the device once a company
 * has been chosen; it is not the directory. The directory's stand-in always refuses, so a try of
 * the app begins behind that refusal with this entry: one company whose trading gateway and Redis
 * feeds are the stand-ins on this machine and whose mail departments are the gateway seed's users,
 * stored in the app's Realm as the company list is, and the selected-server preferences that
 * AppUtils.refreshServerSelection and RedisConnectionManager read. (ServerRepository.setCurrentServer
 * would rebuild these URLs as https://<host>/api/ and <host>:6000 from the selected "Primary" proxy
 * that Server adds when none is listed, so the entry lists that proxy unselected.)
 */
package stubs.gateway

import com.lanredor.arktrader.data.model.UserGuest
import com.lanredor.arktrader.data.model.realm.MailDepartmentsRealm
import com.lanredor.arktrader.data.model.realm.ProxyServerRealm
import com.lanredor.arktrader.data.model.realm.ServerRealm
import io.realm.kotlin.Realm
import unnamed.ApiService
import unnamed.AppUtils
import unnamed.ServerRepository

object LocalServerEntry {
    const val COMPANY_NAME = "Local Gateway"

    /** The company's mail departments: name to the user names (a comma list) a mail to it goes to. */
    val MAIL_DEPARTMENTS = listOf("Support" to "demo", "Dealing" to "otpuser,demo")

    /**
     * gatewayUrl is the gateway's base URL, redisHost the feeds' host:port. The entry takes effect
     * as at the app's start: the server selection is read again and the gateway client rebuilt.
     */
    @JvmStatic
    fun seed(gatewayUrl: String = "http://127.0.0.1:8089/api/", redisHost: String = "127.0.0.1:6379") {
        // The app connects its feeds only when a Redis password is stored; this Redis has none, and
        // a stored value that does not decrypt gives the empty password.
        val redisPassword = "none"
        val realm = Realm.open(AppUtils.getRealmConfig())
        realm.writeBlocking {
            copyToRealm(ServerRealm().apply {
                companyName = COMPANY_NAME
                serverUrl = gatewayUrl
                redisUrl = redisHost
                cRedisUrl = redisHost
                redisPW = redisPassword
                // The company's own address listed as its "Primary" proxy but not selected: with no
                // selected proxy, ServerRepository.setCurrentServer (a QR code's company, say) keeps
                // serverUrl and redisUrl as they are instead of https://<host>/api/ and <host>:6000.
                proxyServers.add(ProxyServerRealm().apply { name = "Primary"; url = java.net.URI(gatewayUrl).host; seleced = false })
                // The mail composer's departments; their members are the seed's users.
                for ((name, members) in MAIL_DEPARTMENTS) {
                    mailDepartments.add(MailDepartmentsRealm().apply { this.name = name; usernames = members })
                }
            })
        }
        realm.close()
        val prefs = AppUtils.getPrefs()
        prefs.push("selectedServerName", COMPANY_NAME)
        prefs.push("SELECTED_SERVER_URL", gatewayUrl)
        prefs.push("SELECTED_SERVER_REDIS_HOST", redisHost)
        prefs.push("SELECTED_SERVER_CREDIS_HOST", redisHost)
        prefs.push("SELECTED_SERVER_REDIS_PW", redisPassword)
        AppUtils.refreshServerSelection(2)
        // The guest login a company offers comes with its details, which the directory would send.
        ServerRepository.currentServer.userGuest = UserGuest("guest", "1234")
        ApiService.retrofitBuilder = null
        ApiService.init()
    }
}
