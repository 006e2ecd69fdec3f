package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.ext.realmListOf
import unnamed.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Realm creates instances through the no-argument constructor, so every property needs a default
 * value. Property names are the stored field names, so renaming any of them, HideChartTrading
 * included, changes the schema and needs a migration.
 */
class ServerRealm : RealmObject {

    var id: Int = 0

    var isExternalChangePW: Boolean = false
    var isExternalForgetPW: Boolean = false
    var isExternalRealURL: Boolean = false
    var isExternalDemoURL: Boolean = false
    var isExternalDepositURL: Boolean = false
    var isExternalWithdrawURL: Boolean = false
    var isExternalSupportURL: Boolean = false
    var isRecommend: Boolean = false
    var isHeader: Boolean = false
    var isSelected: Boolean = false
    var showCloseItems: Boolean = true
    var showDuplicateItems: Boolean = false
    var showNetDealsCloseItems: Boolean = true
    var showNetDealsHedgeItems: Boolean = false
    var showHedgeItems: Boolean = false
    var hideMilliseconds: Boolean = false
    var hidePWToggle: Boolean = false
    var isSimpleQuotes: Boolean = false
    var hideSLTP: Boolean = false
    var hideSLTPOnMarket: Boolean = false
    var hideOneClick: Boolean = false
    var hideValueToggles: Boolean = false
    var hideClosedSummaryNetAmount: Boolean = false
    var hideEconomicTab: Boolean = false
    var hideNewsTab: Boolean = false
    var hideBuyStopSellStop: Boolean = false
    var hideQuotesRequestsButtons: Boolean = false
    var hideMarketTradingCloseTab: Boolean = false
    var hideTotalCommissions: Boolean = false
    var hideQuotesSupportButton: Boolean = false
    var enableAccountCopier: Boolean = false
    var enableRobo: Boolean = false
    var HideChartTrading: Boolean = false
    /**
     * Defaults to true, like the other flags initialised to true here, so they read true until
     * written.
     */
    var isSecure: Boolean = true
    var enableAgentCommission: Boolean = false
    var externalDeposit: Boolean = false
    var commissionAsPremium: Boolean = false
    var creditTransferOnly: Boolean = false
    var hasDedicatedMobile: Boolean = false
    var enableQuotesGrouping: Boolean = false
    var forceHideFromUniversal: Boolean = false
    var forceShow: Boolean = false
    var hideFromUniversalAndroid: Boolean = false
    var simpleSignup: Boolean = false
    var hideCopyrights: Boolean = false

    var enableMT4Bridging: Boolean = false
    var enableMT5Bridging: Boolean = false
    var enableVF11Bridging: Boolean = false
    var enableHardDeleteForRoot: Boolean = false
    var enableQuoteGrouping: Boolean = false
    var enableDDEServer: Boolean = false
    var defaultMobileUpdateFrequency: Int = 0
    /**
     * Unlike the String fields below, this one defaults to null rather than an empty string.
     */
    var loginUsernamePlaceholder: String? = null

    var companyName: String = ""
    var companyLogo: String = ""
    var serverUrl: String = ""
    var redisUrl: String = ""
    var cRedisUrl: String = ""
    var redisPW: String = ""
    var keywordsList: String = ""


    var companyWebSite: String = ""
    var companyAddress: String = ""
    var companyPhone: String = ""
    var companyEmail: String = ""
    var eulaURL: String = ""

    var companyFacebook: String = ""
    var companyTwitter: String = ""
    var companyLinkedIn: String = ""
    var companyYouTube: String = ""
    var companyTelegram: String = ""
    var companyInstagram: String = ""
    var companyWhatsApp: String = ""
    var demoParentUserID: String = ""

    var desktopVersion: String = ""
    var afterLoginMessage: String = ""
    var officeAsGroup: Boolean = true
    var chartURL: String = ""
    var realAccountURL: String = ""

    var externalDemoURL: String = ""
    var externalForgetPW: String = ""
    var externalChangePW: String = ""
    var onlineDepositURL: String = ""
    var onlineWithdrawURL: String = ""


    var androidUpdateForce: Boolean = true

    var androidBuild: String = ""
    var androidURL: String = ""

    var pricesChartURL: String = ""
    var chartScript: String = ""

    /**
     * These lists start empty rather than null, so they can be iterated without a null check.
     */
    var proxyServers: RealmList<ProxyServerRealm> = realmListOf()
    var mailDepartments: RealmList<MailDepartmentsRealm> = realmListOf()
    var customButtons: RealmList<CustomButtonRealm> = realmListOf()
    var balanceServers: RealmList<BalanceServerRealm> = realmListOf()

    var quotesScriptIds: String = ""
    var quotesScriptNames: String = ""
    var quotesOnlyUsers: String = ""

    var enableEditProfile: Boolean = true
    var enableEditEmailTelePass: Boolean = true
    /**
     * Nullable with a null default, so a value that was never set stays distinct from an explicit
     * false.
     */
    var enableDarkMode: Boolean? = null
    var baghdadStyle: Boolean? = false
    /**
     * Copies baghdadStyle's value once, when the object is constructed, so it starts as false.
     * Later writes to baghdadStyle do not change it. This relies on baghdadStyle being declared
     * above, since property initializers run top to bottom.
     */
    var gccStyle: Boolean? = baghdadStyle

    var supportURL: String = ""
    var supportURLAndroid: String = ""
    var crmURL: String = ""
    var privacyURL: String = ""
    var helpURL: String = ""
}
