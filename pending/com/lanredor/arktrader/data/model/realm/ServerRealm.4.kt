package com.lanredor.arktrader.data.model.realm

import io.realm.kotlin.types.RealmObject

// Server settings stored in Realm. A managed instance reads each value from its Realm
// object; an unmanaged instance returns the stored field.
public class ServerRealm : RealmObject {

    public var HideChartTrading: Boolean = false

    public var enableQuotesGrouping: Boolean = false

    public var enableRobo: Boolean = false

    public var enableVF11Bridging: Boolean = false

    public var externalDeposit: Boolean = false

    public var forceHideFromUniversal: Boolean = false

    public var forceShow: Boolean = false

    public var hasDedicatedMobile: Boolean = false

    public var hideBuyStopSellStop: Boolean = false

    public var hideClosedSummaryNetAmount: Boolean = false

    /**
     * Nullable, yet a new object starts with an empty string; callers must still handle null.
     */
    public var eulaURL: String? = ""

    public var externalDemoURL: String? = ""

    public var externalForgetPW: String? = ""

    public var externalChangePW: String? = ""

    /**
     * Nullable, unlike the other flags, so null can be stored apart from false.
     */
    public var gccStyle: Boolean? = false

    public var helpURL: String? = ""
}
