/*
 * Keeps the app's list of broker companies and the selected one. The list is read from the local
 * Realm store or requested from the licence API, and choosing a company pushes its settings to the
 * session, the API client, shared preferences and the night mode. Callers share one repository
 * from getInstance, while the selected server, the recent-name history and the logo lookup live in
 * the companion. servers holds the Realm-backed list that findServerByName searches and loads on
 * demand, and replaceServer keeps serverSnapshot in step with it. Network calls go through api,
 * which rebuildApi recreates against the next base URL before fetching the company list again.
 */
package unnamed

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.BalanceServer
import com.lanredor.arktrader.data.model.CustomButton
import com.lanredor.arktrader.data.model.MailDepartment
import com.lanredor.arktrader.data.model.ProxyServer
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.realm.ProxyServerRealm
import com.lanredor.arktrader.data.model.realm.ServerRealm
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.osensetrader.osensetrader.R
import io.realm.kotlin.Realm
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Callers share one servers list through getInstance; the constructor is public, so a direct call
 * would make a separate list.
 */
class ServerRepository {

    companion object {
        /**
         * Volatile makes the write inside the synchronized block visible to the unlocked null
         * check in other threads.
         */
        @Volatile
        private var instance: ServerRepository? = null
        /**
         * Starts as a default Server and is replaced by setCurrentServer; findServerByName returns
         * it in place of a stored entry that has no serverUrl.
         */
        var currentServer: Server = Server()
        @JvmStatic
        fun getInstance(): ServerRepository {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null)
                        instance = ServerRepository()
                }
            }

            return instance!!
        }

        /**
         * Swaps the entry with the same id in servers and in serverSnapshot, each searched on its
         * own, so the index may differ between them; a list without that id is left alone, so this
         * never adds an entry.
         */
        fun replaceServer(pg: ServerRepository, server: Server) {
            pg.servers.indexOfFirst {
                it.id.equals(server.id)
            }.let {
                if (it >= 0) {
                    pg.servers[it] = server
                }
            }

            pg.serverSnapshot.indexOfFirst {
                it.id.equals(server.id)
            }.let {
                if (it >= 0) {
                    pg.serverSnapshot[it] = server
                }
            }

        }

        /**
         * Keeps at most three company names in SERVER_NAMES, joined by '|', oldest first. Example:
         * stored 'A|B|C' with 'B' gives 'A|C|B'; with 'D' the list becomes A,B,C,D, the start
         * index is 1 and 'B|C|D' is stored.
         */
        fun saveRecentServer(server: Server) {
            val recent = AppUtils.getPrefs().pull("SERVER_NAMES", "")
            val recentList = mutableListOf<String>()
            recentList.addAll(recent.split("|"))
            // Splitting an empty string yields one empty element, so it is cleared here or a blank
            // name would count as a recent entry.
            if (recent == "") recentList.clear()
            // Removing before adding keeps each name once and moves a repeated choice to the
            // newest position.
            if (recentList.contains(server.companyName)) {
                recentList.remove(server.companyName)
            }
            recentList.add(server.companyName)
            // keep only the three most recent names
            val startIndex = if (recentList.size > 3) recentList.size - 3 else 0
            val modifiedList = recentList.subList(startIndex, recentList.size)
            val modifiedRecently = modifiedList.joinToString("|")
            AppUtils.getPrefs().push("SERVER_NAMES", modifiedRecently)
        }

        /**
         * Opens its own Realm, scans every stored company (TRUEPREDICATE matches all objects) and
         * returns the logo of the first whose name equals the trimmed argument ignoring case, or
         * an empty string. The Realm is closed before the return, which leaves the whole function
         * from inside apply.
         */
        fun findCompanyLogo(companyName: String): String {
            Realm.open(AppUtils.getRealmConfig()).apply {
                val company = query(ServerRealm::class, "TRUEPREDICATE")
                    .find()
                    .find { company: ServerRealm -> company.companyName.equals(companyName.trim(), ignoreCase = true) }
                val logo = company?.companyLogo ?: ""
                close()
                return logo
            }
        }
    }

    /**
     * Holds an empty list from construction on.
     */
    @JvmField
    val serversLiveData: ListStateFlow<List<Server>> = ListStateFlow<List<Server>>().also { it.setValue(listOf()) }
    @JvmField
    val servers = arrayListOf<Server>()
    @JvmField
    val serverSnapshot = arrayListOf<Server>()
    private val syncLock = MultiHandler(14)
    @JvmField
    val gson = GsonBuilder().setLenient().create()
    /**
     * The anonymous TypeToken subclass keeps the ArrayList<ServerRealm> element type that erasure
     * would drop, so Gson can build typed list elements.
     */
    val companyMinifiedListType: Type = object : TypeToken<ArrayList<ServerRealm>>() {}.type

    /**
     * Index into ApiConstants.baseUrls, read when the Retrofit builder is created; rebuildApi
     * moves it on by one.
     */
    @JvmField
    var urlIndex = 0
    /**
     * Cached builder; setting it to null makes the next getRetrofitBuilder call use the current
     * urlIndex.
     */
    private var retrofitBuilder: Retrofit.Builder? = null
    /**
     * Replaced by each company-list request in fetchMinifiedCompanies.
     */
    private var minifiedCall: Call<*>? = null
    /**
     * Set by fetchMinifiedCompanies and read by rebuildApi, so rebuildApi before a first fetch
     * throws UninitializedPropertyAccessException.
     */
    lateinit var callback: ErrorMessageListener

    /**
     * Decrypts the licence server's payloads. The decryptor is not part of the recovered app, so
     * there is none: no payload decrypts, the company list stays empty and a company's details
     * fail (the licence refusal path).
     */
    @JvmField
    val decryptor: PayloadDecryptor? = null
    /**
     * setCurrentServer posts the selected company's hideOneClick flag here.
     */
    val hideOneClickLiveData : ListStateFlow<Boolean> = ListStateFlow()
    /**
     * Created on first use and reused, so every rebuilt Retrofit builder gets a client from the
     * same OkHttp builder.
     */
    private val okHttpBuilder: Lazy<OkHttpClient.Builder> = lazy { OkHttpClient.Builder() }
    @JvmField
    var api: ArkTraderApi = getRetrofitBuilder().build().create(ArkTraderApi::class.java)

    /**
     * Requests one company's details by id asynchronously; the result reaches success or failure
     * through AppStateHelper, which also gets this repository and is cast to the callback type for
     * the encrypted licence response.
     */
    fun requestWithCallbacks(id: Int, success: (Server) -> Unit, failure: (Throwable) -> Unit) {
        api.getCompany(id).apply {
            @Suppress("UNCHECKED_CAST")
            enqueue(
                AppStateHelper(
                    this@ServerRepository,
                    success,
                    failure,
                    9
                ) as retrofit2.Callback<com.lanredor.arktrader.data.model.LicensePublicV2EncryptedResponse>
            )
        }
    }

    /**
     * Creates the builder once, pointed at ApiConstants.baseUrls[urlIndex]; later calls return
     * that same builder until rebuildApi clears it.
     */
    fun getRetrofitBuilder(): Retrofit.Builder {
        if (retrofitBuilder == null) {
            // Despite its name this is a separate lenient Gson for the converter, so responses
            // parse as leniently as with gson above.
            val clientBuilder = GsonBuilder().setLenient().create()
            retrofitBuilder = Retrofit.Builder()
                .baseUrl(ApiConstants.baseUrls[urlIndex])
                .client(okHttpBuilder.value.build())
                .addConverterFactory(
                    GsonConverterFactory.create(clientBuilder)
                )
        }
        return retrofitBuilder!!
    }

    /**
     * Shares the repository lock with loadServersFromRealm, so the lazy load and the search cannot
     * interleave with another load. Example: for ' Acme ' with a stored Acme entry lacking
     * serverUrl while currentServer is Acme with a URL, currentServer is returned; otherwise the
     * stored entry is returned with a blank logo filled from Realm.
     */
    @Synchronized
    fun findServerByName(serverName: String): Server {
        val company = serverName.trim()
        if (company.isEmpty()) return Server()
        if (servers.isEmpty()) loadServersFromRealm()
        // Looping over a copy means a change to servers elsewhere during the loop cannot throw
        // ConcurrentModificationException.
        val server = ArrayList(servers)
        for (s in server) {
            if (s.companyName.equals(company, ignoreCase = true)) {
                if (s.serverUrl.isEmpty() && currentServer.companyName.equals(
                        company,
                        ignoreCase = true
                    ) && currentServer.serverUrl.isNotEmpty()
                ) {
                    return currentServer
                }
                // The logo is written into the cached entry itself, so later lookups skip the
                // Realm query.
                if (s.companyLogo.isEmpty()) s.companyLogo = findCompanyLogo(company)
                return s
            }
        }
        // If the server was not found, create a simple server with the found name
        val companyLogo = findCompanyLogo(company)
        return if (companyLogo.isNotEmpty()) Server(companyName = company, companyLogo = companyLogo) else Server()
    }

    /**
     * Returns the cached list when it has entries, so Realm is read once unless servers is
     * emptied; otherwise each stored ServerRealm becomes a plain Server. The live servers list is
     * returned, not a copy, so a caller that changes it changes the cache.
     */
    @Synchronized
    fun loadServersFromRealm(): ArrayList<Server> {
        if (servers.size > 0) {
            return servers
        }
        servers.clear()
        // Results collect in a local list and are added after close, so servers stays empty if
        // reading fails partway.
        val list = arrayListOf<Server>()
        Realm.open(AppUtils.getRealmConfig()).apply {
            val serverList = query(ServerRealm::class, "TRUEPREDICATE")
                .find()
            for (s in serverList) {
                // Each stored entry is copied field by field into a detached Server, so the cache
                // stays readable after the Realm is closed.
                val server = Server()
                server.companyName = s.companyName
                server.serverUrl = s.serverUrl
                server.redisUrl = s.redisUrl
                server.cRedisUrl = s.cRedisUrl
                server.redisPW = s.redisPW


                val keywordsListTemp = mutableListOf<String>()
                // Keywords are stored as one '|'-joined string; an empty stored string gives a
                // list holding one empty keyword.
                keywordsListTemp.addAll(s.keywordsList.split("|"))
                server.keywordsList = ArrayList(keywordsListTemp)

                server.companyLogo = s.companyLogo
                server.demoParentUserID = s.demoParentUserID
                server.onlineDepositURL = s.onlineDepositURL
                server.externalDemoURL = s.externalDemoURL
                server.externalForgetPW = s.externalForgetPW
                server.onlineWithdrawURL = s.onlineWithdrawURL

                server.commissionAsPremium = s.commissionAsPremium
                server.baghdadStyle = s.baghdadStyle
                server.isSimpleQuotes = s.isSimpleQuotes
                server.HideChartTrading = s.HideChartTrading
                server.realAccountURL = s.realAccountURL
                server.hideFromUniversalAndroid = s.hideFromUniversalAndroid
                server.forceHideFromUniversal = s.forceHideFromUniversal
                server.hideCopyrights = s.hideCopyrights
                server.enableQuotesGrouping = s.enableQuoteGrouping
                server.hasDedicatedMobile = s.hasDedicatedMobile
                server.hideOneClick = s.hideOneClick
                server.externalDeposit = s.externalDeposit
                server.isExternalSupportURL = s.isExternalSupportURL
                server.isExternalChangePW = s.isExternalChangePW
                server.isExternalWithdrawURL = s.isExternalWithdrawURL
                server.isExternalDepositURL = s.isExternalDepositURL
                server.isExternalRealURL = s.isExternalRealURL
                server.isExternalDemoURL = s.isExternalDemoURL
                server.isExternalForgetPW = s.isExternalForgetPW
                server.chartScript = s.chartScript
                server.pricesChartURL = s.pricesChartURL

                server.creditTransferOnly = s.creditTransferOnly
                server.androidUpdateForce = s.androidUpdateForce
                server.defaultMobileUpdateFrequency = s.defaultMobileUpdateFrequency
                server.isRecommend = s.isRecommend
                server.isHeader = s.isHeader
                server.desktopVersion = s.desktopVersion
                server.showDuplicateItems = s.showDuplicateItems
                server.showHedgeItems = s.showHedgeItems
                server.showNetDealsHedgeItems = s.showNetDealsHedgeItems
                server.showCloseItems = s.showCloseItems
                server.showNetDealsCloseItems = s.showNetDealsCloseItems
                server.enableHardDeleteForRoot = s.enableHardDeleteForRoot

                server.hideBuyStopSellStop = s.hideBuyStopSellStop
                server.hideSLTP = s.hideSLTP
                server.hideMarketTradingCloseTab = s.hideMarketTradingCloseTab
                server.hideClosedSummaryNetAmount = s.hideClosedSummaryNetAmount
                server.hideMilliseconds = s.hideMilliseconds
                server.afterLoginMessage = s.afterLoginMessage
                server.hideTotalCommissions = s.hideTotalCommissions
                server.enableRobo = s.enableRobo
                server.enableDDEServer = s.enableDDEServer
                server.officeAsGroup = s.officeAsGroup

                server.enableMT4Bridging = s.enableMT4Bridging
                server.enableMT5Bridging = s.enableMT5Bridging
                server.enableVF11Bridging = s.enableVF11Bridging
                server.enableAccountCopier = s.enableAccountCopier
                server.enableAgentCommission = s.enableAgentCommission

                server.chartURL = s.chartURL
                server.companyWebSite = s.companyWebSite
                server.eulaURL = s.eulaURL
                server.companyEmail = s.companyEmail
                server.companyAddress = s.companyAddress
                server.companyPhone = s.companyPhone

                server.companyFacebook = s.companyFacebook
                server.externalChangePW = s.externalChangePW
                server.companyTwitter = s.companyTwitter
                server.companyLinkedIn = s.companyLinkedIn
                server.companyYouTube = s.companyYouTube
                // Telegram and Instagram may be null in storage and become empty strings here.
                server.companyTelegram = s.companyTelegram?:""
                server.companyInstagram = s.companyInstagram?:""
                server.companyWhatsApp = s.companyWhatsApp

                server.simpleSignup = s.simpleSignup
                server.quotesScriptIds = s.quotesScriptIds
                server.quotesScriptNames = s.quotesScriptNames
                // This second assignment to enableQuotesGrouping is the one that stays, replacing
                // the value copied from enableQuoteGrouping above.
                server.enableQuotesGrouping = s.enableQuotesGrouping
                server.quotesOnlyUsers = s.quotesOnlyUsers
                server.enableEditProfile = s.enableEditProfile

                server.forceShow = s.forceShow
                server.baghdadStyle = s.baghdadStyle
                server.gccStyle = s.gccStyle

                server.supportURL = s.supportURL
                server.supportURLAndroid = s.supportURLAndroid
                server.crmURL = s.crmURL
                server.androidURL = s.androidURL
                server.androidBuild = s.androidBuild
                server.helpURL = s.helpURL
                server.privacyURL = s.privacyURL
                server.hideSLTPOnMarket = s.hideSLTPOnMarket
                server.hideValueToggles = s.hideValueToggles
                server.hidePWToggle = s.hidePWToggle
                server.hideNewsTab = s.hideNewsTab
                server.hideEconomicTab = s.hideEconomicTab
                server.hideQuotesRequestsButtons = s.hideQuotesRequestsButtons
                server.hideQuotesSupportButton = s.hideQuotesSupportButton
                server.loginUsernamePlaceholder = s.loginUsernamePlaceholder

                server.isSecure = s.isSecure



                server.enableDarkMode = s.enableDarkMode
                server.enableEditEmailTelePass = s.enableEditEmailTelePass


                // Proxy, mail department, custom button and balance server lists are rebuilt as
                // plain model objects, keeping the stored selection flags.
                val proxyList = s.proxyServers.map {
                    ProxyServer(it.name, it.url, it.seleced)
                }

                val mailDepartment = s.mailDepartments.map {
                    MailDepartment(it.name, it.usernames)
                }

                val mailDepartmentsTemp = mutableListOf<MailDepartment>()
                mailDepartmentsTemp.addAll(mailDepartment)
                server.mailDepartments = ArrayList(mailDepartmentsTemp)

                server.customButtons = ArrayList(s.customButtons.map {
                    CustomButton(it.id, it.caption,it.url,it.isExternal)
                })

                val proxyServers = mutableListOf<ProxyServer>()
                proxyServers.addAll(proxyList)
                server.proxyServers = proxyServers


                server.balanceServers = s.balanceServers.map {
                    BalanceServer(it.url, it.seleced)
                }.toList()

                list.add(server)
            }
            close()
            }
        servers.addAll(list)
        return servers
    }

    /**
     * Makes the server current and pushes its settings to the session, AccountObservable, a new
     * ApiService api, shared preferences, hideOneClickLiveData and the night mode. From here on
     * the steps read currentServer rather than the argument.
     */
    fun setCurrentServer(server: Server) {
        val serverUrl = server.getServerUrlWithProxy()
        server.toString()
        currentServer = server
        // An empty proxied URL leaves the session's previous serverUrl in place.
        if (serverUrl.isNotEmpty()) {
            AppSession.getInstance().serverUrl = serverUrl
        }

        AccountObservable.setServerInfo(server)

        // ApiService's cached builder is cleared and its api recreated right after the session URL
        // changes.
        ApiService.retrofitBuilder = null
        ApiService.api = ApiService.createBuilder().build().create(ArkTraderApi::class.java)
        AppSession.getInstance().serverCompanyName = currentServer.companyName
        // The session's server name follows, as the drawer looks the current server up by it.
        AppSession.getInstance().updateServerName(currentServer.companyName)
        // Marks the object itself, which is the instance held in servers when it came from
        // findServerByName.
        currentServer.isSelected = true

        @Suppress("BooleanMethodIsAlwaysInverted")
        if (!AppUtils.getPrefs().exists("isQuoteGrouping"))AppUtils.getPrefs().push("isQuoteGrouping",currentServer.enableQuotesGrouping)

        // An empty URL leaves the previously stored SELECTED_SERVER_URL unchanged.
        if (currentServer.getServerUrlWithProxy().isNotEmpty()) AppUtils.getPrefs().push(
            "SELECTED_SERVER_URL",
            currentServer.getServerUrlWithProxy()
        )

        // Shared preference
        AppUtils.getPrefs().push(
            "selectedServerName",
            currentServer.companyName
        )
        AppUtils.getPrefs().push(
            "selectedServerFacebook",
            currentServer.companyFacebook
        )
        AppUtils.getPrefs().push(
            "selectedServerHideMilliSecs",
            currentServer.hideMilliseconds
        )
        AppUtils.getPrefs().push(
            "selectedServerAfterLoginMessage",
            currentServer.afterLoginMessage
        )
        AppUtils.getPrefs().push(
            "selectedServerHideBuyStopSellStop",
            currentServer.hideBuyStopSellStop
        )
        AppUtils.getPrefs().push(
            "selectedServerhasDedicatedMobile",
            currentServer.hasDedicatedMobile
        )
        AppUtils.getPrefs().push(
            "selectedServerOfficeAsGroup",
            currentServer.officeAsGroup
        )
        AppUtils.getPrefs().push(
            "selectedServerDefaultFrequency",
            currentServer.defaultMobileUpdateFrequency
        )
        AppUtils.getPrefs().push(
            "hideOneClick",
            currentServer.hideOneClick
        )


        AppUtils.getPrefs().push(
            "HIDE_NEWS",
            currentServer.hideNewsTab
        )

        AppUtils.getPrefs().push(
            "HIDE_ECONOMIC",
            currentServer.hideEconomicTab
        )

        AppUtils.getPrefs().push(
            "SELECTED_SERVER_REDIS_HOST",
            currentServer.getRedisrUrlWithProxy()
        )
        AppUtils.getPrefs().push(
            "SELECTED_SERVER_REDIS_PW",
            currentServer.redisPW
        )

        AppUtils.getPrefs().push(
            "SELECTED_SERVER_CREDIS_HOST",
            currentServer.getCredisrUrlWithProxy()
        )

        AppUtils.getPrefs().push(
            "SELECTED_SERVER_ForceUpdate",
            currentServer.androidUpdateForce
        )
        AppUtils.getPrefs().push(
            "SELECTED_SERVER_HAS_DEDICATED_MOBILE",
            currentServer.hasDedicatedMobile
        )

        // Observers get the new company's flag after its preference has been saved.
        hideOneClickLiveData.postValue(currentServer.hideOneClick)
        Log.e("setCurrentServer", "onResponse: in 234  _hideOneClickLivaData currentServer.hideOneClick ${currentServer.hideOneClick}")
        // The company's dark-mode setting applies only until the user picks a theme: true forces
        // night mode on, false forces it off, null follows the system.
        val isUserDidSetPreference = AppUtils.getPrefs().pull("user_theme_preference_set",false)
        if (!isUserDidSetPreference) {
            currentServer.enableDarkMode?.let {
                if (it) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            } ?: kotlin.run {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * Updates the cached entry with the same company name, then replaces the stored company's
     * proxy list in one Realm write; a company not stored in Realm changes only the cache, and a
     * null proxy list clears the stored proxies.
     */
    suspend fun saveProxyServers(server: Server) {
        // The list is copied but its elements are shared, so setting proxyServers on the found
        // entry changes the one in servers.
        val serverUpdated = ArrayList(servers).find { x -> x.companyName == server.companyName }
        serverUpdated?.proxyServers = server.proxyServers
        val realm = Realm.open(AppUtils.getRealmConfig())
        realm.write {
            val list: ArrayList<ProxyServerRealm> = arrayListOf()
            for (p in server.proxyServers ?: listOf()) {
                val pr = ProxyServerRealm()
                pr.name = p.name
                pr.url = p.URL
                pr.seleced = p.selected
                list.add(pr)
            }
            // $0 binds companyName as a query argument, so names with quotes need no escaping.
            val serverRealm: ServerRealm? = query(ServerRealm::class, "companyName == $0", server.companyName).first().find()
            // Clearing before adding replaces the stored proxies instead of appending duplicates.
            serverRealm?.proxyServers?.clear()
            serverRealm?.proxyServers?.addAll(list)
        }
        // write is a suspending call, which is why this function is suspend; saveBalanceServers
        // uses the blocking writeBlocking instead.
        realm.close()
    }


    /** Writes the selection of the server's balance servers back to its stored company entry. */
    fun saveBalanceServers(server: Server) {
        Realm.open(AppUtils.getRealmConfig()).apply {
            writeBlocking {
                // A stored balance server stays selected only if the given server has an entry
                // with the same URL marked selected; unmatched stored entries become unselected
                // and the stored list keeps its size.
                query(ServerRealm::class, "companyName == $0", server.companyName).first().find()?.balanceServers?.forEach { stored ->
                    stored.seleced = server.balanceServers?.any { it.URL == stored.url && it.selected } == true
                }
            }
            close()
        }
    }

    // Switch to the next base URL and fetch the companies again
    fun rebuildApi() {
        // The new index takes effect only because retrofitBuilder is cleared before
        // getRetrofitBuilder runs; the fetch reuses the callback from the last
        // fetchMinifiedCompanies call.
        urlIndex++
        retrofitBuilder = null
        api = getRetrofitBuilder().build().create(ArkTraderApi::class.java)
        fetchMinifiedCompanies(callback, true)
    }

    /**
     * Requests the company list unless servers already has entries and isForced is false, in which
     * case callback.showMessage gets an empty string at once. The response goes to CallbackHandler
     * with this repository; nothing is returned here.
     */
    fun fetchMinifiedCompanies(callback: ErrorMessageListener, isForced: Boolean) {
        this.callback = callback
        if (servers.isEmpty() || isForced) {
            val key = ATraderApp.instance.getString(R.string.COMPANIES_MINIFIED_KEY)
            val value = ATraderApp.instance.getString(R.string.COMPANIES_MINIFIED_VALUE)
            // The resource key and value are sent only when both are non-empty; otherwise both
            // arguments are null.
            val nonComplianceValue = (true.takeIf { key.isNotEmpty() && value.isNotEmpty() } == true)

            minifiedCall = api.getCompaniesMinified(
                3,
                if (nonComplianceValue) key else null,
                if (nonComplianceValue) value else null
            )
                .apply {
                    @Suppress("UNCHECKED_CAST")
                    enqueue(CallbackHandler(this@ServerRepository, 5) as retrofit2.Callback<com.lanredor.arktrader.data.model.LicensePublicV2EncryptedResponse>)
                }
        } else {
            callback.showMessage("")
        }
    }
}
