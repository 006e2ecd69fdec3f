/*
 * Holds one instrument's settings and live quote, filled by Gson and passed between Android
 * components as a Parcelable. Quote updates go through refreshBidAskValues: it finds the currency
 * policy (lazily through CurrencyPolicyRepository), shifts bid and ask by the policy's balance and
 * spread, derives rise/fall statuses by comparing against the previous adjusted prices, then
 * recomputes net change. UI helpers map those statuses to color and drawable resources, and
 * formatPrice and formatTime render values for display. equals, hashCode, toString and the Parcel
 * write/read pair all cover exactly the constructor fields. copyDetailsFrom moves settings between
 * instances without touching quote values.
 */
package com.lanredor.arktrader.data.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.annotation.Keep

import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.global.ChangeStatus
import com.lanredor.arktrader.data.global.QuotesLabelType
import com.lanredor.arktrader.data.repository.CurrencyPolicyRepository
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.osensetrader.osensetrader.R

import java.lang.reflect.Type
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.pow

import unnamed.AppUtils

/**
 * @property id instrument identifier
 * @property name instrument name
 * @property used flag of the symbol usage
 * @property tickDigits number of tick digits
 * @property closed flag of closed instrument
 * @property decimalDigits number of digits after the decimal point, used by [formatPrice] and the spread calculation
 * @property sellOnly flag of sell only symbol
 * @property buyOnly flag of buy only symbol
 * @property autoCancelSltpOrders flag of automatic cancellation of sltp orders
 * @property autoCancelEntryOrders flag of automatic cancellation of entry orders
 * @property closeCancelAllOnExpiry flag of cancelling all orders on expiry
 * @property description symbol description
 * @property currencyTypeId id of the currency type
 * @property referenceCurrencyId id of the reference symbol, see [getRefSymbol]
 * @property parentId parent id
 * @property amountUnitId id of the amount unit
 * @property openDay first day of trading each week
 * @property closeDay last day of trading each week
 * @property rowColor row color
 * @property moveIfClosed move flag for a closed symbol
 * @property spreadFromBid flag of spread getting from bid price
 * @property feederName feeder name
 * @property expiryDate stock expiration date
 * @property openTime stock defined open trading time
 * @property closeTime stock defined close trading time
 * @property dailyCloseTimeFrom1 stock defined first period from daily close time
 * @property dailyCloseTimeTo1 stock defined first period to daily close time
 * @property dailyCloseTimeFrom2 stock defined second period from daily close time
 * @property dailyCloseTimeTo2 stock defined second period to daily close time
 * @property dailyCloseTimeFrom3 stock defined third period from daily close time
 * @property dailyCloseTimeTo3 stock defined third period to daily close time
 * @property contractSize size of an standard contract for this symbol
 * @property directCalculation flag of direct calculation of the currency rate
 * @property refDirectCalculation flag of direct calculation of the reference currency rate
 * @property bid bid value
 * @property ask ask value
 * @property high high price value
 * @property low low price value
 * @property spread spread value
 * @property time symbol bid,ask time, see [formatTime]
 * @property serverTime the symbol bid,ask server time
 * @property bidShown bid value shown
 * @property askShown ask value shown
 * @property bidWithSpread bid value after applying the currency policy spread
 * @property askWithSpread ask value after applying the currency policy spread
 * @property bidChangeStatus change status of new bid price
 * @property askChangeStatus change status of new ask price
 * @property open open value
 * @property close close value
 * @property lastPrice last price
 * @property netChg net change of the last price from the close price
 * @property percentChg percent change of the last price from the close price
 */
@Keep
data class Symbol(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "[NO PRIVILEGE]",
    @SerializedName("used")
    var used: Boolean = true,
    @SerializedName("tickDigits")
    var tickDigits: Int = 5,
    @SerializedName("closed")
    var closed: Boolean = false,
    @SerializedName("decimalDigits")
    var decimalDigits: Int = 5,
    @SerializedName("sellOnly")
    var sellOnly: Boolean = true,
    @SerializedName("buyOnly")
    var buyOnly: Boolean = true,
    @SerializedName("autoCancelSltpOrders")
    var autoCancelSltpOrders: Boolean = true,
    @SerializedName("autoCancelEntryOrders")
    var autoCancelEntryOrders: Boolean = true,
    @SerializedName("closeCancelAllOnExpiry")
    var closeCancelAllOnExpiry: Boolean = true,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("currencyTypeId")
    var currencyTypeId: Int = 1,
    @SerializedName("referenceCurrencyId")
    var referenceCurrencyId: Int = 1,
    @SerializedName("parentId")
    var parentId: Int = 1,
    @SerializedName("amountUnitId")
    var amountUnitId: Int = 1,
    @SerializedName("openDay")
    var openDay: Int = 1,
    @SerializedName("closeDay")
    var closeDay: Int = 1,
    @SerializedName("rowColor")
    var rowColor: String = "",
    @SerializedName("moveIfClosed")
    var moveIfClosed: Boolean = true,
    @SerializedName("spreadFromBid")
    var spreadFromBid: Boolean = true,
    @SerializedName("feederName")
    var feederName: String = "",
    @SerializedName("expiryDate")
    var expiryDate: String = "",
    @SerializedName("openTime")
    var openTime: String = "",
    @SerializedName("closeTime")
    var closeTime: String = "",
    @SerializedName("dailyCloseTimeFrom1")
    var dailyCloseTimeFrom1: String = "",
    @SerializedName("dailyCloseTimeTo1")
    var dailyCloseTimeTo1: String = "",
    @SerializedName("dailyCloseTimeFrom2")
    var dailyCloseTimeFrom2: String = "",
    @SerializedName("dailyCloseTimeTo2")
    var dailyCloseTimeTo2: String = "",
    @SerializedName("dailyCloseTimeFrom3")
    var dailyCloseTimeFrom3: String = "",
    @SerializedName("dailyCloseTimeTo3")
    var dailyCloseTimeTo3: String = "",
    @SerializedName("contractSize")
    var contractSize: Double = 0.0,
    @SerializedName("directCalculation")
    var directCalculation: Boolean = true,
    @SerializedName("refDirectCalculation")
    var refDirectCalculation: Boolean = true,
    @SerializedName("bid")
    var bid: Double = 0.0,
    @SerializedName("ask")
    var ask: Double = 0.0,
    @SerializedName("high")
    var high: Double = 0.0,
    @SerializedName("low")
    var low: Double = 0.0,
    @SerializedName("spread")
    var spread: Double = 0.0,
    @SerializedName("time")
    var time: String = "",
    @SerializedName("serverTime")
    var serverTime: String = "",
    @SerializedName("bidShown")
    var bidShown: Double = 0.0,
    @SerializedName("askShown")
    var askShown: Double = 0.0,
    @SerializedName("bidWithSpread")
    var bidWithSpread: Double = 0.0,
    @SerializedName("askWithSpread")
    var askWithSpread: Double = 0.0,
    @SerializedName("bidChangeStatus")
    var bidChangeStatus: ChangeStatus = ChangeStatus.NO_CHANGE,
    @SerializedName("askChangeStatus")
    var askChangeStatus: ChangeStatus = ChangeStatus.NO_CHANGE,
    @SerializedName("open")
    var open: Double = 0.0,
    @SerializedName("close")
    var close: Double = 0.0,
    @SerializedName("lastPrice")
    var lastPrice: Double = 0.0,
    var netChg: Double = 0.0,
    var percentChg: Double = 0.0,
    var isChecked: Boolean = false,
    var holdingLabel: QuotesLabelType = QuotesLabelType.NO_HOLDING,
    @SerializedName("closeTimes")
    var closeTimes: List<CurrencyCloseTime>? = null,
) : Parcelable {

    // Declared outside the constructor, so equals, hashCode, toString, the Parcel pair and
    // copyDetailsFrom all ignore these counters; after parceling they come back as 0.
    var childCount = 0
    var selectedChild = 0

    // Parsed by SymbolCustomDataDeserializer, which accepts either a JSON object or a string
    // holding one. Left out of equality, hashing and parceling, but copyDetailsFrom shares it by
    // reference.
    @JsonAdapter(SymbolCustomDataDeserializer::class)
    @SerializedName("customData")
    var customData: Map<String, Any>? = null

    // loaded lazily from the repository on first access
    @SerializedName("currencyPolicy")
    var currencyPolicy: CurrencyPolicy? = null
        get() {
            // Gson writes the backing field by reflection, so a policy present in the JSON is kept
            // and no lookup happens. The getter only fills a field that is still null.
            if (field == null) {
                // A null result is not remembered, so every read repeats the lookup until a policy
                // for this id exists.
                field = CurrencyPolicyRepository.findPolicyById(id)
            }
            return field
        }

    // one step of the 31-based hash combination
    private infix fun Int.hashWith(v: Int): Int = this * 31 + v

    // Compares every constructor field in declaration order and returns at the first mismatch. The
    // same list is folded in hashCode, so equal symbols hash alike. customData, currencyPolicy,
    // childCount and selectedChild play no part, so two symbols that differ only there are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Symbol) return false

        if (id != other.id) return false

        if (name != other.name) return false

        if (used != other.used) return false

        if (tickDigits != other.tickDigits) return false

        if (closed != other.closed) return false

        if (decimalDigits != other.decimalDigits) return false

        if (sellOnly != other.sellOnly) return false

        if (buyOnly != other.buyOnly) return false

        if (autoCancelSltpOrders != other.autoCancelSltpOrders) return false

        if (autoCancelEntryOrders != other.autoCancelEntryOrders) return false

        if (closeCancelAllOnExpiry != other.closeCancelAllOnExpiry) return false

        if (description != other.description) return false

        if (currencyTypeId != other.currencyTypeId) return false

        if (referenceCurrencyId != other.referenceCurrencyId) return false

        if (parentId != other.parentId) return false

        if (amountUnitId != other.amountUnitId) return false

        if (openDay != other.openDay) return false

        if (closeDay != other.closeDay) return false

        if (rowColor != other.rowColor) return false

        if (moveIfClosed != other.moveIfClosed) return false

        if (spreadFromBid != other.spreadFromBid) return false

        if (feederName != other.feederName) return false

        if (expiryDate != other.expiryDate) return false

        if (openTime != other.openTime) return false

        if (closeTime != other.closeTime) return false

        if (dailyCloseTimeFrom1 != other.dailyCloseTimeFrom1) return false

        if (dailyCloseTimeTo1 != other.dailyCloseTimeTo1) return false

        if (dailyCloseTimeFrom2 != other.dailyCloseTimeFrom2) return false

        if (dailyCloseTimeTo2 != other.dailyCloseTimeTo2) return false

        if (dailyCloseTimeFrom3 != other.dailyCloseTimeFrom3) return false

        if (dailyCloseTimeTo3 != other.dailyCloseTimeTo3) return false

        // Double fields are compared through compareTo rather than ==; this holds for every price
        // field below.
        if (contractSize.compareTo(other.contractSize) != 0) return false

        if (directCalculation != other.directCalculation) return false

        if (refDirectCalculation != other.refDirectCalculation) return false

        if (bid.compareTo(other.bid) != 0) return false

        if (ask.compareTo(other.ask) != 0) return false

        if (high.compareTo(other.high) != 0) return false

        if (low.compareTo(other.low) != 0) return false

        if (spread.compareTo(other.spread) != 0) return false

        if (time != other.time) return false

        if (serverTime != other.serverTime) return false

        if (bidShown.compareTo(other.bidShown) != 0) return false

        if (askShown.compareTo(other.askShown) != 0) return false

        if (bidWithSpread.compareTo(other.bidWithSpread) != 0) return false

        if (askWithSpread.compareTo(other.askWithSpread) != 0) return false

        if (bidChangeStatus != other.bidChangeStatus) return false

        if (askChangeStatus != other.askChangeStatus) return false

        if (open.compareTo(other.open) != 0) return false

        if (close.compareTo(other.close) != 0) return false

        if (lastPrice.compareTo(other.lastPrice) != 0) return false

        if (netChg.compareTo(other.netChg) != 0) return false

        if (percentChg.compareTo(other.percentChg) != 0) return false
        // isChecked and holdingLabel are UI list state, yet they still take part in equality.
        if (isChecked != other.isChecked) return false
        if (holdingLabel != other.holdingLabel) return false
        if (closeTimes != other.closeTimes) return false

        return true
    }

    // Turns the raw bid and ask into bidWithSpread and askWithSpread, updating the change statuses
    // on the way. With no policy found, both adjusted prices equal the raw bid and ask.
    fun refreshBidAskValues() {
        //check if currency policy is still not loaded,
        //then look it up in the loaded policies
        var lBid = bid
        var lAsk = ask
        // Reading currencyPolicy has already tried findPolicyById(id). This second pass searches
        // the loaded policy list by currencyId and stores the first match; duplicates beyond it
        // are ignored.
        if (currencyPolicy == null) currencyPolicy =
            CurrencyPolicyRepository.policies.firstOrNull {
                it.currencyId == id
            }

        // Inside apply, unqualified names resolve against the policy before the symbol. That is
        // why the symbol's own prices are reached through this@Symbol.
        currencyPolicy?.apply {
            // Both amounts come in as whole steps of the last decimal place and become price
            // offsets below. For example, with decimalDigits 5, a balance of 2 gives 0.00002.
            val lBalance: BigDecimal = BigDecimal(spreadBalance)
            val lSpread: BigDecimal = BigDecimal(spread)
            // The type id is compared as text, so only a value whose string form is "1" takes the
            // first branch below.
            val sType: String =
                spreadTypeId.toString()
            //balance scaled by 10^(decimalDigits*-1)
            val lBalanceWithDecimals: BigDecimal =
                lBalance * BigDecimal(10.0.pow(decimalDigits * -1))

            //spread applied to the bid/ask prices or to their midpoint
            val bid: Double
            val ask: Double
            // Example: bid 1.10000 and ask 1.10010. With the flag set, both keep those values;
            // without it, both start from the midpoint 1.10005, so the spread is rebuilt around
            // the mid price.
            if (spreadFromBid) {
                bid = this@Symbol.bid
                ask = this@Symbol.ask
            } else {
                bid = (this@Symbol.bid + this@Symbol.ask) / 2
                ask = (this@Symbol.bid + this@Symbol.ask) / 2
            }

            // For example, a spread of 20 at 5 decimal digits becomes 0.00020.
            val lSpreadWithDecimals: BigDecimal =
                lSpread * BigDecimal(10.0.pow(decimalDigits * -1))
            // The balance always shifts the bid. With bid 1.10000 and balance 0.00002, lBid is
            // 1.10002.
            lBid = bid + lBalanceWithDecimals.toDouble()
            when {
                // Type "1" builds the ask from the adjusted bid. Continuing the example, lAsk =
                // 1.10002 + 0.00020 = 1.10022, so the quoted spread is exactly the policy spread.
                sType.equals("1", true) -> {
                    lAsk = lBid + lSpreadWithDecimals.toDouble()
                }
                else -> {
                    // Any other type builds from the ask and adds the balance too. Example:
                    // 1.10010 + 0.00020 + 0.00002 = 1.10032.
                    lAsk = ask + lSpreadWithDecimals.toDouble()
                    lAsk = lAsk + lBalanceWithDecimals.toDouble()
                }
            }

        }

        // Statuses must be computed before the fields below are overwritten, because askWithSpread
        // and bidWithSpread still hold the previous tick's prices here. Swapping the order would
        // always compare a value with itself and never report a change.
        askChangeStatus = setStatus(askChangeStatus, askWithSpread, lAsk)
        bidChangeStatus = setStatus(bidChangeStatus, bidWithSpread, lBid)

        // These become the "old" values for the next refresh's status comparison.
        bidWithSpread = lBid
        askWithSpread = lAsk

        // Net and percent change are only recalculated for currency type 1; other types keep
        // whatever values they already hold.
        if (currencyTypeId == 1) setNetChange()
    }

    // Copies identity and settings fields from other, plus list state and customData. Live quote
    // fields are left as they are: bid, ask, high, low, spread, times, shown and adjusted prices,
    // statuses, open, close, lastPrice, netChg and percentChg. currencyPolicy, childCount and
    // selectedChild are not copied either.
    fun copyDetailsFrom(other: Symbol) {
        this.id = other.id
        this.name = other.name
        this.used = other.used
        this.tickDigits = other.tickDigits
        this.closed = other.closed
        this.decimalDigits = other.decimalDigits
        this.sellOnly = other.sellOnly
        this.buyOnly = other.buyOnly
        this.autoCancelSltpOrders = other.autoCancelSltpOrders
        this.autoCancelEntryOrders = other.autoCancelEntryOrders
        this.closeCancelAllOnExpiry = other.closeCancelAllOnExpiry
        this.description = other.description
        this.currencyTypeId = other.currencyTypeId
        this.referenceCurrencyId = other.referenceCurrencyId
        this.parentId = other.parentId
        this.amountUnitId = other.amountUnitId
        this.openDay = other.openDay
        this.closeDay = other.closeDay
        this.rowColor = other.rowColor
        this.moveIfClosed = other.moveIfClosed
        this.spreadFromBid = other.spreadFromBid
        this.feederName = other.feederName
        this.expiryDate = other.expiryDate
        this.openTime = other.openTime
        this.closeTime = other.closeTime
        this.dailyCloseTimeFrom1 = other.dailyCloseTimeFrom1
        this.dailyCloseTimeTo1 = other.dailyCloseTimeTo1
        this.dailyCloseTimeFrom2 = other.dailyCloseTimeFrom2
        this.dailyCloseTimeTo2 = other.dailyCloseTimeTo2
        this.dailyCloseTimeFrom3 = other.dailyCloseTimeFrom3
        this.dailyCloseTimeTo3 = other.dailyCloseTimeTo3
        this.contractSize = other.contractSize
        this.directCalculation = other.directCalculation
        this.refDirectCalculation = other.refDirectCalculation

        // closeTimes and customData are assigned by reference, so both symbols then share the same
        // list and map.
        this.isChecked = other.isChecked
        this.holdingLabel = other.holdingLabel
        this.closeTimes = other.closeTimes
        this.customData = other.customData
    }

    // Linear search of the repository's symbols for referenceCurrencyId. It returns the first
    // match, or null when no symbol has that id.
    fun getRefSymbol(): Symbol? {
        return SymbolRepository.getSymbols().firstOrNull {
            it.id == referenceCurrencyId
        }
    }

    // Accepts "a,r,g,b" or "r,g,b" decimal components from 0 to 255 and returns a six-digit
    // lowercase hex string without a '#'. Any other part count returns an empty string, and a
    // non-numeric part throws NumberFormatException.
    fun getCurrencyColor(rawColor: String): String {
        var currencyColor = ""
        // In the four-part form the first component is skipped and the color is built fully
        // opaque.
        if (rawColor.split(",").size == 4) {
            val r = rawColor.split(",")[1]
            val g = rawColor.split(",")[2]
            val b = rawColor.split(",")[3]

            // The float overload of Color.argb needs API level 26 or later. Each component is
            // divided by 255 to fit its 0 to 1 range.
            val color: Int = Color.argb(
                1.0f, r.toFloat() / 255, g.toFloat() / 255, b.toFloat() / 255
            )

            val colorString = java.lang.Integer.toHexString(color)
            Log.e(
                "getCurrencyColor",
                "getCurrencyColor: a 1.0 r ${r.toFloat() / 255} b ${b.toFloat() / 255} g ${g.toFloat() / 255}"
            )

            // An opaque color prints as eight hex digits starting with "ff"; dropping the first
            // two leaves RRGGBB. Example: "255,0,128" gives 0xffff0080, which becomes "ff0080".
            return colorString.substring(2)
        } else if (rawColor.split(",").size == 3) {
            val r = rawColor.split(",")[0]
            val g = rawColor.split(",")[1]
            val b = rawColor.split(",")[2]

            val color: Int = Color.rgb(
                r.toFloat() / 255,
                g.toFloat() / 255,
                b.toFloat() / 255,
            )

            val colorString = java.lang.Integer.toHexString(color)
            Log.e(
                "getCurrencyColor",
                "getCurrencyColor:  r ${r.toFloat() / 255} b ${b.toFloat() / 255} g ${g.toFloat() / 255}"
            )

            return colorString.substring(2)
        }

        // Reached only when the part count is neither 3 nor 4, so the result is empty.
        return currencyColor
    }

    // Maps a price change status to a resolved color int: blue for a rise, red for a fall,
    // otherwise white or black depending on dark mode. It needs the application context from
    // AppUtils to be available.
    fun getTextColor(status: ChangeStatus): Int {
        val color: Int
        when (status) {
            ChangeStatus.RAISED -> {
                color = AppUtils.getAppContext().getColor(R.color.color_blue_200)
            }
            ChangeStatus.DEPRESSED -> {
                color = AppUtils.getAppContext().getColor(R.color.color_red_price)
            }
            else -> {
                if (AppUtils.isDarkModeEnabled()) {
                    color = AppUtils.getAppContext().getColor(R.color.white)
                } else {
                    color = AppUtils.getAppContext().getColor(R.color.black)
                }
            }
        }

        return color
    }

    // Same mapping as getTextColor but for button backgrounds. No-change uses a single light-black
    // color whatever the theme.
    fun getButtonColor(status: ChangeStatus): Int {
        val color: Int
        when (status) {
            ChangeStatus.RAISED -> {
                color = AppUtils.getAppContext().getColor(R.color.color_blue_700)
            }
            ChangeStatus.DEPRESSED -> {
                color = AppUtils.getAppContext().getColor(R.color.color_red_price)
            }
            else -> {
                color = AppUtils.getAppContext().getColor(R.color.light_black)
            }
        }

        return color
    }

    // Returns a drawable resource id, not a color, for the holding label. Any value other than
    // RAISED or DEPRESSED falls back to the no-change drawable.
    fun getLabelImage(status: QuotesLabelType): Int {
        val color: Int
        when (status) {
            QuotesLabelType.RAISED -> {
                color = R.drawable.quotes_label_raised
            }
            QuotesLabelType.DEPRESSED -> {
                color = R.drawable.quotes_label_depresed
            }
            else -> {
                color = R.drawable.quotes_label_no_change
            }
        }

        return color
    }

    // Derives the next status by comparing the new price with the previous one. Example: old
    // 1.10002 and new 1.10005 gives RAISED; equal prices keep current.
    fun setStatus(
        current: ChangeStatus, oldVal: Double, newVal: Double,
    ): ChangeStatus {
        // A previous value of 0.0 means no earlier price, such as the first tick after load, so
        // the existing status is kept rather than flagging a rise from zero.
        if (oldVal == 0.0) return current
        return when {
            newVal > oldVal -> ChangeStatus.RAISED
            newVal < oldVal -> ChangeStatus.DEPRESSED
            else -> current
        }
    }

    // Example: lastPrice 105 and close 100 give netChg 5.0 and percentChg 5.0.
    fun setNetChange() {
        netChg = lastPrice - close
        val p = netChg
        val v = close
        //percent change is left unchanged when close is 0
        if (v != 0.0) {
            percentChg = (p / v) * 100
        }
    }

    // Folds the same fields as equals, in the same order, through hashWith, keeping hashCode
    // consistent with equals. Int overflow simply wraps.
    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        // Example start: id 7 gives 7, then 7 * 31 + name.hashCode(), and so on for each field.
        result = result hashWith name.hashCode() hashWith used.hashCode() hashWith tickDigits hashWith closed.hashCode() hashWith decimalDigits hashWith sellOnly.hashCode() hashWith buyOnly.hashCode() hashWith autoCancelSltpOrders.hashCode() hashWith autoCancelEntryOrders.hashCode() hashWith closeCancelAllOnExpiry.hashCode() hashWith description.hashCode() hashWith currencyTypeId hashWith referenceCurrencyId hashWith parentId hashWith amountUnitId hashWith openDay hashWith closeDay hashWith rowColor.hashCode() hashWith moveIfClosed.hashCode() hashWith spreadFromBid.hashCode() hashWith feederName.hashCode() hashWith expiryDate.hashCode() hashWith openTime.hashCode() hashWith closeTime.hashCode() hashWith dailyCloseTimeFrom1.hashCode() hashWith dailyCloseTimeTo1.hashCode() hashWith dailyCloseTimeFrom2.hashCode() hashWith dailyCloseTimeTo2.hashCode() hashWith dailyCloseTimeFrom3.hashCode() hashWith dailyCloseTimeTo3.hashCode() hashWith contractSize.hashCode() hashWith directCalculation.hashCode() hashWith refDirectCalculation.hashCode() hashWith bid.hashCode() hashWith ask.hashCode() hashWith high.hashCode() hashWith low.hashCode() hashWith spread.hashCode() hashWith time.hashCode() hashWith serverTime.hashCode() hashWith bidShown.hashCode() hashWith askShown.hashCode() hashWith bidWithSpread.hashCode() hashWith askWithSpread.hashCode() hashWith bidChangeStatus.hashCode() hashWith askChangeStatus.hashCode() hashWith open.hashCode() hashWith close.hashCode() hashWith lastPrice.hashCode() hashWith netChg.hashCode() hashWith percentChg.hashCode() hashWith isChecked.hashCode() hashWith holdingLabel.hashCode() hashWith closeTimes.hashCode()
        return result
    }

    // Formats with exactly decimalDigits fraction digits, with a '.' separator whatever the device
    // locale. Example: decimalDigits 5 and 1.1 give "1.10000"; 0.5 gives "0.50000", because at
    // least one integer digit is kept.
    fun formatPrice(price: Double): String {
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))

        var dig = decimalDigits
        // A zero or negative digit count falls back to two decimals, so decimalDigits 0 formats
        // 3.0 as "3.00".
        if (dig <= 0) dig = 2

        // Equal minimum and maximum pad short values with zeros and round longer ones.
        // DecimalFormat rounds half-even by default.
        df.maximumFractionDigits = dig
        df.minimumFractionDigits = dig
        df.minimumIntegerDigits = 1

        return df.format(price)
    }

    // Rewrites time in place, from the server's "yyyy-MM-dd HH:mm:ss.SSS" text into the app's
    // display format.
    fun formatTime() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
        // An empty time is left untouched, so no parse error is recorded for symbols that have no
        // quote time yet.
        if (time.isEmpty()) return
        try {
            val date = sdf.parse(time)
            // Whether milliseconds are hidden follows the "selectedServerHideMilliSecs"
            // preference, which defaults to true when unset.
            time = AppSession.getInstance().formatSystemDateTime(
                date, 1, 2, AppUtils.getPrefs()
                    .pull("selectedServerHideMilliSecs", true)
            )
        } catch (e: ParseException) {
            // On a parse failure time keeps its original text, and the exception is sent to
            // Crashlytics.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Converts the integer status code: 1 means RAISED, 2 means DEPRESSED, and every other value,
    // including 0 and negatives, means NO_CHANGE.
    fun changeStatusFromInt(status: Int): ChangeStatus {
        return when (status) {
            1 -> ChangeStatus.RAISED
            2 -> ChangeStatus.DEPRESSED
            else -> ChangeStatus.NO_CHANGE
        }
    }


    // Lets customData arrive either as a JSON object or as a string containing serialized JSON.
    // Anything unusable becomes null instead of failing the whole Symbol parse.
    class SymbolCustomDataDeserializer : JsonDeserializer<Map<String, Any>?> {
        /**
         * Built once per deserializer instance; it tells Gson the generic target type, which would
         * otherwise be lost to erasure.
         */
        private val mapType: Type = object : TypeToken<Map<String, Any>>() {}.type

        override fun deserialize(
            json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext,
        ): Map<String, Any>? {
            // Absent and explicit JSON null both produce a null map.
            if (json == null || json.isJsonNull) return null

            return when {
                // An object is handed back to Gson with the map type, so nested values come out as
                // Gson's default Java types.
                json.isJsonObject -> context.deserialize(json, mapType)
                // For example, the string "{\"k\":1}" is parsed again and yields a one-entry map.
                json.isJsonPrimitive && json.asJsonPrimitive.isString -> {
                    val raw = json.asString
                    // Malformed text is swallowed by runCatching, and valid JSON that is not an
                    // object, such as an array, also gives null.
                    runCatching { JsonParser.parseString(raw) }.getOrNull()
                        ?.let { if (it.isJsonObject) context.deserialize(it, mapType) else null }
                }
                else -> null
            }
        }

    }

    // Lists every constructor field in declaration order. customData, currencyPolicy, childCount
    // and selectedChild do not appear.
    override fun toString(): String {
        return "Symbol(id=$id, name=$name, used=$used, tickDigits=$tickDigits, closed=$closed, decimalDigits=$decimalDigits, sellOnly=$sellOnly, buyOnly=$buyOnly, autoCancelSltpOrders=$autoCancelSltpOrders, autoCancelEntryOrders=$autoCancelEntryOrders, closeCancelAllOnExpiry=$closeCancelAllOnExpiry, description=$description, currencyTypeId=$currencyTypeId, referenceCurrencyId=$referenceCurrencyId, parentId=$parentId, amountUnitId=$amountUnitId, openDay=$openDay, closeDay=$closeDay, rowColor=$rowColor, moveIfClosed=$moveIfClosed, spreadFromBid=$spreadFromBid, feederName=$feederName, expiryDate=$expiryDate, openTime=$openTime, closeTime=$closeTime, dailyCloseTimeFrom1=$dailyCloseTimeFrom1, dailyCloseTimeTo1=$dailyCloseTimeTo1, dailyCloseTimeFrom2=$dailyCloseTimeFrom2, dailyCloseTimeTo2=$dailyCloseTimeTo2, dailyCloseTimeFrom3=$dailyCloseTimeFrom3, dailyCloseTimeTo3=$dailyCloseTimeTo3, contractSize=$contractSize, directCalculation=$directCalculation, refDirectCalculation=$refDirectCalculation, bid=$bid, ask=$ask, high=$high, low=$low, spread=$spread, time=$time, serverTime=$serverTime, bidShown=$bidShown, askShown=$askShown, bidWithSpread=$bidWithSpread, askWithSpread=$askWithSpread, bidChangeStatus=$bidChangeStatus, askChangeStatus=$askChangeStatus, open=$open, close=$close, lastPrice=$lastPrice, netChg=$netChg, percentChg=$percentChg, isChecked=$isChecked, holdingLabel=$holdingLabel, closeTimes=$closeTimes)"
    }

    // The write order must match the read order in createFromParcel exactly, since Parcel values
    // are positional. Adding, removing or reordering a field on one side alone shifts every later
    // read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(if (used) 1 else 0)
        dest.writeInt(tickDigits)
        dest.writeInt(if (closed) 1 else 0)
        dest.writeInt(decimalDigits)
        dest.writeInt(if (sellOnly) 1 else 0)
        dest.writeInt(if (buyOnly) 1 else 0)
        dest.writeInt(if (autoCancelSltpOrders) 1 else 0)
        dest.writeInt(if (autoCancelEntryOrders) 1 else 0)
        dest.writeInt(if (closeCancelAllOnExpiry) 1 else 0)
        dest.writeString(description)
        dest.writeInt(currencyTypeId)
        dest.writeInt(referenceCurrencyId)
        dest.writeInt(parentId)
        dest.writeInt(amountUnitId)
        dest.writeInt(openDay)
        dest.writeInt(closeDay)
        dest.writeString(rowColor)
        dest.writeInt(if (moveIfClosed) 1 else 0)
        dest.writeInt(if (spreadFromBid) 1 else 0)
        dest.writeString(feederName)
        dest.writeString(expiryDate)
        dest.writeString(openTime)
        dest.writeString(closeTime)
        dest.writeString(dailyCloseTimeFrom1)
        dest.writeString(dailyCloseTimeTo1)
        dest.writeString(dailyCloseTimeFrom2)
        dest.writeString(dailyCloseTimeTo2)
        dest.writeString(dailyCloseTimeFrom3)
        dest.writeString(dailyCloseTimeTo3)
        dest.writeDouble(contractSize)
        dest.writeInt(if (directCalculation) 1 else 0)
        dest.writeInt(if (refDirectCalculation) 1 else 0)
        dest.writeDouble(bid)
        dest.writeDouble(ask)
        dest.writeDouble(high)
        dest.writeDouble(low)
        dest.writeDouble(spread)
        dest.writeString(time)
        dest.writeString(serverTime)
        dest.writeDouble(bidShown)
        dest.writeDouble(askShown)
        dest.writeDouble(bidWithSpread)
        dest.writeDouble(askWithSpread)
        // Enums are written by name and read back with valueOf, so renaming an enum constant
        // breaks reading of parcels that carry the old name.
        dest.writeString(bidChangeStatus.name)
        dest.writeString(askChangeStatus.name)
        dest.writeDouble(open)
        dest.writeDouble(close)
        dest.writeDouble(lastPrice)
        dest.writeDouble(netChg)
        dest.writeDouble(percentChg)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(holdingLabel.name)
        // A 0/1 marker tells null apart from an empty list. Non-null lists are followed by their
        // size and then each entry.
        if (closeTimes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(closeTimes!!.size)
            closeTimes!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Reads the values written by writeToParcel, in the same order, into a new Symbol. The fields
    // left out of the parcel get their defaults; currencyPolicy is looked up again on first read.
    companion object CREATOR : Parcelable.Creator<Symbol> {
        /**
         * String fields are written from non-null properties, so the non-null assertions on
         * readString hold for parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel): Symbol {
            return Symbol(
                id = parcel.readInt(), name = parcel.readString()!!,
                used = parcel.readInt() != 0, tickDigits = parcel.readInt(),
                closed = parcel.readInt() != 0, decimalDigits = parcel.readInt(),
                sellOnly = parcel.readInt() != 0, buyOnly = parcel.readInt() != 0,
                autoCancelSltpOrders = parcel.readInt() != 0, autoCancelEntryOrders = parcel.readInt() != 0,
                closeCancelAllOnExpiry = parcel.readInt() != 0, description = parcel.readString()!!,
                currencyTypeId = parcel.readInt(), referenceCurrencyId = parcel.readInt(),
                parentId = parcel.readInt(), amountUnitId = parcel.readInt(),
                openDay = parcel.readInt(), closeDay = parcel.readInt(),
                rowColor = parcel.readString()!!, moveIfClosed = parcel.readInt() != 0,
                spreadFromBid = parcel.readInt() != 0, feederName = parcel.readString()!!,
                expiryDate = parcel.readString()!!, openTime = parcel.readString()!!,
                closeTime = parcel.readString()!!, dailyCloseTimeFrom1 = parcel.readString()!!,
                dailyCloseTimeTo1 = parcel.readString()!!, dailyCloseTimeFrom2 = parcel.readString()!!,
                dailyCloseTimeTo2 = parcel.readString()!!, dailyCloseTimeFrom3 = parcel.readString()!!,
                dailyCloseTimeTo3 = parcel.readString()!!, contractSize = parcel.readDouble(),
                directCalculation = parcel.readInt() != 0, refDirectCalculation = parcel.readInt() != 0,
                bid = parcel.readDouble(), ask = parcel.readDouble(),
                high = parcel.readDouble(), low = parcel.readDouble(),
                spread = parcel.readDouble(), time = parcel.readString()!!,
                serverTime = parcel.readString()!!, bidShown = parcel.readDouble(),
                askShown = parcel.readDouble(), bidWithSpread = parcel.readDouble(),
                askWithSpread = parcel.readDouble(), bidChangeStatus = ChangeStatus.valueOf(parcel.readString()!!),
                askChangeStatus = ChangeStatus.valueOf(parcel.readString()!!), open = parcel.readDouble(),
                close = parcel.readDouble(), lastPrice = parcel.readDouble(),
                netChg = parcel.readDouble(), percentChg = parcel.readDouble(),
                isChecked = parcel.readInt() != 0, holdingLabel = QuotesLabelType.valueOf(parcel.readString()!!),
                closeTimes = if (parcel.readInt() == 0) {
                    // A 0 marker restores null rather than an empty list, keeping equals true
                    // across a round trip.
                    null
                } else {
                    // Each entry is read by CurrencyCloseTime's own creator. The loop consumes
                    // exactly the written size, so the parcel position ends after the last entry.
                    val list = ArrayList<CurrencyCloseTime>()
                    val size = parcel.readInt()
                    repeat(size) {
                        list.add(CurrencyCloseTime.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        /**
         * Creates the typed array that the Parcelable framework needs for arrays of Symbol; every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<Symbol?> {
            return arrayOfNulls(size)
        }
    }
}
