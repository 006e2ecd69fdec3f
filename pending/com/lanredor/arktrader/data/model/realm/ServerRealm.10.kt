package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Every property here is a persisted Realm column, so each needs a default. Renaming a property or
 * changing its type changes the schema and needs a schema version bump or migration.
 */
open class ServerRealm : RealmObject {
    /**
     * Primary key: saving with an update policy replaces any stored server that has the same id.
     * Objects left at the default 0 all share one key.
     */
    @PrimaryKey
    var id: Int = 0

    var companyName: String = ""

    var serverUrl: String = ""

    var redisUrl: String = ""

    var cRedisUrl: String = ""

    var redisPW: String = ""

    var keywordsList: String = ""

    var companyLogo: String = ""

    var companyWebSite: String = ""

    var eulaURL: String = ""

    var companyEmail: String = ""

    var companyAddress: String = ""

    var companyPhone: String = ""

    var companyFacebook: String = ""

    var companyTwitter: String = ""

    var companyLinkedIn: String = ""

    var companyYouTube: String = ""

    var companyTelegram: String = ""

    var companyInstagram: String = ""

    var companyWhatsApp: String = ""

    var demoParentUserID: String = ""

    var desktopVersion: String = ""

    var showDuplicateItems: Boolean = false

    var showHedgeItems: Boolean = false

    var showNetDealsHedgeItems: Boolean = false

    var showCloseItems: Boolean = false

    var showNetDealsCloseItems: Boolean = false

    var enableHardDeleteForRoot: Boolean = false

    var enableQuoteGrouping: Boolean = false

    var hideBuyStopSellStop: Boolean = false

    var hideSLTP: Boolean = false

    var hideMarketTradingCloseTab: Boolean = false

    var hideClosedSummaryNetAmount: Boolean = false

    var hideMilliseconds: Boolean = false

    var afterLoginMessage: String = ""

    var hideTotalCommissions: Boolean = false

    var enableRobo: Boolean = false

    var enableDDEServer: Boolean = false

    var officeAsGroup: Boolean = false

    var enableMT4Bridging: Boolean = false

    var enableMT5Bridging: Boolean = false

    var enableVF11Bridging: Boolean = false

    var enableAccountCopier: Boolean = false

    var enableAgentCommission: Boolean = false

    var chartURL: String = ""

    var isHeader: Boolean = false

    var isSelected: Boolean = false

    var isRecommend: Boolean = false

    var commissionAsPremium: Boolean = false

    var realAccountURL: String = ""

    var externalDemoURL: String = ""

    var externalForgetPW: String = ""

    var externalChangePW: String = ""

    var onlineDepositURL: String = ""

    var onlineWithdrawURL: String = ""

    var defaultMobileUpdateFrequency: Int = 0

    var androidUpdateForce: Boolean = false

    var creditTransferOnly: Boolean = false

    var hideFromUniversalAndroid: Boolean = false

    var forceHideFromUniversal: Boolean = false

    var hideCopyrights: Boolean = false

    var HideChartTrading: Boolean = false

    var pricesChartURL: String = ""

    var chartScript: String = ""

    var externalDeposit: Boolean = false

    var isExternalForgetPW: Boolean = false

    var isExternalDemoURL: Boolean = false

    var isExternalRealURL: Boolean = false

    var isExternalDepositURL: Boolean = false

    var isExternalWithdrawURL: Boolean = false

    var isExternalChangePW: Boolean = false

    var isExternalSupportURL: Boolean = false

    var hideOneClick: Boolean = false

    var hasDedicatedMobile: Boolean = false

    var isSimpleQuotes: Boolean = false

    /**
     * The list defaults to empty, so readers never see null here. An empty list and a server with
     * no entries look the same.
     */
    var proxyServers: RealmList<ProxyServerRealm> = realmListOf()

    var mailDepartments: RealmList<MailDepartmentsRealm> = realmListOf()

    var customButtons: RealmList<CustomButtonRealm> = realmListOf()

    var balanceServers: RealmList<BalanceServerRealm> = realmListOf()

    var simpleSignup: Boolean = false

    var quotesScriptIds: String = ""

    var quotesScriptNames: String = ""

    var enableQuotesGrouping: Boolean = false

    var hidePWToggle: Boolean = false

    var hideNewsTab: Boolean = false

    var hideEconomicTab: Boolean = false

    var hideQuotesRequestsButtons: Boolean = false

    var hideQuotesSupportButton: Boolean = false

    /**
     * Nullable, unlike the other strings, so null (no value stored) stays distinct from an empty
     * placeholder.
     */
    var loginUsernamePlaceholder: String? = null

    var quotesOnlyUsers: String = ""

    var enableEditProfile: Boolean = false

    var enableEditEmailTelePass: Boolean = false

    var forceShow: Boolean = false

    /**
     * Optional boolean: null means no value was stored, which is distinct from false. Making it
     * non-null would need a migration.
     */
    var baghdadStyle: Boolean? = null

    var gccStyle: Boolean? = null

    var supportURL: String = ""

    var supportURLAndroid: String = ""

    var crmURL: String = ""

    var androidBuild: String = ""

    var androidURL: String = ""

    var privacyURL: String = ""

    var helpURL: String = ""

    var hideSLTPOnMarket: Boolean = false

    var hideValueToggles: Boolean = false

    var isSecure: Boolean = false

    /**
     * Like the other nullable flags, null means unset rather than disabled.
     */
    var enableDarkMode: Boolean? = null
}
