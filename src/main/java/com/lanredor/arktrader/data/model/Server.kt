/*
 * Holds one server's settings, filled from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. Scalar settings, mail departments and custom
 * buttons sit in the primary constructor. Balance servers, proxy servers and the guest account are
 * body properties: init sets them first, and Gson or the Parcel constructor may then replace them.
 * The three WithProxy methods build connection strings from the selected balance server, else the
 * selected proxy, falling back to the stored URLs. writeToParcel and the Parcel constructor share
 * one field order, and CREATOR links a parcel back to that constructor.
 */
package com.lanredor.arktrader.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every primary constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor, and fields missing from the JSON keep these defaults; isSecure accepts either
 * "isSecure" or "IsSecure" as its key. As a data class, equals, hashCode, toString and copy cover
 * only these parameters. balanceServers, proxyServers and userGuest play no part in equality, and
 * a copy gets them fresh from init rather than from the source object.
 */
data class Server(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("ServerURL") var serverUrl: String = "",
        @SerializedName("RedisURL") var redisUrl: String = "",
        @SerializedName("CRedisURL") var cRedisUrl: String = "",
        @SerializedName("RedisPW") var redisPW: String = "",
        @SerializedName("Keywords") var keywordsList: ArrayList<String> = ArrayList(),
        @SerializedName("CompanyName") var companyName: String = "",
        @SerializedName("CompanyWebsite") var companyWebSite: String = "",
        @SerializedName("CompanyEmail") var companyEmail: String = "",
        @SerializedName("CompanyAddress") var companyAddress: String = "",
        @SerializedName("CompanyPhone") var companyPhone: String = "",
        @SerializedName("CompanyLogo") var companyLogo: String = "",
        @SerializedName("CompanyTelegram") var companyTelegram: String? = "",
        @SerializedName("CompanyInstagram") var companyInstagram: String? = "",
        @SerializedName("CompanyFacebook") var companyFacebook: String = "",
        @SerializedName("CompanyTwitter") var companyTwitter: String = "",
        @SerializedName("CompanyLinkedIn") var companyLinkedIn: String = "",
        @SerializedName("CompanyYouTube") var companyYouTube: String = "",
        @SerializedName("CompanyWhatsApp") var companyWhatsApp: String = "",
        @SerializedName("DemoParentUserID") var demoParentUserID: String = "-1",
        @SerializedName("DesktopVersion") var desktopVersion: String = "",
        @SerializedName("ShowDuplicateItems") var showDuplicateItems: Boolean = true,
        @SerializedName("ShowHedgeItems") var showHedgeItems: Boolean = true,
        @SerializedName("ShowNetDealsHedgeItems") var showNetDealsHedgeItems: Boolean = true,
        @SerializedName("ShowCloseItems") var showCloseItems: Boolean = true,
        @SerializedName("ShowNetDealsCloseItems") var showNetDealsCloseItems: Boolean = true,
        @SerializedName("EnableHardDeleteForRoot") var enableHardDeleteForRoot: Boolean = false,
        @SerializedName("HideBuyStopSellStop") var hideBuyStopSellStop: Boolean = false,
        @SerializedName("HideSLTP") var hideSLTP: Boolean = false,
        @SerializedName("HideMarketTradingCloseTab") var hideMarketTradingCloseTab: Boolean = false,
        @SerializedName("HideClosedSummaryNetAmount") var hideClosedSummaryNetAmount: Boolean = false,
        @SerializedName("HideMilliseconds") var hideMilliseconds: Boolean = false,
        @SerializedName("AfterLoginMessage") var afterLoginMessage: String = "",
        @SerializedName("HideTotalCommissions") var hideTotalCommissions: Boolean = false,
        @SerializedName("EnableRobo") var enableRobo: Boolean = false,
        @SerializedName("EnableDDEServer") var enableDDEServer: Boolean = false,
        @SerializedName("OfficeAsGroup") var officeAsGroup: Boolean = true,
        @SerializedName("EnableMT4Bridging") var enableMT4Bridging: Boolean = false,
        @SerializedName("EnableMT5Bridging") var enableMT5Bridging: Boolean = false,
        @SerializedName("EnableVF11Bridging") var enableVF11Bridging: Boolean = false,
        @SerializedName("EnableAccountCopier") var enableAccountCopier: Boolean = false,
        @SerializedName("EnableAgentCommission") var enableAgentCommission: Boolean = false,
        @SerializedName("ChartURL") var chartURL: String = "",
        @SerializedName("IsHeader") var isHeader: Boolean = false,
        @SerializedName("IsSelected") var isSelected: Boolean = false,
        @SerializedName("recommended") var isRecommend: Boolean = false,
        @SerializedName("CommissionAsPremium") var commissionAsPremium: Boolean = false,
        @SerializedName("realAccountURL") var realAccountURL: String = "",
        @SerializedName("externalDemoURL") var externalDemoURL: String = "",
        @SerializedName("externalForgetPW") var externalForgetPW: String = "",
        @SerializedName("externalChangePW") var externalChangePW: String = "",
        @SerializedName("OnlineDepositURL") var onlineDepositURL: String = "",
        @SerializedName("OnlineWithdrawURL") var onlineWithdrawURL: String = "",
        @SerializedName("DefaultMobileUpdateFrequency") var defaultMobileUpdateFrequency: Int = 0,
        @SerializedName("androidUpdateForce") var androidUpdateForce: Boolean = true,
        @SerializedName("HideChartTrading") var HideChartTrading: Boolean = false,
        @SerializedName("CreditTransferOnly") var creditTransferOnly: Boolean = false,
        @SerializedName("HideFromUniversalAndroid") var hideFromUniversalAndroid: Boolean = false,
        @SerializedName("ForceHideFromUniversal") var forceHideFromUniversal: Boolean = false,
        @SerializedName("HideCopyrights") var hideCopyrights: Boolean = false,
        @SerializedName("PricesChartURL") var pricesChartURL: String = "",
        @SerializedName("ChartScript") var chartScript: String = "",
        @SerializedName("externalDeposit") var externalDeposit: Boolean = false,
        @SerializedName("isExternalForgetPW") var isExternalForgetPW: Boolean = false,
        @SerializedName("isExternalDemoURL") var isExternalDemoURL: Boolean = false,
        @SerializedName("isExternalRealURL") var isExternalRealURL: Boolean = false,
        @SerializedName("isExternalDepositURL") var isExternalDepositURL: Boolean = false,
        @SerializedName("isExternalWithdrawURL") var isExternalWithdrawURL: Boolean = false,
        @SerializedName("isExternalChangePW") var isExternalChangePW: Boolean = false,
        @SerializedName("isExternalSupportURL") var isExternalSupportURL: Boolean = false,
        @SerializedName("eulaURL") var eulaURL: String = "",
        @SerializedName("hideChart") var hideChart: Boolean = false,
        @SerializedName("hideOneClick") var hideOneClick: Boolean = false,
        @SerializedName("simpleSignup") var simpleSignup: Boolean = false,
        @SerializedName("hasDedicatedMobile") var hasDedicatedMobile: Boolean = false,
        @SerializedName("isSimpleQuotes") var isSimpleQuotes: Boolean = false,
        @SerializedName("quotesScriptIds") var quotesScriptIds: String = "",
        @SerializedName("quotesScriptNames") var quotesScriptNames: String = "",
        @SerializedName("enableQuotesGrouping") var enableQuotesGrouping: Boolean = false,
        @SerializedName("QuotesOnlyUsers") var quotesOnlyUsers: String = "",
        @SerializedName("EnableEditProfile") var enableEditProfile: Boolean = true,
        @SerializedName("EnableEditEmailTelePass") var enableEditEmailTelePass: Boolean? = true,
        @SerializedName("forceShow") var forceShow: Boolean? = false,
        @SerializedName("BaghdadStyle") var baghdadStyle: Boolean? = false,
        @SerializedName("GCCStyle") var gccStyle: Boolean? = false,
        @SerializedName("supportURL") var supportURL: String = "",
        @SerializedName("supportURLAndroid") var supportURLAndroid: String = "",
        @SerializedName("CRMURL") var crmURL: String = "",
        @SerializedName("androidBuild") var androidBuild: String = "",
        @SerializedName("androidURL") var androidURL: String = "",
        @SerializedName("HelpURL") var helpURL: String = "",
        @SerializedName("PrivacyURL") var privacyURL: String = "",
        @SerializedName("hideSLTPOnMarket") var hideSLTPOnMarket: Boolean = false,
        @SerializedName("hideValueToggles") var hideValueToggles: Boolean = false,
        @SerializedName("hideNewsTab") var hideNewsTab: Boolean = false,
        @SerializedName("hidePWToggle") var hidePWToggle: Boolean = false,
        @SerializedName("hideEconomicTab") var hideEconomicTab: Boolean = false,
        @SerializedName("HideQuotesRequestsButtons") var hideQuotesRequestsButtons: Boolean = false,
        @SerializedName("HideQuotesSupportButton") var hideQuotesSupportButton: Boolean = false,
        @SerializedName("LoginUsernamePlaceholder") var loginUsernamePlaceholder: String? = null,
        @SerializedName(value = "isSecure", alternate = ["IsSecure"]) var isSecure: Boolean? = true,
        @SerializedName("enableDarkMode") var enableDarkMode: Boolean? = null,
        @SerializedName("HideQuotesExtraData") var HideQuotesExtraData: Boolean? = false,
        @SerializedName("mailDepartments") var mailDepartments: ArrayList<MailDepartment> = ArrayList(),
        @SerializedName("customButtons") var customButtons: ArrayList<CustomButton> = ArrayList(),
        @SerializedName("isMobileVerification") var isMobileVerification: Boolean = false
) : Parcelable {

    // Multiple balance servers
    @SerializedName("BalanceServers")
    var balanceServers: List<BalanceServer>? = null

    // Has no initializer, so the init block has to assign it; Gson replaces it only when the JSON
    // carries a guest object, and the Parcel constructor rebuilds it from two strings.
    @SerializedName("guest")
    var userGuest: UserGuest

    // Proxy servers; the getter returns a copy that always contains a "Primary" entry built from the server URL host
    @SerializedName("ProxyServers")
    var proxyServers: List<ProxyServer>? = null
        get() {
            // Works on a copy, so adding the Primary entry never changes the stored field; a null
            // field counts as an empty list, so this getter never returns null.
            val servers = (field ?: emptyList()).toMutableList()
            if (servers.isEmpty()) {
                // Uri.parse yields a null host when serverUrl has no scheme and authority, for
                // instance when it is empty; the next step turns that into an empty string.
                var hostConvertedHost = Uri.parse(serverUrl).host
                if (hostConvertedHost == null) {
                    hostConvertedHost = ""
                }
                servers.add(ProxyServer("Primary", hostConvertedHost, servers.isEmpty()))
            } else if (!servers.any { it.name == "Primary" }) {
                var hostConvertedHost = Uri.parse(serverUrl).host
                if (hostConvertedHost == null) {
                    hostConvertedHost = ""
                }
                servers.add(ProxyServer("Primary", hostConvertedHost, servers.isEmpty()))
            }
            return servers
        }

    // Builds the second connection string: host starts as the URL of the selected proxy, is
    // replaced by the URL of a selected balance server if one exists, and ":6001" is appended.
    // Example: proxy p1 and balance server b1 both selected give "b1:6001"; only p1 selected gives
    // "p1:6001". An empty stored proxy list yields a selected Primary, so its host is used. A
    // non-empty list with nothing selected leaves host null, and cRedisUrl is returned.
    fun getCredisrUrlWithProxy(): String {
        // find returns the first matching entry, so when several are marked selected only the
        // earliest counts, in both lists.
        var host: String? = proxyServers?.find { it.selected }?.URL
        val balanceServer = balanceServers?.find { it.selected }
        if (balanceServer != null)
            // A selected balance server with a null URL leaves host null here, so the result
            // falls back to cRedisUrl.
            host = balanceServer.URL
        return (if (host != null) "$host:6001" else cRedisUrl) ?: ""
    }

    // Same selection as getCredisrUrlWithProxy, but appends ":6000" and falls back to redisUrl;
    // e.g. a selected balance server b1 gives "b1:6000" whichever proxy is selected.
    fun getRedisrUrlWithProxy(): String {
        var host: String? = proxyServers?.find { it.selected }?.URL
        val balanceServer = balanceServers?.find { it.selected }
        if (balanceServer != null)
            host = balanceServer.URL
        return (if (host != null) "$host:6000" else redisUrl) ?: ""
    }

    fun getServerUrlWithProxy(): String {
        var host: String? = proxyServers?.find { it.selected }?.URL
        val balanceServer = balanceServers?.find { it.selected }
        if (balanceServer != null)
            host = balanceServer.URL
        return (if (host != null) "https://$host/api/" else serverUrl) ?: ""
    }

    // Runs for every constructor, including the Parcel one, whose body then sets balanceServers,
    // proxyServers and userGuest from the parcel.
    init {
        balanceServers = ArrayList()
        userGuest = UserGuest()
        // Goes through the default setter into the backing field; reading proxyServers afterwards
        // still reports one selected Primary entry.
        proxyServers = ArrayList()
    }

    // Reads values in exactly the order writeToParcel writes them, so adding, removing or moving a
    // property means changing both places together; otherwise every later value lands in the wrong
    // parameter. Each !! throws if a null string was written, which the non-null String properties
    // rule out. companyTelegram, companyInstagram and loginUsernamePlaceholder are nullable and
    // are read without it.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt().let {
                // Nullable Boolean: a 0 flag means null with nothing more written, any other flag
                // means one more int holds the value; e.g. ints 1, 0 give false, a lone 0 gives
                // null. The second read sits inside let, so it happens before the next argument is
                // read.
                when {
                    (it == 0) -> null
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readInt().let {
                // Same flag scheme for forceShow; baghdadStyle and gccStyle follow it in the next
                // two arguments.
                when {
                    (it == 0) -> null
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readInt().let {
                when {
                    (it == 0) -> null
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readInt().let {
                when {
                    (it == 0) -> null
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt().let {
                // isSecure uses the flag scheme too, so a null stays null after the round trip
                // instead of taking the JSON default true.
                when {
                    (it == 0) -> null
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readInt().let {
                // enableDarkMode defaults to null, which travels as a single 0.
                when {
                    (it == 0) -> null
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readInt().let {
                when {
                    (it == 0) -> null
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<MailDepartment>(size).apply {
                    // Each department reads its own fields from the shared parcel position, so the
                    // count must match the elements writeToParcel wrote; a count of 0 reads
                    // nothing and leaves an empty list.
                    repeat(size) { add(MailDepartment.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<CustomButton>(size).apply {
                    // Same count-then-elements layout for custom buttons, read after all
                    // departments.
                    repeat(size) { add(CustomButton.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt() != 0
    ) {
        // Runs after init and replaces its defaults with the trailing data: a count, then a URL
        // string and a selected flag for each balance server; readString can return null, which
        // BalanceServer receives as is.
        balanceServers = List(parcel.readInt()) { BalanceServer(parcel.readString(), parcel.readInt() != 0) }
        // Each proxy is read as name, URL, selected flag and priority. The written list came from
        // the getter and already holds a Primary entry, so the getter adds none after the round
        // trip.
        proxyServers = List(parcel.readInt()) { ProxyServer(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt()) }
        // Username, then password: the last two values in the parcel.
        userGuest = UserGuest(parcel.readString(), parcel.readString())
    }

    // Writes every value in the order the Parcel constructor reads it: plain Booleans as 1 or 0,
    // nullable Booleans as a presence flag followed by the value, lists as a count followed by
    // their elements.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(serverUrl)
        parcel.writeString(redisUrl)
        parcel.writeString(cRedisUrl)
        parcel.writeString(redisPW)
        // Paired with createStringArrayList on the reading side.
        parcel.writeStringList(keywordsList)
        parcel.writeString(companyName)
        parcel.writeString(companyWebSite)
        parcel.writeString(companyEmail)
        parcel.writeString(companyAddress)
        parcel.writeString(companyPhone)
        parcel.writeString(companyLogo)
        parcel.writeString(companyTelegram)
        parcel.writeString(companyInstagram)
        parcel.writeString(companyFacebook)
        parcel.writeString(companyTwitter)
        parcel.writeString(companyLinkedIn)
        parcel.writeString(companyYouTube)
        parcel.writeString(companyWhatsApp)
        parcel.writeString(demoParentUserID)
        parcel.writeString(desktopVersion)
        parcel.writeInt(if (showDuplicateItems) 1 else 0)
        parcel.writeInt(if (showHedgeItems) 1 else 0)
        parcel.writeInt(if (showNetDealsHedgeItems) 1 else 0)
        parcel.writeInt(if (showCloseItems) 1 else 0)
        parcel.writeInt(if (showNetDealsCloseItems) 1 else 0)
        parcel.writeInt(if (enableHardDeleteForRoot) 1 else 0)
        parcel.writeInt(if (hideBuyStopSellStop) 1 else 0)
        parcel.writeInt(if (hideSLTP) 1 else 0)
        parcel.writeInt(if (hideMarketTradingCloseTab) 1 else 0)
        parcel.writeInt(if (hideClosedSummaryNetAmount) 1 else 0)
        parcel.writeInt(if (hideMilliseconds) 1 else 0)
        parcel.writeString(afterLoginMessage)
        parcel.writeInt(if (hideTotalCommissions) 1 else 0)
        parcel.writeInt(if (enableRobo) 1 else 0)
        parcel.writeInt(if (enableDDEServer) 1 else 0)
        parcel.writeInt(if (officeAsGroup) 1 else 0)
        parcel.writeInt(if (enableMT4Bridging) 1 else 0)
        parcel.writeInt(if (enableMT5Bridging) 1 else 0)
        parcel.writeInt(if (enableVF11Bridging) 1 else 0)
        parcel.writeInt(if (enableAccountCopier) 1 else 0)
        parcel.writeInt(if (enableAgentCommission) 1 else 0)
        parcel.writeString(chartURL)
        parcel.writeInt(if (isHeader) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isRecommend) 1 else 0)
        parcel.writeInt(if (commissionAsPremium) 1 else 0)
        parcel.writeString(realAccountURL)
        parcel.writeString(externalDemoURL)
        parcel.writeString(externalForgetPW)
        parcel.writeString(externalChangePW)
        parcel.writeString(onlineDepositURL)
        parcel.writeString(onlineWithdrawURL)
        parcel.writeInt(defaultMobileUpdateFrequency)
        parcel.writeInt(if (androidUpdateForce) 1 else 0)
        parcel.writeInt(if (HideChartTrading) 1 else 0)
        parcel.writeInt(if (creditTransferOnly) 1 else 0)
        parcel.writeInt(if (hideFromUniversalAndroid) 1 else 0)
        parcel.writeInt(if (forceHideFromUniversal) 1 else 0)
        parcel.writeInt(if (hideCopyrights) 1 else 0)
        parcel.writeString(pricesChartURL)
        parcel.writeString(chartScript)
        parcel.writeInt(if (externalDeposit) 1 else 0)
        parcel.writeInt(if (isExternalForgetPW) 1 else 0)
        parcel.writeInt(if (isExternalDemoURL) 1 else 0)
        parcel.writeInt(if (isExternalRealURL) 1 else 0)
        parcel.writeInt(if (isExternalDepositURL) 1 else 0)
        parcel.writeInt(if (isExternalWithdrawURL) 1 else 0)
        parcel.writeInt(if (isExternalChangePW) 1 else 0)
        parcel.writeInt(if (isExternalSupportURL) 1 else 0)
        parcel.writeString(eulaURL)
        parcel.writeInt(if (hideChart) 1 else 0)
        parcel.writeInt(if (hideOneClick) 1 else 0)
        parcel.writeInt(if (simpleSignup) 1 else 0)
        parcel.writeInt(if (hasDedicatedMobile) 1 else 0)
        parcel.writeInt(if (isSimpleQuotes) 1 else 0)
        parcel.writeString(quotesScriptIds)
        parcel.writeString(quotesScriptNames)
        parcel.writeInt(if (enableQuotesGrouping) 1 else 0)
        parcel.writeString(quotesOnlyUsers)
        parcel.writeInt(if (enableEditProfile) 1 else 0)
        // Example: true writes 1, 1; false writes 1, 0; null writes only 0, which the reader turns
        // back into null.
        if (enableEditEmailTelePass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enableEditEmailTelePass.let { if (it == true) 1 else 0 })
        }
        if (forceShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(forceShow.let { if (it == true) 1 else 0 })
        }
        if (baghdadStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(baghdadStyle.let { if (it == true) 1 else 0 })
        }
        if (gccStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gccStyle.let { if (it == true) 1 else 0 })
        }
        parcel.writeString(supportURL)
        parcel.writeString(supportURLAndroid)
        parcel.writeString(crmURL)
        parcel.writeString(androidBuild)
        parcel.writeString(androidURL)
        parcel.writeString(helpURL)
        parcel.writeString(privacyURL)
        parcel.writeInt(if (hideSLTPOnMarket) 1 else 0)
        parcel.writeInt(if (hideValueToggles) 1 else 0)
        parcel.writeInt(if (hideNewsTab) 1 else 0)
        parcel.writeInt(if (hidePWToggle) 1 else 0)
        parcel.writeInt(if (hideEconomicTab) 1 else 0)
        parcel.writeInt(if (hideQuotesRequestsButtons) 1 else 0)
        parcel.writeInt(if (hideQuotesSupportButton) 1 else 0)
        // Nullable string written directly; writeString accepts null, and the reader takes it with
        // readString and no !!.
        parcel.writeString(loginUsernamePlaceholder)
        if (isSecure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSecure.let { if (it == true) 1 else 0 })
        }
        if (enableDarkMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enableDarkMode.let { if (it == true) 1 else 0 })
        }
        if (HideQuotesExtraData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(HideQuotesExtraData.let { if (it == true) 1 else 0 })
        }
        // Each element writes itself with the same flags, and MailDepartment.CREATOR has to
        // consume exactly those values so the customButtons count that follows is read correctly.
        parcel.writeInt(mailDepartments.size)
        for (department in mailDepartments) {
            department.writeToParcel(parcel, flags)
        }
        parcel.writeInt(customButtons.size)
        for (button in customButtons) {
            button.writeToParcel(parcel, flags)
        }
        // The last value of the constructor's argument list; the balance servers, the proxy
        // servers (as the getter gives them) and the guest account follow, read in its body.
        parcel.writeInt(if(isMobileVerification) 1 else 0)
        // A null balanceServers list is written as count 0, so it comes back as an empty list
        // rather than null.
        parcel.writeInt(balanceServers?.size ?: 0)
        balanceServers?.forEach { parcel.writeString(it.URL); parcel.writeInt(if (it.selected) 1 else 0) }
        // The getter never returns null, so !! cannot throw here; the list includes any Primary
        // entry the getter adds.
        val proxies = proxyServers!!
        parcel.writeInt(proxies.size)
        // Four values per proxy, in the order the Parcel constructor passes them to ProxyServer.
        proxies.forEach { parcel.writeString(it.name); parcel.writeString(it.URL); parcel.writeInt(if (it.selected) 1 else 0); parcel.writeInt(it.priority) }
        parcel.writeString(userGuest.username)
        parcel.writeString(userGuest.password)
    }

    // 0 means the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // As a companion object named CREATOR it is exposed as the static CREATOR field that Android
    // looks up when unparcelling a Server.
    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            return Server(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }
}
