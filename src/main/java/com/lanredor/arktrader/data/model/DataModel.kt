package com.lanredor.arktrader.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Request bodies sent to the gateway and the per-item forms it echoes back in its replies. Each
 * JSON key is the property name. A form the server returns carries its own message, which is
 * empty when that item went through.
 */
object DataModel {

    // ---------------------
    // TRADING
    // ---------------------

    /**
     * One market order. The last two prices are optional and left at 0.0 by the screens.
     */
    data class MarketForm(
        @SerializedName("posPrice") val posPrice: Double,
        @SerializedName("lastPriceDateTime") val lastPriceDateTime: String,
        @SerializedName("message") val message: String,
        @SerializedName("posAmount") val posAmount: Double,
        @SerializedName("posComment") val posComment: String,
        @SerializedName("posCurrencyId") val posCurrencyId: Int,
        @SerializedName("posType") val posType: Int,
        @SerializedName("userId") val userId: Int,
        @SerializedName("stopLoss") val stopLoss: Double = 0.0,
        @SerializedName("takeProfit") val takeProfit: Double = 0.0
    )

    data class NewMarketRequestModel(
        @SerializedName("forms") val forms: List<MarketForm>
    )

    /**
     * A new entry (pending) order of userId: orderAmount of the symbol currencyId at orderPrice,
     * orderType 1 buy limit, 2 buy stop, 3 sell limit or 4 sell stop, until expiryDate
     * ("yyyy-MM-dd HH:mm:ss", "" for none). The server echoes it back with its message.
     */
    data class EntryOrderForm(
        @SerializedName("currencyId") val currencyId: Int = 0,
        @SerializedName("orderAmount") val orderAmount: Double = 0.0,
        @SerializedName("userId") val userId: Int = 0,
        @SerializedName("orderType") val orderType: Int = 0,
        @SerializedName("orderPrice") val orderPrice: Double = 0.0,
        @SerializedName("orderComment") val orderComment: String = "",
        @SerializedName("expiryDate") val expiryDate: String = "",
        @SerializedName("message") val message: String = ""
    )

    data class NewEntryOrderRequest(
        @SerializedName("forms") val forms: List<EntryOrderForm>
    )

    /**
     * The new values of an entry order (its id goes in the path); a null value is not sent and
     * stays as it was.
     */
    data class UpdateEntryForm(
        @SerializedName("orderPrice") val orderPrice: Double? = null,
        @SerializedName("orderAmount") val orderAmount: Double? = null,
        @SerializedName("orderComment") val orderComment: String? = null,
        @SerializedName("expiryDate") val expiryDate: String? = null
    )

    /**
     * Ids of the entry orders to cancel.
     */
    data class CancelEntryForm(
        @SerializedName("orderIds") val orderIds: List<Long>
    )

    /**
     * A new stop-loss/take-profit order on the position posTicketID: it closes orderAmount of it
     * (0 for all that is left) when the price reaches orderSLPrice or orderTPPrice (0 for none).
     * The server echoes it back with its message.
     */
    data class SltpOrderForm(
        @SerializedName("posTicketID") val posTicketID: Long = 0,
        @SerializedName("orderSLPrice") val orderSLPrice: Double = 0.0,
        @SerializedName("orderTPPrice") val orderTPPrice: Double = 0.0,
        @SerializedName("orderAmount") val orderAmount: Double = 0.0,
        @SerializedName("orderComment") val orderComment: String = "",
        @SerializedName("message") val message: String = ""
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(posTicketID)
            dest.writeDouble(orderSLPrice)
            dest.writeDouble(orderTPPrice)
            dest.writeDouble(orderAmount)
            dest.writeString(orderComment)
            dest.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<SltpOrderForm> {
            // The strings are written from non-null Strings, so the reads are never null for
            // parcels made by writeToParcel.
            override fun createFromParcel(parcel: Parcel): SltpOrderForm =
                SltpOrderForm(parcel.readLong(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
                    parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<SltpOrderForm?> = arrayOfNulls(size)
        }
    }

    data class SlTpOrderRequest(
        @SerializedName("slTpForms") val slTpForms: List<SltpOrderForm>
    )

    /**
     * The new values of the SL/TP order orderId; a null value is not sent and stays as it was.
     */
    data class UpdateSltpForm(
        @SerializedName("orderId") val orderId: Long,
        @SerializedName("orderSLPrice") val orderSLPrice: Double? = null,
        @SerializedName("orderTPPrice") val orderTPPrice: Double? = null,
        @SerializedName("orderAmount") val orderAmount: Double? = null,
        @SerializedName("orderComment") val orderComment: String? = null
    )

    /**
     * Ids of the managed (SL/TP) orders to cancel.
     */
    data class CancelSltpForm(
        @SerializedName("orderIds") val orderIds: List<Long>
    )

    /**
     * Closes part or all of one position at the quoted price and quote time.
     */
    data class CloseMarketForm(
        @SerializedName("amount") val amount: Double,
        @SerializedName("price") val price: Double,
        @SerializedName("comment") val comment: String,
        @SerializedName("lastPriceDateTime") val lastPriceDateTime: String,
        @SerializedName("ticketID") val ticketID: Long,
        @SerializedName("message") val message: String = ""
    )

    data class CloseMarketRequest(
        @SerializedName("positions") val positions: List<CloseMarketForm>
    )

    data class CloseMarketRequest2(
        @SerializedName("marketForms") val marketForms: List<CloseMarketForm>
    )

    /**
     * Closes a matched sell/buy pair against each other for the given amount, sell ticket first.
     */
    data class CloseByHedgeForm(
        @SerializedName("amount") val amount: Double,
        @SerializedName("comment") val comment: String,
        @SerializedName("methodType") val methodType: String,
        @SerializedName("sellTicketID") val sellTicketID: Long,
        @SerializedName("buyTicketID") val buyTicketID: Long,
        @SerializedName("message") val message: String = ""
    )

    data class CloseByHedgeRequest(
        @SerializedName("positions") val positions: List<CloseByHedgeForm>
    )

    /**
     * Moves part of one position to another account.
     */
    data class TransferPositionForm(
        @SerializedName("receiverId") val receiverId: Long,
        @SerializedName("secondPassword") val secondPassword: String,
        @SerializedName("ticketID") val ticketID: Long,
        @SerializedName("amount") val amount: Double,
        @SerializedName("methodType") val methodType: String
    )

    data class TransferPositionRequest(
        @SerializedName("transferList") val transferList: List<TransferPositionForm>
    )

    /**
     * Moves money from senderId to receiverId. transferType 1 is balance and 2 is credit.
     */
    data class TransferMoneyForm(
        @SerializedName("receiverId") val receiverId: Long,
        @SerializedName("senderId") val senderId: Long,
        @SerializedName("secondPassword") val secondPassword: String,
        @SerializedName("transferType") val transferType: Int,
        @SerializedName("amount") val amount: Double,
        @SerializedName("comment") val comment: String
    )

    // ---------------------
    // ALERTS
    // ---------------------

    /**
     * A price alert as the app sends it and the server echoes it back: the user, the symbol
     * (currencyId), the watched price (symbolType 1 the bid/sell, 2 the ask/buy), the condition
     * (alertConditionType 1 "greater than", 2 "less than") and the price. id is 0 for a new alert;
     * the echo carries the id given and the server's message (empty when the alert went through).
     */
    data class PriceAlertForm(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("userId") val userId: Int = 0,
        @SerializedName("currencyId") val currencyId: Int = 0,
        @SerializedName("symbolType") val symbolType: Int = 1,
        @SerializedName("alertConditionType") val alertConditionType: Int = 1,
        @SerializedName("price") val price: Double = 0.0,
        @SerializedName("enable") val enable: Boolean = true,
        @SerializedName("message") val message: String = ""
    ) : Parcelable {

        override fun describeContents() = 0

        /** Field order here must match createFromParcel. */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeInt(userId)
            dest.writeInt(currencyId)
            dest.writeInt(symbolType)
            dest.writeInt(alertConditionType)
            dest.writeDouble(price)
            dest.writeInt(if (enable) 1 else 0)
            dest.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<PriceAlertForm> {
            override fun createFromParcel(parcel: Parcel): PriceAlertForm = PriceAlertForm(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readDouble(), parcel.readInt() != 0, parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<PriceAlertForm?> = arrayOfNulls(size)
        }
    }

    data class NewPriceAlertRequestModel(
        @SerializedName("forms") val forms: List<PriceAlertForm>
    )

    /** Changes the alerts of the forms with these ids to the forms' values. */
    data class UpdatePriceAlertRequestModel(
        @SerializedName("forms") val forms: List<PriceAlertForm>
    )

    /** Deletes the price alerts with these ids. */
    data class DeletePriceAlertForm(
        @SerializedName("ids") val ids: List<Int>
    )

    class NewFreqAlertRequestModel

    class UpdateFreqAlertRequestModel

    class DeleteFreqAlertForm

    // ---------------------
    // MONEY REQUESTS
    // ---------------------

    /**
     * A withdraw request. code is the one-time code, sent only by the screens that ask for it.
     */
    data class CashRequestForm(
        @SerializedName("amount") val amount: Double,
        @SerializedName("userId") val userId: Int,
        @SerializedName("branchId") val branchId: Int,
        @SerializedName("methodType") val methodType: String,
        @SerializedName("comment") val comment: String,
        @SerializedName("secondPassword") val secondPassword: String,
        @SerializedName("code") val code: String = ""
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Field order must match createFromParcel exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(amount)
            dest.writeInt(userId)
            dest.writeInt(branchId)
            dest.writeString(methodType)
            dest.writeString(comment)
            dest.writeString(secondPassword)
            dest.writeString(code)
        }

        companion object CREATOR : Parcelable.Creator<CashRequestForm> {
            // Every string is written from a non-null value, so the !! reads hold for parcels
            // made by writeToParcel.
            override fun createFromParcel(parcel: Parcel): CashRequestForm = CashRequestForm(
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CashRequestForm?> = arrayOfNulls(size)
        }
    }

    data class NewCashRequestModel(
        @SerializedName("forms") val forms: List<CashRequestForm>
    )

    data class UpdateCashRequestForm(
        @SerializedName("amount") val amount: Double,
        @SerializedName("requestId") val requestId: Long,
        @SerializedName("methodType") val methodType: String,
        @SerializedName("comment") val comment: String,
        @SerializedName("branchId") val branchId: Int,
        @SerializedName("secondPassword") val secondPassword: String
    )

    data class UpdateCashRequestModel(
        @SerializedName("forms") val forms: List<UpdateCashRequestForm>
    )

    data class DeleteCashRequestForm(
        @SerializedName("requestIds") val requestIds: List<Long>
    )

    /**
     * A deposit request (a notice of a bank transfer to the broker's bankId), as sent and as the
     * server echoes it back.
     */
    data class DepositRequestForm(
        @SerializedName("amount") val amount: Double = 0.0,
        @SerializedName("userId") val userId: Int = 0,
        @SerializedName("bankId") val bankId: Int = 0,
        @SerializedName("comment") val comment: String = ""
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Field order must match createFromParcel exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(amount)
            dest.writeInt(userId)
            dest.writeInt(bankId)
            dest.writeString(comment)
        }

        companion object CREATOR : Parcelable.Creator<DepositRequestForm> {
            override fun createFromParcel(parcel: Parcel): DepositRequestForm =
                DepositRequestForm(parcel.readDouble(), parcel.readInt(), parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<DepositRequestForm?> = arrayOfNulls(size)
        }
    }

    data class NewDepositRequestModel(
        @SerializedName("forms") val forms: List<DepositRequestForm>
    )

    /** The new amount, bank and comment of the pending deposit request requestId. */
    data class UpdateDepositRequestModel(
        @SerializedName("requestId") val requestId: Long,
        @SerializedName("amount") val amount: Double,
        @SerializedName("bankId") val bankId: Int,
        @SerializedName("comment") val comment: String
    )

    data class DeleteDepositRequestForm(
        @SerializedName("requestIds") val requestIds: List<Long>
    )

    /** A credit loan request of amount for the account userId, to be paid at the branch branchId. */
    data class NewCreditLoanModel(
        @SerializedName("amount") val amount: Double,
        @SerializedName("userId") val userId: Int,
        @SerializedName("branchId") val branchId: Int,
        @SerializedName("comment") val comment: String
    )

    /** The new amount, branch and comment of the pending loan request requestId. */
    data class UpdateLoanModel(
        @SerializedName("requestId") val requestId: Long,
        @SerializedName("amount") val amount: Double,
        @SerializedName("branchId") val branchId: Int,
        @SerializedName("comment") val comment: String
    )

    data class DeleteLoanModel(
        @SerializedName("requestIds") val requestIds: List<Long>
    )

    // ---------------------
    // ESOUQ
    // ---------------------

    /**
     * One cart line. paymentType is the selected payment tab plus one.
     */
    data class CheckoutForm(
        @SerializedName("branchId") val branchId: Int,
        @SerializedName("itemCount") val itemCount: Int,
        @SerializedName("itemId") val itemId: Int,
        @SerializedName("methodType") val methodType: String,
        @SerializedName("paymentType") val paymentType: Int
    )

    data class CheckoutMultiForm(
        @SerializedName("checkoutList") val checkoutList: List<CheckoutForm>
    )

    // ---------------------
    // MAIL
    // ---------------------

    data class NewMailForm(
        @SerializedName("content") val content: String,
        @SerializedName("subject") val subject: String,
        @SerializedName("recipients") val recipients: List<String>
    )

    /**
     * Marks the listed mails read or unread.
     */
    data class UpdateMailFrom(
        @SerializedName("read") val read: Boolean,
        @SerializedName("mailIds") val mailIds: List<Int>
    )

    data class DeleteMailRequestForm(
        @SerializedName("mailIds") val mailIds: List<Long>
    )

    // ---------------------
    // ACCOUNT
    // ---------------------

    /**
     * deviceInfo reads like "Android v2.1@abc": the app version and the Android id.
     */
    data class LoginInRequestModel(
        @SerializedName("username") val username: String,
        @SerializedName("password") val password: String,
        @SerializedName("companyName") val companyName: String,
        @SerializedName("deviceInfo") val deviceInfo: String
    )

    data class VerifyUserRequest(
        @SerializedName("code") val code: String,
        @SerializedName("username") val username: String
    )

    /** A demo account's sign-up (RegisterActivity); parentId is the server's demo parent user. */
    data class SignUpForm(
        @SerializedName("userName") val userName: String,
        @SerializedName("password") val password: String = "",
        @SerializedName("email") val email: String = "",
        @SerializedName("mobile") val mobile: String = "",
        @SerializedName("firstName") val firstName: String = "",
        @SerializedName("lastName") val lastName: String = "",
        @SerializedName("parentId") val parentId: Int = 0
    )

    data class EmailVerificationForm(
        @SerializedName("email") val email: String,
        @SerializedName("token") val token: String
    )

    /** The device's push token (Firebase Messaging) for the signed-in user; platform is "android". */
    data class SendDeviceTokenRequestModel(
        @SerializedName("deviceToken") val deviceToken: String,
        @SerializedName("platform") val platform: String = "android"
    )

    /**
     * account is the username or the email address the reset was asked for.
     */
    data class ConfirmPasswordData(
        @SerializedName("password") val password: String,
        @SerializedName("confirmPassword") val confirmPassword: String,
        @SerializedName("token") val token: String,
        @SerializedName("account") val account: String
    )

    /**
     * Password change. Only one group of three is filled: the login, the second or the investor
     * password. The others stay null, and Gson leaves null fields out of the body.
     */
    data class UserProfileForm(
        @SerializedName("currentPassword") val currentPassword: String? = null,
        @SerializedName("newPassword") val newPassword: String? = null,
        @SerializedName("confirmPassword") val confirmPassword: String? = null,
        @SerializedName("currentSecondPassword") val currentSecondPassword: String? = null,
        @SerializedName("newSecondPassword") val newSecondPassword: String? = null,
        @SerializedName("confirmSecondPassword") val confirmSecondPassword: String? = null,
        @SerializedName("currentInvestorPassword") val currentInvestorPassword: String? = null,
        @SerializedName("newInvestorPassword") val newInvestorPassword: String? = null,
        @SerializedName("confirmInvestorPassword") val confirmInvestorPassword: String? = null
    )

    /**
     * Profile edit. Only the fields that were set are sent, since Gson leaves null fields out.
     */
    data class UpdateUserProfileRequest(
        @SerializedName("firstName") var firstName: String? = null,
        @SerializedName("lastName") var lastName: String? = null,
        @SerializedName("username") var username: String? = null,
        @SerializedName("mobile") var mobile: String? = null,
        @SerializedName("country") var country: String? = null,
        @SerializedName("address") var address: String? = null,
        @SerializedName("telephonePass") var telephonePass: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("quotesOnly") var quotesOnly: Int? = null
    )

    /**
     * password is the PIN the user enters to confirm deleting the account.
     */
    data class DeleteUserModel(
        @SerializedName("password") val password: String
    )

    class LocationResponse
}
