/*
 * Stores one company's server configuration as a Realm object whose fields Gson maps by name from
 * a JSON payload. Each stored property carries a @SerializedName key from the companion object, so
 * a field's JSON name is set by that key and not by the property name. Most fields are feature
 * switches, display texts and links that other code reads. The four RealmLists hold child objects
 * kept with the company. Endpoint fields that may hold several entries are kept as one joined
 * string and split on request. The read-only properties near the end have no backing field, so
 * neither Realm nor Gson stores them.
 */
package com.lanredor.arktrader.data.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import unnamed.MyLog
import unnamed.StringUtils

open class ServerRealm : RealmObject {

    /**
     * As the Realm primary key, id must be unique among stored ServerRealm objects, and writing a
     * second object with the same id either updates the first or fails, depending on the write's
     * update policy. When a payload omits the key, every object keeps the default 0, so several
     * such objects would clash.
     */
    @PrimaryKey
    @SerializedName(KEY_ID)
    var id: Int = 0

    /**
     * Each isExternal* flag is filled from its own key and is independent of the matching URL
     * string further down, such as externalChangePW. A flag can be true while its URL is empty, so
     * readers must check both. When the object is built through its constructor and a key is
     * absent, the initializers apply. showCloseItems, showNetDealsCloseItems, isSecure,
     * officeAsGroup, androidUpdateForce, enableEditProfile and enableEditEmailTelePass default to
     * true, and every other non-nullable Boolean defaults to false.
     */
    @SerializedName(KEY_IS_EXTERNAL_CHANGE_PASSWORD_URL)
    var isExternalChangePW: Boolean = false
    @SerializedName(KEY_IS_EXTERNAL_FORGET_PASSWORD_URL)
    var isExternalForgetPW: Boolean = false
    @SerializedName(KEY_IS_EXTERNAL_REAL_ACCOUNT_URL)
    var isExternalRealURL: Boolean = false
    @SerializedName(KEY_IS_EXTERNAL_DEMO_URL)
    var isExternalDemoURL: Boolean = false
    @SerializedName(KEY_IS_EXTERNAL_DEPOSIT_URL)
    var isExternalDepositURL: Boolean = false
    @SerializedName(KEY_IS_EXTERNAL_WITHDRAW_URL)
    var isExternalWithdrawURL: Boolean = false
    @SerializedName(KEY_IS_EXTERNAL_SUPPORT_URL)
    var isExternalSupportURL: Boolean = false
    @SerializedName(KEY_IS_RECOMMEND)
    var isRecommend: Boolean = false
    @SerializedName(KEY_IS_HEADER)
    var isHeader: Boolean = false
    @SerializedName(KEY_IS_SELECTED)
    var isSelected: Boolean = false
    @SerializedName(KEY_SHOW_CLOSE_ITEMS)
    var showCloseItems: Boolean = true
    @SerializedName(KEY_SHOW_DUPLICATE_ITEMS)
    var showDuplicateItems: Boolean = false
    @SerializedName(KEY_SHOW_NETDEALS_CLOSE_ITEMS)
    var showNetDealsCloseItems: Boolean = true
    @SerializedName(KEY_SHOW_NETDEALS_HEDGE_ITEMS)
    var showNetDealsHedgeItems: Boolean = false
    @SerializedName(KEY_SHOW_HEDGE_ITEMS)
    var showHedgeItems: Boolean = false
    @SerializedName(KEY_HIDE_MILLISECONDS_IN_TIME)
    var hideMilliseconds: Boolean = false
    @SerializedName(KEY_HIDE_PASSWORD_TOGGLE)
    var hidePWToggle: Boolean = false
    @SerializedName(KEY_ENABLE_SIMPLE_QUOTES)
    var isSimpleQuotes: Boolean = false
    @SerializedName(KEY_HIDE_SLTP)
    var hideSLTP: Boolean = false
    @SerializedName(KEY_HIDE_SLTP_ON_MARKET)
    var hideSLTPOnMarket: Boolean = false
    @SerializedName(KEY_HIDE_ONE_CLICK_BUTTON)
    var hideOneClick: Boolean = false
    @SerializedName(KEY_HIDE_VALUE_TOGGLES)
    var hideValueToggles: Boolean = false
    @SerializedName(KEY_HIDE_CLOSED_SUMMARY_NET_AMOUNT)
    var hideClosedSummaryNetAmount: Boolean = false
    @SerializedName(KEY_HIDE_ECONOMIC_TAB)
    var hideEconomicTab: Boolean = false
    @SerializedName(KEY_HIDE_NEWS_TAB)
    var hideNewsTab: Boolean = false
    @SerializedName(KEY_HIDE_BUYSTOP_SELLSTOP)
    var hideBuyStopSellStop: Boolean = false
    @SerializedName(KEY_HIDE_QUOTES_REQUESTS_BUTTONS)
    var hideQuotesRequestsButtons: Boolean = false
    @SerializedName(KEY_HIDE_MARKET_TRADING_CLOSE_TAB)
    var hideMarketTradingCloseTab: Boolean = false
    @SerializedName(KEY_HIDE_TOTAL_COMMISSIONS)
    var hideTotalCommissions: Boolean = false
    @SerializedName(KEY_HIDE_QUOTES_SUPPORT_BUTTON)
    var hideQuotesSupportButton: Boolean = false
    @SerializedName(KEY_ENABLE_ACCOUNT_COPIER)
    var enableAccountCopier: Boolean = false
    @SerializedName(KEY_ENABLE_ROBO)
    var enableRobo: Boolean = false
    /**
     * The property name starts with a capital letter, unlike its neighbours. That name becomes the
     * Realm column name and the label used in toString, so keep it as it is unless you also plan a
     * schema migration.
     */
    @SerializedName(KEY_HIDE_CHART_TRADING)
    var HideChartTrading: Boolean = false
    @SerializedName(KEY_IS_SECURE)
    var isSecure: Boolean = true
    @SerializedName(KEY_ENABLE_AGENT_COMMISSION)
    var enableAgentCommission: Boolean = false
    @SerializedName(KEY_EXTERNAL_DEPOSIT_ON_SIGNUP)
    var externalDeposit: Boolean = false
    @SerializedName(KEY_COMMISSION_AS_PREMIUM)
    var commissionAsPremium: Boolean = false
    @SerializedName(KEY_CREDIT_TRANSFER_ONLY)
    var creditTransferOnly: Boolean = false
    /**
     * This field is filled from the key constant KEY_HIDE_DEDICATED_MOBILE, whose value is
     * "hasDedicatedMobile". The constant's name and the field's name disagree, so search by the
     * key's value when tracing where this flag comes from.
     */
    @SerializedName(KEY_HIDE_DEDICATED_MOBILE)
    var hasDedicatedMobile: Boolean = false
    /**
     * This flag is separate from enableQuoteGrouping below. It is read from a different JSON key
     * ("enableQuotesGrouping" against "enableQuoteGrouping"), and nothing in this class combines
     * the two. A payload can set one flag and leave the other at false.
     */
    @SerializedName(KEY_ENABLE_QUOTES_GROUPING)
    var enableQuotesGrouping: Boolean = false
    @SerializedName(KEY_FORCE_HIDE_FROM_UNIVERSAL_APP)
    var forceHideFromUniversal: Boolean = false
    @SerializedName(KEY_FORCE_SHOW)
    var forceShow: Boolean = false
    @SerializedName(KEY_HIDE_FROM_UNIVERSAL_APP)
    var hideFromUniversalAndroid: Boolean = false
    @SerializedName(KEY_SIMPLE_SIGNUP)
    var simpleSignup: Boolean = false
    @SerializedName(KEY_HIDE_COPYRIGHTS)
    var hideCopyrights: Boolean = false

    @SerializedName(KEY_ENABLE_MT4_BRIDGING)
    var enableMT4Bridging: Boolean = false
    @SerializedName(KEY_ENABLE_MT5_BRIDGING)
    var enableMT5Bridging: Boolean = false
    @SerializedName(KEY_ENABLE_VF11_BRIDGING)
    var enableVF11Bridging: Boolean = false
    @SerializedName(KEY_ENABLE_HARD_DELETE_FOR_ROOT)
    var enableHardDeleteForRoot: Boolean = false
    /**
     * This is the singular-named twin of enableQuotesGrouping above. It is filled only by the
     * "enableQuoteGrouping" key, and toString prints only this flag's value, so a log line does
     * not show the other one.
     */
    @SerializedName(KEY_ENABLE_QUOTE_GROUPING)
    var enableQuoteGrouping: Boolean = false
    @SerializedName(KEY_ENABLE_DDE_SERVER)
    var enableDDEServer: Boolean = false
    /**
     * When the key is absent, this stays 0. It is returned unchanged through
     * defaultUpdateFrequency, and no range check is made here.
     */
    @SerializedName(KEY_DEFAULT_MOBILE_UPDATE_FREQUENCY)
    var defaultMobileUpdateFrequency: Int = 0
    /**
     * This is the only nullable String here. It stays null when the key is absent, while the other
     * Strings default to "". userNameHint passes that null on, so callers must handle it.
     */
    @SerializedName(KEY_LOGIN_USERNAME_PLACEHOLDER)
    var loginUsernamePlaceholder: String? = null

    @Index
    @SerializedName(KEY_COMPANY_NAME)
    var companyName: String = ""
    @SerializedName(KEY_COMPANY_LOGO)
    var companyLogo: String = ""
    /**
     * This field may hold several server entries joined by StringUtils.STRING_PIPE. Read it
     * through getServerUrls or getServersList to get the separate entries, not as one address.
     */
    @SerializedName(KEY_SERVER_URL)
    var serverUrl: String = ""
    @SerializedName(KEY_REDIS_URL)
    var redisUrl: String = ""
    /**
     * This is the compressed Redis counterpart of redisUrl, and it may likewise hold several
     * joined entries; getCompressedRedisUrls splits it. No split helper is defined for redisUrl.
     */
    @SerializedName(KEY_COMPRESSED_REDIS_URL)
    var cRedisUrl: String = ""
    @SerializedName(KEY_REDIS_PASSWORD)
    var redisPW: String = ""
    /**
     * The keywords are kept as one raw string, and nothing in this class splits or trims it.
     */
    @SerializedName(KEY_KEYWORDS_LIST)
    var keywordsList: String = ""


    @SerializedName(KEY_COMPANY_WEBSITE)
    var companyWebSite: String = ""
    @SerializedName(KEY_COMPANY_ADDRESS)
    var companyAddress: String = ""
    @SerializedName(KEY_COMPANY_PHONE)
    var companyPhone: String = ""
    @SerializedName(KEY_EMAIL)
    var companyEmail: String = ""
    @SerializedName(KEY_EULA_URL)
    var eulaURL: String = ""

    @SerializedName(KEY_COMPANY_FACEBOOK)
    var companyFacebook: String = ""
    @SerializedName(KEY_COMPANY_TWITTER)
    var companyTwitter: String = ""
    @SerializedName(KEY_COMPANY_LINKEDIN)
    var companyLinkedIn: String = ""
    @SerializedName(KEY_COMPANY_YOUTUBE)
    var companyYouTube: String = ""
    @SerializedName(KEY_COMPANY_TELEGRAM)
    var companyTelegram: String = ""
    @SerializedName(KEY_COMPANY_INSTAGRAM)
    var companyInstagram: String = ""
    @SerializedName(KEY_COMPANY_WHATSAPP)
    var companyWhatsApp: String = ""
    /**
     * This is a String even though id is an Int, so compare it as text.
     */
    @SerializedName(KEY_PARENTS_USER_ID)
    var demoParentUserID: String = ""

    @SerializedName(KEY_DESKTOP_VERSION)
    var desktopVersion: String = ""
    @SerializedName(KEY_AFTER_LOGIN_MESSAGE)
    var afterLoginMessage: String = ""
    @SerializedName(KEY_OFFICE_AS_GROUP)
    var officeAsGroup: Boolean = true
    @SerializedName(KEY_CHART_URL)
    var chartURL: String = ""
    @SerializedName(KEY_REAL_ACCOUNT_URL)
    var realAccountURL: String = ""

    @SerializedName(KEY_EXTERNAL_DEMO_URL)
    var externalDemoURL: String = ""
    @SerializedName(KEY_EXTERNAL_FORGET_PASSWORD_URL)
    var externalForgetPW: String = ""
    @SerializedName(KEY_EXTERNAL_CHANGE_PASSWORD_URL)
    var externalChangePW: String = ""
    @SerializedName(KEY_ONLINE_DEPOSIT_URL)
    var onlineDepositURL: String = ""
    @SerializedName(KEY_ONLINE_WITHDRAW_URL)
    var onlineWithdrawURL: String = ""


    @SerializedName(KEY_ANDROID_UPDATE_FORCE)
    var androidUpdateForce: Boolean = true

    @SerializedName(KEY_ANDROID_BUILD)
    var androidBuild: String = ""
    @SerializedName(KEY_ANDROID_URL)
    var androidURL: String = ""

    @SerializedName(KEY_PRICES_CHART_URL)
    var pricesChartURL: String = ""
    @SerializedName(KEY_CHART_SCRIPT)
    var chartScript: String = ""

    /**
     * Each list starts empty through realmListOf(), so a payload without the key leaves an empty
     * list, not a null one. Realm stores the child objects along with this company and returns
     * them when the company is read.
     */
    @SerializedName(KEY_PROXIES)
    var proxyServers: RealmList<ProxyServerRealm> = realmListOf()
    @SerializedName(KEY_MAIL_DEPARTMENTS)
    var mailDepartments: RealmList<MailDepartmentsRealm> = realmListOf()
    @SerializedName(KEY_CUSTOM_BUTTONS)
    var customButtons: RealmList<CustomButtonRealm> = realmListOf()
    @SerializedName(KEY_BALANCE_SERVERS)
    var balanceServers: RealmList<BalanceServerRealm> = realmListOf()

    /**
     * The script ids and names are two separate joined strings, and nothing here splits them or
     * checks that they pair up.
     */
    @SerializedName(KEY_QUOTES_SCRIPT_IDS)
    var quotesScriptIds: String = ""
    @SerializedName(KEY_QUOTES_SCRIPT_NAMES)
    var quotesScriptNames: String = ""
    @SerializedName(KEY_QUOTES_ONLY_USERS)
    var quotesOnlyUsers: String = ""

    @SerializedName(KEY_ENABLE_EDIT_PROFILE)
    var enableEditProfile: Boolean = true
    @SerializedName(KEY_ENABLE_EDIT_EMAIL_PHONE_PASSWORD)
    var enableEditEmailTelePass: Boolean = true
    /**
     * This Boolean is nullable, so it has three states. Null means no value arrived, and it
     * differs from an explicit false, so callers must treat null as its own case.
     */
    @SerializedName(KEY_ENABLEDARKMODE)
    var enableDarkMode: Boolean? = null
    @SerializedName(KEY_BAGHDAD_STYLE)
    var baghdadStyle: Boolean? = false
    /**
     * The initializer copies baghdadStyle's value once, when the object is constructed, which is
     * false. After that the two fields are unlinked: setting baghdadStyle later does not change
     * gccStyle, and the "GCCStyle" key fills gccStyle on its own.
     */
    @SerializedName(KEY_GCC_STYLE)
    var gccStyle: Boolean? = baghdadStyle

    @SerializedName(KEY_SUPPORT_URL_DESKTOP)
    var supportURL: String = ""
    @SerializedName(KEY_SUPPORT_URL_ANDROID)
    var supportURLAndroid: String = ""
    @SerializedName(KEY_CRM_URL)
    var crmURL: String = ""
    @SerializedName(KEY_PRIVACY_URL)
    var privacyURL: String = ""
    @SerializedName(KEY_HELP_URL)
    var helpURL: String = ""

    /**
     * The output is multi-line text wrapped as {RealmServer:{ ... }}, with one "name: value" line
     * per printed field. The RealmList fields are rendered through each list's own toString, so
     * the children's formats come from their classes. The text is only a readable dump and is not
     * meant to be parsed back.
     */
    override fun toString(): String {
        return "{RealmServer:{ id: $id,\n" +
                "companyName: $companyName,\n" +
                "serverUrl: $serverUrl,\n" +
                "redisUrl: $redisUrl,\n" +
                "cRedisUrl: $cRedisUrl,\n" +
                "redisPW: $redisPW,\n" +
                "keywordsList: $keywordsList,\n" +
                "companyLogo: $companyLogo,\n" +
                "companyWebSite: $companyWebSite,\n" +
                "eulaURL: $eulaURL,\n" +
                "companyEmail: $companyEmail,\n" +
                "companyAddress: $companyAddress,\n" +
                "companyPhone: $companyPhone,\n" +
                "companyFacebook: $companyFacebook,\n" +
                "companyTwitter: $companyTwitter,\n" +
                "companyLinkedIn: $companyLinkedIn,\n" +
                "companyYouTube: $companyYouTube,\n" +
                "companyTelegram: $companyTelegram,\n" +
                "companyInstagram: $companyInstagram,\n" +
                "companyWhatsApp: $companyWhatsApp,\n" +
                "demoParentUserID: $demoParentUserID,\n" +
                "desktopVersion: $desktopVersion,\n" +
                "showDuplicateItems: $showDuplicateItems,\n" +
                "showHedgeItems: $showHedgeItems,\n" +
                "showNetDealsHedgeItems: $showNetDealsHedgeItems,\n" +
                "showCloseItems: $showCloseItems,\n" +
                "showNetDealsCloseItems: $showNetDealsCloseItems,\n" +
                "enableHardDeleteForRoot: $enableHardDeleteForRoot,\n" +
                "enableQuoteGrouping: $enableQuoteGrouping,\n" +
                "hideBuyStopSellStop: $hideBuyStopSellStop,\n" +
                "hideSLTP: $hideSLTP,\n" +
                "hideMarketTradingCloseTab: $hideMarketTradingCloseTab,\n" +
                "hideClosedSummaryNetAmount: $hideClosedSummaryNetAmount,\n" +
                "hideMilliseconds: $hideMilliseconds,\n" +
                "afterLoginMessage: $afterLoginMessage,\n" +
                "hideTotalCommissions: $hideTotalCommissions,\n" +
                "enableRobo: $enableRobo,\n" +
                "enableDDEServer: $enableDDEServer,\n" +
                "officeAsGroup: $officeAsGroup,\n" +
                "enableMT4Bridging: $enableMT4Bridging,\n" +
                "enableMT5Bridging: $enableMT5Bridging,\n" +
                "enableVF11Bridging: $enableVF11Bridging,\n" +
                "enableAccountCopier: $enableAccountCopier,\n" +
                "enableAgentCommission: $enableAgentCommission,\n" +
                "chartURL: $chartURL,\n" +
                "isHeader: $isHeader,\n" +
                "isSelected: $isSelected,\n" +
                "isRecommend: $isRecommend,\n" +
                "commissionAsPremium: $commissionAsPremium,\n" +
                "realAccountURL: $realAccountURL,\n" +
                "externalDemoURL: $externalDemoURL,\n" +
                "externalForgetPW: $externalForgetPW,\n" +
                "externalChangePW: $externalChangePW,\n" +
                "onlineDepositURL: $onlineDepositURL,\n" +
                "onlineWithdrawURL: $onlineWithdrawURL,\n" +
                "defaultMobileUpdateFrequency: $defaultMobileUpdateFrequency,\n" +
                "androidUpdateForce: $androidUpdateForce,\n" +
                "creditTransferOnly: $creditTransferOnly,\n" +
                "hideFromUniversalAndroid: $hideFromUniversalAndroid,\n" +
                "forceHideFromUniversal: $forceHideFromUniversal,\n" +
                "hideCopyrights: $hideCopyrights,\n" +
                "HideChartTrading: $HideChartTrading,\n" +
                "pricesChartURL: $pricesChartURL,\n" +
                "chartScript: $chartScript,\n" +
                "externalDeposit: $externalDeposit,\n" +
                "isExternalForgetPW: $isExternalForgetPW,\n" +
                "isExternalDemoURL: $isExternalDemoURL,\n" +
                "isExternalRealURL: $isExternalRealURL,\n" +
                "isExternalDepositURL: $isExternalDepositURL,\n" +
                "isExternalWithdrawURL: $isExternalWithdrawURL,\n" +
                "isExternalChangePW: $isExternalChangePW,\n" +
                "isExternalSupportURL: $isExternalSupportURL,\n" +
                "hideOneClick: $hideOneClick,\n" +
                "hasDedicatedMobile: $hasDedicatedMobile,\n" +
                "isSimpleQuotes: $isSimpleQuotes,\n" +
                "proxyServers: $proxyServers,\n" +
                "mailDepartments: $mailDepartments,\n" +
                "customButtons: $customButtons,\n" +
                "balanceServers: $balanceServers,\n" +
                "simpleSignup: $simpleSignup,\n" +
                "quotesScriptIds: $quotesScriptIds,\n" +
                "quotesScriptNames: $quotesScriptNames,\n" +
                "enableQuotesGrouping: $enableQuotesGrouping,\n" +
                "hidePWToggle: $hidePWToggle,\n" +
                "hideNewsTab: $hideNewsTab,\n" +
                "hideEconomicTab: $hideEconomicTab,\n" +
                "hideQuotesRequestsButtons: $hideQuotesRequestsButtons,\n" +
                "hideQuotesSupportButton: $hideQuotesSupportButton,\n" +
                "loginUsernamePlaceholder: $loginUsernamePlaceholder,\n" +
                "quotesOnlyUsers: $quotesOnlyUsers, \n" +
                "enableEditEmailTelePass: $enableEditEmailTelePass,\n" +
                "forceShow: $forceShow,\n" +
                "baghdadStyle: $baghdadStyle,\n" +
                "gccStyle: $gccStyle,\n" +
                "supportURL: $supportURL,\n" +
                "supportURLAndroid: $supportURLAndroid,\n" +
                "crmURL: $crmURL,\n" +
                "androidBuild: $androidBuild,\n" +
                "androidURL: $androidURL \n" +
                "privacyURL: $privacyURL \n" +
                "helpURL: $helpURL \n" +
                "hideSLTPOnMarket: $hideSLTPOnMarket \n" +
                "hideValueToggles: $hideValueToggles, \n" +
                "isSecure: $isSecure,\n" +
                "enableDarkMode: $enableDarkMode}\n" +
                "}"
    }

    /**
     * The method splits serverUrl on StringUtils.STRING_PIPE after logging the company name. For
     * example, two entries joined by that separator give a list of two. A value without the
     * separator gives a one-element list holding the whole string, so the result is never empty,
     * and a trailing separator adds an empty last entry.
     */
    fun getServerUrls(): List<String> {
        MyLog.print("getServerUrls $companyName")
        return serverUrl.split(StringUtils.STRING_PIPE)
    }

    /**
     * The method splits cRedisUrl in the same way as getServerUrls, but without logging. A value
     * with no separator still comes back as a one-element list.
     */
    fun getCompressedRedisUrls(): List<String> {
        return cRedisUrl.split(StringUtils.STRING_PIPE)
    }

    /**
     * The method returns the same split as getServerUrls but does not log, so use it in paths
     * where the log line is not wanted.
     */
    fun getServersList(): List<String> {
        return serverUrl.split(StringUtils.STRING_PIPE)
    }

    /**
     * This and the properties below are computed aliases with no backing field. Reading one
     * returns the current value of the stored field it names, and Realm and Gson both skip them.
     * Changing an alias never changes stored data.
     */
    val userNameHint: String?
        get() = loginUsernamePlaceholder

    val eulaRealmURL: String
        get() = eulaURL

    val defaultUpdateFrequency: Int
        get() = defaultMobileUpdateFrequency

    val isCreditTransferOnly: Boolean
        get() = creditTransferOnly

    val forcedHiddenFromUniversalApp: Boolean
        get() = forceHideFromUniversal

    val isHiddenFromUniversalApp: Boolean
        get() = hideFromUniversalAndroid

    val isRecommendedParent: Boolean
        get() = isRecommend

    val forceShowInCompanies: Boolean
        get() = forceShow

    /**
     * This passes the nullable baghdadStyle through unchanged, so callers get null, true or false,
     * not a plain Boolean.
     */
    val isTypeBaghdad: Boolean?
        get() = baghdadStyle

    val isTypeGCC: Boolean?
        get() = gccStyle

    val desktopSupportURL: String
        get() = supportURL

    val androidType: String
        get() = androidBuild

    val androidUpdateForced: Boolean
        get() = androidUpdateForce

    /**
     * Despite its getter-like name, this is a property, so it is read as getHardDeleteForRoot and
     * not called.
     */
    val getHardDeleteForRoot: Boolean
        get() = enableHardDeleteForRoot

    /**
     * JSON keys of the company payload, the same keys Server is parsed with.
     */
    companion object {
        /**
         * Gson matches these key strings to JSON names exactly, including letter case. The key
         * casing here is mixed, as in "id", "CompanyName" and "eulaURL", so copy each key exactly
         * as it is written. Editing a value stops the matching field from being filled and leaves
         * it at its default.
         */
        const val KEY_ID = "id"
        const val KEY_COMPANY_NAME = "CompanyName"
        const val KEY_SERVER_URL = "ServerURL"
        const val KEY_REDIS_URL = "RedisURL"
        const val KEY_COMPRESSED_REDIS_URL = "CRedisURL"
        const val KEY_REDIS_PASSWORD = "RedisPW"
        const val KEY_KEYWORDS_LIST = "Keywords"
        const val KEY_COMPANY_LOGO = "CompanyLogo"
        const val KEY_COMPANY_WEBSITE = "CompanyWebsite"
        const val KEY_EULA_URL = "eulaURL"
        const val KEY_EMAIL = "CompanyEmail"
        const val KEY_COMPANY_ADDRESS = "CompanyAddress"
        const val KEY_COMPANY_PHONE = "CompanyPhone"
        const val KEY_COMPANY_FACEBOOK = "CompanyFacebook"
        const val KEY_COMPANY_TWITTER = "CompanyTwitter"
        const val KEY_COMPANY_LINKEDIN = "CompanyLinkedIn"
        const val KEY_COMPANY_YOUTUBE = "CompanyYouTube"
        const val KEY_COMPANY_TELEGRAM = "CompanyTelegram"
        const val KEY_COMPANY_INSTAGRAM = "CompanyInstagram"
        const val KEY_COMPANY_WHATSAPP = "CompanyWhatsApp"
        const val KEY_PARENTS_USER_ID = "DemoParentUserID"
        const val KEY_DESKTOP_VERSION = "DesktopVersion"
        const val KEY_SHOW_DUPLICATE_ITEMS = "ShowDuplicateItems"
        const val KEY_SHOW_HEDGE_ITEMS = "ShowHedgeItems"
        const val KEY_SHOW_NETDEALS_HEDGE_ITEMS = "ShowNetDealsHedgeItems"
        const val KEY_SHOW_CLOSE_ITEMS = "ShowCloseItems"
        const val KEY_SHOW_NETDEALS_CLOSE_ITEMS = "ShowNetDealsCloseItems"
        const val KEY_ENABLE_HARD_DELETE_FOR_ROOT = "EnableHardDeleteForRoot"
        /**
         * This key, "enableQuoteGrouping", and KEY_ENABLE_QUOTES_GROUPING, "enableQuotesGrouping",
         * differ only by one letter, and each fills a different field.
         */
        const val KEY_ENABLE_QUOTE_GROUPING = "enableQuoteGrouping"
        const val KEY_HIDE_BUYSTOP_SELLSTOP = "HideBuyStopSellStop"
        const val KEY_HIDE_SLTP = "HideSLTP"
        const val KEY_HIDE_MARKET_TRADING_CLOSE_TAB = "HideMarketTradingCloseTab"
        const val KEY_HIDE_CLOSED_SUMMARY_NET_AMOUNT = "HideClosedSummaryNetAmount"
        const val KEY_HIDE_MILLISECONDS_IN_TIME = "HideMilliseconds"
        const val KEY_AFTER_LOGIN_MESSAGE = "AfterLoginMessage"
        const val KEY_HIDE_TOTAL_COMMISSIONS = "HideTotalCommissions"
        const val KEY_ENABLE_ROBO = "EnableRobo"
        const val KEY_ENABLE_DDE_SERVER = "EnableDDEServer"
        const val KEY_OFFICE_AS_GROUP = "OfficeAsGroup"
        const val KEY_ENABLE_MT4_BRIDGING = "EnableMT4Bridging"
        const val KEY_ENABLE_MT5_BRIDGING = "EnableMT5Bridging"
        const val KEY_ENABLE_VF11_BRIDGING = "EnableVF11Bridging"
        const val KEY_ENABLE_ACCOUNT_COPIER = "EnableAccountCopier"
        const val KEY_ENABLE_AGENT_COMMISSION = "EnableAgentCommission"
        const val KEY_CHART_URL = "ChartURL"
        const val KEY_IS_HEADER = "IsHeader"
        const val KEY_IS_SELECTED = "IsSelected"
        /**
         * The JSON name "recommended" does not follow the constant or field naming. It fills
         * isRecommend, which isRecommendedParent exposes.
         */
        const val KEY_IS_RECOMMEND = "recommended"
        const val KEY_COMMISSION_AS_PREMIUM = "CommissionAsPremium"
        const val KEY_REAL_ACCOUNT_URL = "realAccountURL"
        const val KEY_EXTERNAL_DEMO_URL = "externalDemoURL"
        const val KEY_EXTERNAL_FORGET_PASSWORD_URL = "externalForgetPW"
        const val KEY_EXTERNAL_CHANGE_PASSWORD_URL = "externalChangePW"
        const val KEY_ONLINE_DEPOSIT_URL = "OnlineDepositURL"
        const val KEY_ONLINE_WITHDRAW_URL = "OnlineWithdrawURL"
        const val KEY_DEFAULT_MOBILE_UPDATE_FREQUENCY = "DefaultMobileUpdateFrequency"
        const val KEY_ANDROID_UPDATE_FORCE = "androidUpdateForce"
        const val KEY_CREDIT_TRANSFER_ONLY = "CreditTransferOnly"
        /**
         * This key fills hideFromUniversalAndroid, while the next key fills
         * forceHideFromUniversal. They are two separate flags, exposed as isHiddenFromUniversalApp
         * and forcedHiddenFromUniversalApp.
         */
        const val KEY_HIDE_FROM_UNIVERSAL_APP = "HideFromUniversalAndroid"
        const val KEY_FORCE_HIDE_FROM_UNIVERSAL_APP = "ForceHideFromUniversal"
        const val KEY_HIDE_COPYRIGHTS = "HideCopyrights"
        const val KEY_HIDE_CHART_TRADING = "HideChartTrading"
        const val KEY_PRICES_CHART_URL = "PricesChartURL"
        const val KEY_CHART_SCRIPT = "ChartScript"
        const val KEY_EXTERNAL_DEPOSIT_ON_SIGNUP = "externalDeposit"
        const val KEY_IS_EXTERNAL_FORGET_PASSWORD_URL = "isExternalForgetPW"
        const val KEY_IS_EXTERNAL_DEMO_URL = "isExternalDemoURL"
        const val KEY_IS_EXTERNAL_REAL_ACCOUNT_URL = "isExternalRealURL"
        const val KEY_IS_EXTERNAL_DEPOSIT_URL = "isExternalDepositURL"
        const val KEY_IS_EXTERNAL_WITHDRAW_URL = "isExternalWithdrawURL"
        const val KEY_IS_EXTERNAL_CHANGE_PASSWORD_URL = "isExternalChangePW"
        const val KEY_IS_EXTERNAL_SUPPORT_URL = "isExternalSupportURL"
        const val KEY_HIDE_ONE_CLICK_BUTTON = "hideOneClick"
        /**
         * The constant's name says HIDE but its value is "hasDedicatedMobile", and it fills the
         * hasDedicatedMobile field.
         */
        const val KEY_HIDE_DEDICATED_MOBILE = "hasDedicatedMobile"
        const val KEY_ENABLE_SIMPLE_QUOTES = "isSimpleQuotes"
        const val KEY_PROXIES = "ProxyServers"
        const val KEY_MAIL_DEPARTMENTS = "mailDepartments"
        const val KEY_CUSTOM_BUTTONS = "customButtons"
        const val KEY_BALANCE_SERVERS = "BalanceServers"
        const val KEY_SIMPLE_SIGNUP = "simpleSignup"
        const val KEY_QUOTES_SCRIPT_IDS = "quotesScriptIds"
        const val KEY_QUOTES_SCRIPT_NAMES = "quotesScriptNames"
        const val KEY_ENABLE_QUOTES_GROUPING = "enableQuotesGrouping"
        const val KEY_HIDE_PASSWORD_TOGGLE = "hidePWToggle"
        const val KEY_HIDE_NEWS_TAB = "hideNewsTab"
        const val KEY_HIDE_ECONOMIC_TAB = "hideEconomicTab"
        const val KEY_HIDE_QUOTES_REQUESTS_BUTTONS = "HideQuotesRequestsButtons"
        const val KEY_HIDE_QUOTES_SUPPORT_BUTTON = "HideQuotesSupportButton"
        const val KEY_LOGIN_USERNAME_PLACEHOLDER = "LoginUsernamePlaceholder"
        const val KEY_QUOTES_ONLY_USERS = "QuotesOnlyUsers"
        const val KEY_ENABLE_EDIT_PROFILE = "EnableEditProfile"
        const val KEY_ENABLE_EDIT_EMAIL_PHONE_PASSWORD = "EnableEditEmailTelePass"
        const val KEY_FORCE_SHOW = "forceShow"
        const val KEY_BAGHDAD_STYLE = "BaghdadStyle"
        const val KEY_GCC_STYLE = "GCCStyle"
        /**
         * This desktop support key fills supportURL, which desktopSupportURL exposes. The next key
         * fills the separate supportURLAndroid field.
         */
        const val KEY_SUPPORT_URL_DESKTOP = "supportURL"
        const val KEY_SUPPORT_URL_ANDROID = "supportURLAndroid"
        const val KEY_CRM_URL = "CRMURL"
        const val KEY_ANDROID_BUILD = "androidBuild"
        const val KEY_ANDROID_URL = "androidURL"
        const val KEY_PRIVACY_URL = "PrivacyURL"
        const val KEY_HELP_URL = "HelpURL"
        const val KEY_HIDE_SLTP_ON_MARKET = "hideSLTPOnMarket"
        const val KEY_HIDE_VALUE_TOGGLES = "hideValueToggles"
        const val KEY_IS_SECURE = "isSecure"
        /**
         * This key fills the nullable enableDarkMode. If the key is absent, the field keeps its
         * default of null, not false.
         */
        const val KEY_ENABLEDARKMODE = "enableDarkMode"
    }
}
