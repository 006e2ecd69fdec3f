/*
 * Stand-in for what the broker's licence (company) directory leaves on the device once a company
 * has been chosen; it is not the directory. The directory's stand-in always refuses, so a try of
 * the app begins behind that refusal with this entry: two companies whose trading gateway and Redis
 * feeds are the stand-ins on this machine and whose mail departments are the gateway seed's users,
 * stored in the app's Realm as the company list is, and the selected-server preferences of the
 * first that AppUtils.refreshServerSelection and RedisConnectionManager read. Their broker settings
 * point at pages that the gateway stand-in serves under /pages/. The login screen's server list shows
 * both (ServerRepository.loadServersFromRealm; the directory's refusal leaves that list as it is),
 * but a pick there asks the directory for the company's details, so the second is not selected.
 * (ServerRepository.setCurrentServer would rebuild these URLs as https://<host>/api/ and <host>:6000
 * from the selected "Primary" proxy that Server adds when none is listed, so the entry lists that
 * proxy unselected.)
 */
package stubs.gateway

import com.lanredor.arktrader.data.model.UserGuest
import com.lanredor.arktrader.data.model.realm.CustomButtonRealm
import com.lanredor.arktrader.data.model.realm.MailDepartmentsRealm
import com.lanredor.arktrader.data.model.realm.ProxyServerRealm
import com.lanredor.arktrader.data.model.realm.ServerRealm
import io.realm.kotlin.Realm
import unnamed.ApiService
import unnamed.AppUtils
import unnamed.ServerRepository

object LocalServerEntry {
    const val COMPANY_NAME = "Local Gateway"

    /** The second stored company: GCC-styled, with the online deposit and withdraw pages. */
    const val GCC_COMPANY_NAME = "Local Gateway GCC"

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
        // The broker's pages, which the gateway stand-in serves beside its base path.
        val pages = java.net.URI(gatewayUrl).resolve("/pages/").toString()
        fun company(id: Int, name: String) = ServerRealm().apply {
            this.id = id
            companyName = name
            serverUrl = gatewayUrl
            redisUrl = redisHost
            cRedisUrl = redisHost
            redisPW = redisPassword
            // The company's own address listed as its "Primary" proxy but not selected: with no
            // selected proxy, ServerRepository.setCurrentServer (a QR code's company, say) keeps
            // serverUrl and redisUrl as they are instead of https://<host>/api/ and <host>:6000.
            proxyServers.add(ProxyServerRealm().apply { this.name = "Primary"; url = java.net.URI(gatewayUrl).host; seleced = false })
            // The mail composer's departments; their members are the seed's users.
            for ((department, members) in MAIL_DEPARTMENTS) {
                mailDepartments.add(MailDepartmentsRealm().apply { this.name = department; usernames = members })
            }
            companyEmail = "support@mail.example"
            companyPhone = "+10000000000"
            companyAddress = "1 Market Street, Example City"
            companyWebSite = "${pages}home.html"
            realAccountURL = "${pages}real-account.html"
            eulaURL = "${pages}eula.html"
            helpURL = "${pages}help.html"
            privacyURL = "${pages}privacy.html"
            crmURL = "${pages}crm.html"
            customButtons.add(CustomButtonRealm().apply { this.id = 1; caption = "Promotions"; url = "${pages}promotions.html"; isExternal = true })
            customButtons.add(CustomButtonRealm().apply { this.id = 2; caption = "Academy"; url = "${pages}academy.html"; isExternal = false })
            // A build above the app's (versionCode 2116), which the main screen offers from this APK;
            // not forced here, so the prompt can be put off (the GCC company forces it).
            androidBuild = "2117"
            androidURL = "${pages}arktrader.apk"
            androidUpdateForce = false
            // A new watchlist starts with these (QuotesViewModel); XAGUSD waits in Add symbol.
            quotesScriptIds = "2,4,1"
        }
        val realm = Realm.open(AppUtils.getRealmConfig())
        realm.writeBlocking {
            // No support page: the login screen's Support shows the contact details instead.
            copyToRealm(company(1, COMPANY_NAME))
            copyToRealm(company(2, GCC_COMPANY_NAME).apply {
                gccStyle = true
                androidUpdateForce = true
                supportURL = "${pages}support.html"
                // These replace the cash and deposit request items in the drawer.
                onlineDepositURL = "${pages}deposit.html"
                onlineWithdrawURL = "${pages}withdraw.html"
            })
        }
        realm.close()
        val prefs = AppUtils.getPrefs()
        prefs.push("selectedServerName", COMPANY_NAME)
        prefs.push("SELECTED_SERVER_URL", gatewayUrl)
        prefs.push("SELECTED_SERVER_REDIS_HOST", redisHost)
        prefs.push("SELECTED_SERVER_CREDIS_HOST", redisHost)
        prefs.push("SELECTED_SERVER_REDIS_PW", redisPassword)
        // The server list loaded by an earlier start in this process (another gateway's) is read again.
        ServerRepository.getInstance().servers.clear()
        AppUtils.refreshServerSelection(2)
        // The guest login a company offers comes with its details, which the directory would send.
        ServerRepository.currentServer.userGuest = UserGuest("guest", "1234")
        ApiService.retrofitBuilder = null
        ApiService.init()
    }
}
