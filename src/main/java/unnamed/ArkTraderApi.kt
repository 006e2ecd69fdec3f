/*
 * Declares the HTTP endpoints of the backend as a Retrofit service interface. Retrofit generates
 * the implementation from these annotations, and each method returns an unexecuted Call that the
 * caller must run with execute() or enqueue(). Relative paths resolve against the base URL the
 * Retrofit instance was built with, so every route except the @Url one targets that host. Request
 * models from DataModel are serialized into bodies, and responses are parsed into the named
 * response types, by whatever converter that instance was given. The interface holds no state, so
 * no call depends on another having been made first.
 */
package unnamed

import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ArkTraderApi {
    @GET("apigateway/trading/api/v1/trading/{userId}")
    fun getTrades(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetTradesResponse>
    @POST("apigateway/trading/api/v1/sltp")
    fun createSltp(@Body apiBody: DataModel.SlTpOrderRequest): retrofit2.Call<com.lanredor.arktrader.data.model.response.CreateSltpResponse>
    /**
     * The created entry order can later be changed through updateEntryOrder and removed through
     * cancelEntry, both further down.
     */
    @POST("apigateway/trading/api/v1/entryOrder")
    fun createEntryOrder(@Body apiBody: DataModel.NewEntryOrderRequest): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewEntryResponse>
    @POST("apigateway/trading/api/v1/client/trading/new/market")
    fun createMarketOrder(@Body apiBody: DataModel.NewMarketRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewMarketResponse>
    @GET("apigateway/trading/api/v1/frequentAlerts/{userId}")
    fun getFrequentAlerts(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetPriceAlertsResponse>
    @PUT("apigateway/trading/api/v1/frequentAlerts")
    fun updateFrequentAlert(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.UpdateFreqAlertRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewFrequentAlertResponse>
    @PUT("apigateway/trading/api/v1/depositRequest")
    fun updateDepositRequest(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.UpdateDepositRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.UpdateDepositRequestResponse>
    /**
     * This posts to the same close/market route as closeMarketPosition at the end of the
     * interface. Only the body type differs (CloseMarketRequest2 here), so the server receives
     * whichever fields the chosen model serializes to.
     */
    @POST("apigateway/trading/api/v1/client/trading/close/market")
    fun closeMarketPositions(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.CloseMarketRequest2): retrofit2.Call<com.lanredor.arktrader.data.model.response.CloseMarketResponse>
    @GET("apigateway/trading/api/v1/priceAlerts/{userId}")
    fun getPriceAlerts(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetPriceAlertsResponse>
    @PUT("apigateway/trading/api/v1/priceAlerts")
    fun updatePriceAlert(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.UpdatePriceAlertRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.UpdatePriceAlertResponse>
    @PUT("apigateway/admin/api/v1/creditLoan")
    fun updateCreditLoan(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.UpdateLoanModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.UpdateLoanResponse>
    /**
     * Retrofit URL-encodes fromDate and toDate but does not reformat or check them. The caller
     * must build the date text in the form the server expects, and the same applies to every other
     * fromDate/toDate pair here.
     */
    @GET("apigateway/admin/api/v1/report/closed/positions/{userId}")
    fun getClosedPositionsReport(
                    @Path("userId") userId: String,
            @Query("fromDate") fromDate: String,
            @Query("toDate") toDate: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.ClosePositionResponse>
    @POST("apigateway/admin/api/v1/user/api/v1/enabled2FA")
    fun enable2FA(@Query("code") code: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    /**
     * This shares its path and verb with updateUserProfileDetails. The server receives either a
     * UserProfileForm or an UpdateUserProfileRequest, depending on which method is called.
     */
    @PUT("apigateway/admin/api/v1/user/profile")
    fun updateUserProfile(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.UserProfileForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/trading/api/v1/sltp",
                hasBody = true
            )
    fun cancelSltp(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.CancelSltpForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.CancelOrderResponse>
    /**
     * The email goes into the URL query of a GET. This is the v1 route; forgotPasswordByUsername
     * uses v2, and both return the same ResetPasswordResponse as resetPassword.
     */
    @GET("apigateway/admin/api/v1/user/forgotPassword")
    fun forgotPasswordByEmail(@Query("email") email: String): retrofit2.Call<com.lanredor.arktrader.data.model.ResetPasswordResponse>
    @PUT("apigateway/admin/api/v1/email")
    fun updateMail(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.UpdateMailFrom): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewMailResponse>
    @DELETE("apigateway/login/api/v1/logout")
    fun logout(): retrofit2.Call<com.lanredor.arktrader.data.model.response.LoginResponse>
    /**
     * A Call can run only once, so a repeated heartbeat needs a fresh heartBeat() call, or clone()
     * of the previous Call, for each tick.
     */
    @GET("apigateway/login/api/v1/heartbeat")
    fun heartBeat(): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @GET("apigateway/financialStandings/api/v1/userFinancials/{userId}")
    fun getFinancialStandings(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.FinancialStandingResponse>
    /**
     * This route lacks the apigateway prefix but still resolves against the same base URL. type is
     * always sent. Retrofit drops any query parameter whose value is null, so passing null for key
     * or value omits it instead of sending an empty value.
     */
    @GET("api/v2/companies/minified")
    fun getCompaniesMinified(
                    @retrofit2.http.Query("type") type: Int,
            @retrofit2.http.Query("key") key: String?,
            @retrofit2.http.Query("value") value: String?): retrofit2.Call<com.lanredor.arktrader.data.model.LicensePublicV2EncryptedResponse>
    /**
     * Both path values are required and fill the segments in the order shown, userId then posType,
     * before the date query is appended.
     */
    @GET("apigateway/admin/api/v1/report/open/history/report/{userId}/{posType}")
    fun getOpenHistoryReport(
                    @Path("userId") userId: String,
            @Path("posType") posType: String,
            @Query("fromDate") fromDate: String,
            @Query("toDate") toDate: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.OpenHistoryResponse>
    @GET("apigateway/admin/api/v2/user/forgotPassword/username")
    fun forgotPasswordByUsername(@Query("username") username: String): retrofit2.Call<com.lanredor.arktrader.data.model.ResetPasswordResponse>
    @PUT("apigateway/trading/api/v1/cashRequest")
    fun updateCashRequest(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.UpdateCashRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.UpdateCashResponse>
    /**
     * The order id travels in the path while the changes travel in the UpdateEntryForm body. A
     * mismatch between the two is not checked on the client side.
     */
    @PUT("apigateway/trading/api/v1/entryOrder/{entryOrderId}")
    fun updateEntryOrder(@Path("entryOrderId") entryOrderId: String, @Body apiBody: com.lanredor.arktrader.data.model.DataModel.UpdateEntryForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @PUT("apigateway/trading/api/v1/trading/transfer/position")
    fun transferPosition(@Body apiBody: DataModel.TransferPositionRequest): retrofit2.Call<com.lanredor.arktrader.data.model.response.TransferPositionResponse>
    /**
     * signUp, login and verifyOtpLogin share the login route prefix. Only the latter two return
     * LoginResponse, while signUp returns the plain BaseResponse.
     */
    @POST("apigateway/login/api/v1/signup")
    fun signUp(@Body apiBody: DataModel.SignUpForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @PUT("apigateway/login/api/v2/user/deviceTokenNew")
    fun updateDeviceToken(@Body apiBody: DataModel.SendDeviceTokenRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @GET("apigateway/admin/api/v1/bank")
    fun getBanks(): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetBanksResponse>
    /**
     * Retrofit turns the Boolean into the query text "true" or "false" through toString. For
     * example, withOpen = false yields withOpen=false in the URL.
     */
    @GET("apigateway/trading/api/v1/user/{userId}/history")
    fun getUserHistory(
                    @Path("userId") userId: String,
            @Query("fromDate") fromDate: String,
            @Query("toDate") toDate: String,
            @Query("withOpen") withOpen: Boolean): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetHistoryResponse>
    /**
     * All six arguments are non-null, so every query key is always present. limit is written as
     * its decimal text (for example, 200 becomes limit=200), and includeCurrentCandle is written
     * as "true" or "false".
     */
    @GET("apigateway/chart/api/v1/chart/chartData/{currencyId}")
    fun getChartData(
                    @Path("currencyId") currencyId: String,
            @Query("type") type: String,
            @Query("period") period: String,
            @Query("offsetDate") offsetDate: String,
            @Query("limit") limit: Long,
            @Query("includeCurrentCandle") includeCurrentCandle: Boolean): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetChartResponse>
    @POST("apigateway/admin/api/v1/creditLoan")
    fun createCreditLoan(@Body apiBody: DataModel.NewCreditLoanModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewLoanResponse>
    @POST("apigateway/trading/api/v1/priceAlerts")
    fun createPriceAlert(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.NewPriceAlertRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewPriceAlertResponse>
    @GET("apigateway/admin/api/v1/email/{mailId}")
    fun getMailBody(@Path("mailId") mailId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetMailBodyResponse>
    @POST("apigateway/admin/api/v1/email")
    fun sendMail(@Body apiBody: DataModel.NewMailForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewMailResponse>
    @GET("apigateway/admin/api/v1/user/profileInfo")
    fun getProfileInfo(): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetProfileInfoResponse>
    /**
     * The path order is policyId then userType. Note that getDealerPolicy below takes the same two
     * values in the opposite order.
     */
    @GET("apigateway/admin/api/v1/currency/policy/{policyId}/{userType}")
    fun getCurrencyPolicy(
                    @Path("policyId") policyId: String,
            @Path("userType") userType: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.CurrencyPolicyResponse>
    /**
     * This has the same path as sendMail and updateMail. Only the verb and the body type tell the
     * three operations apart.
     */
    @HTTP(
                method = "DELETE",
                path = "apigateway/admin/api/v1/email",
                hasBody = true
            )
    fun deleteMail(@Body apiBody: DataModel.DeleteMailRequestForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewMailResponse>
    @GET("apigateway/admin/api/v1/email")
    fun getMails(@Query("fromDate") fromDate: String, @Query("toDate") toDate: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetMailResponse>
    /**
     * The path order here is userType then policyId, the reverse of getCurrencyPolicy. Swapping
     * the arguments produces a different URL without any compile error, because both are Strings.
     */
    @GET("apigateway/admin/api/v1/dealer/policy/{userType}/{policyId}")
    fun getDealerPolicy(
                    @Path("userType") userType: String,
            @Path("policyId") policyId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GenericPolicyResponse>
    @GET("apigateway/admin/api/v1/SoukItem")
    fun getSoukItems(): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetSoukItemsResponse>
    /**
     * The address is placed in a path segment and percent-encoded by Retrofit. This is a PUT with
     * no body, so Retrofit sends an empty request body.
     */
    @PUT("apigateway/login/api/v1/resend/verify/email/{email}")
    fun resendEmailVerification(@Path("email") email: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @PUT("apigateway/login/api/v2/verify/user")
    fun verifyUser(@Body apiBody: DataModel.VerifyUserRequest): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @POST("apigateway/trading/api/v1/cashRequest")
    fun createCashRequest(@Body apiBody: DataModel.NewCashRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewCashRequestResponse>
    @GET("apigateway/admin/api/v1/publicSettings")
    fun getPublicSettings(): retrofit2.Call<com.lanredor.arktrader.data.model.response.PublicSettingsResponse>
    @GET("apigateway/admin/api/v2/playlist")
    fun getPlaylist(): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetPlaylistResponse>
    @POST("apigateway/trading/api/v1/client/trading/close/market/hedge")
    fun closeByHedge(@Body apiBody: DataModel.CloseByHedgeRequest): retrofit2.Call<com.lanredor.arktrader.data.model.response.CloseByHedgeResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/admin/api/v1/creditLoan",
                hasBody = true
            )
    fun deleteCreditLoan(@Body apiBody: DataModel.DeleteLoanModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.DeleteLoanResponse>
    @GET("apigateway/admin/api/v1/branch")
    fun getBranches(): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetBranchesResponse>
    @POST("apigateway/trading/api/v1/frequentAlerts")
    fun createFrequentAlert(@Body apiBody: com.lanredor.arktrader.data.model.DataModel.NewFreqAlertRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewFrequentAlertResponse>
    @POST("apigateway/admin/api/v1/checkout")
    fun checkout(@Body apiBody: DataModel.CheckoutMultiForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.CheckoutResponse>
    /**
     * This returns GetTradesResponse, as getTrades and getSltps do, so all three parse through
     * that single model, and changing it affects all three.
     */
    @GET("apigateway/trading/api/v1/entryOrder/{userId}")
    fun getEntryOrders(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetTradesResponse>
    @PUT("apigateway/admin/api/v1/money/transaction")
    fun transferMoney(@Body apiBody: DataModel.TransferMoneyForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @PUT("apigateway/login/api/v1/verify/email")
    fun verifyEmail(@Body apiBody: DataModel.EmailVerificationForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @GET("apigateway/admin/api/v1/amountUnit")
    fun getAmountUnits(): retrofit2.Call<com.lanredor.arktrader.data.model.GetAmountUnitsResponse>
    /**
     * This PUT takes no arguments, so Retrofit sends an empty request body. It is the only
     * acceptance call in this interface.
     */
    @PUT("apigateway/admin/api/v1/user/acceptTerms")
    fun acceptTerms(): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @PUT("apigateway/admin/api/v2/user/resetPassword")
    fun resetPassword(@Body apiBody: DataModel.ConfirmPasswordData): retrofit2.Call<com.lanredor.arktrader.data.model.ResetPasswordResponse>
    @POST("apigateway/trading/api/v1/depositRequest")
    fun createDepositRequest(@Body apiBody: DataModel.NewDepositRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewDepositRequestResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/trading/api/v1/priceAlerts",
                hasBody = true
            )
    fun deletePriceAlert(@Body apiBody: DataModel.DeletePriceAlertForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.DeletePriceAlertResponse>
    /**
     * This takes the same LoginInRequestModel body as login, plus the code as a query parameter.
     * The second step therefore resends the credential model together with the code.
     */
    @POST("apigateway/login/api/v1/verifyOTP")
    fun verifyOtpLogin(@Query("code") code: String, @Body apiBody: DataModel.LoginInRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.LoginResponse>
    @GET("apigateway/trading/api/v1/depositRequest/{userId}")
    fun getDepositRequests(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetDepositRequestResponse>
    @GET("apigateway/admin/api/v1/creditLoan/{userId}")
    fun getLoan(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetLoanResponse>
    @GET("apigateway/trading/api/v1/sltp/{userId}")
    fun getSltps(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetTradesResponse>
    /**
     * This is the same body and response types as createCashRequest, with only the v2 path segment
     * differing. Which route a caller picks decides which server version handles the request.
     */
    @POST("apigateway/trading/api/v2/cashRequest")
    fun createCashRequestV2(@Body apiBody: DataModel.NewCashRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.NewCashRequestResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/admin/api/v1/user/deleteMyUser",
                hasBody = true
            )
    fun deleteUser(@Body apiBody: DataModel.DeleteUserModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/trading/api/v1/entryOrder",
                hasBody = true
            )
    fun cancelEntry(@Body apiBody: DataModel.CancelEntryForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.CancelOrderResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/trading/api/v1/frequentAlerts",
                hasBody = true
            )
    fun deleteFrequentAlert(@Body apiBody: DataModel.DeleteFreqAlertForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.DeleteFreqAlertResponse>
    /**
     * This goes to the same PUT path as updateUserProfile but serializes an
     * UpdateUserProfileRequest instead of a UserProfileForm.
     */
    @PUT("apigateway/admin/api/v1/user/profile")
    fun updateUserProfileDetails(@Body apiBody: DataModel.UpdateUserProfileRequest): retrofit2.Call<BaseResponse>
    /**
     * otpType is an Int written into the path as decimal text; for example, 2 yields the segment
     * /2. The POST carries no body, so Retrofit sends an empty one.
     */
    @POST("apigateway/trading/api/v2/messageProvider/resend/{username}/{otpType}")
    fun resendOtp(@Path("username") username: String, @Path("otpType") otpType: Int): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @GET("apigateway/admin/api/v1/user")
    fun getUser(): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetUserResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/trading/api/v1/cashRequest",
                hasBody = true
            )
    fun deleteCashRequest(@Body apiBody: DataModel.DeleteCashRequestForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.DeleteCashResponse>
    @HTTP(
                method = "DELETE",
                path = "apigateway/trading/api/v1/depositRequest",
                hasBody = true
            )
    fun deleteDepositRequest(@Body apiBody: DataModel.DeleteDepositRequestForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.DeleteDepositRequestResponse>
    /**
     * The numeric id becomes a path segment. This returns the same response type as
     * getCompaniesMinified, so both parse through one model.
     */
    @GET("api/v2/companies/{id}")
    fun getCompany(@Path("id") id: Int): retrofit2.Call<com.lanredor.arktrader.data.model.LicensePublicV2EncryptedResponse>
    /**
     * The flag is serialized as "true" or "false" in the query of a PUT with no body. For example,
     * passing true sends twoFactorAuthenticationEnabled=true.
     */
    @PUT("apigateway/admin/api/v1/user/update2FA")
    fun updateTwoFactorAuth(@Query("twoFactorAuthenticationEnabled") twoFactorAuthenticationEnabled: Boolean): retrofit2.Call<com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse>
    @POST("apigateway/login/api/v1/login")
    fun login(@Body apiBody: DataModel.LoginInRequestModel): retrofit2.Call<com.lanredor.arktrader.data.model.response.LoginResponse>
    /**
     * Only the username path segment identifies the target. The POST has no body, so Retrofit
     * sends an empty one.
     */
    @POST("apigateway/trading/api/v2/messageProvider/resendWithdraw/{username}")
    fun resendWithdrawOtp(@Path("username") username: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    /**
     * withDetail is always sent. A null scriptId is omitted from the query entirely, while a
     * number is written as its decimal text.
     */
    @GET("apigateway/admin/api/v1/currency")
    fun getCurrencies(@Query("withDetail") withDetail: Boolean, @Query("scriptId") scriptId: Int?): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetSymbolsResponse>
    @GET("apigateway/trading/api/v1/cashRequest/{userId}")
    fun getCashRequests(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetCashRequestsResponse>
    @PUT("apigateway/trading/api/v1/sltp")
    fun updateSltp(@Body apiBody: DataModel.UpdateSltpForm): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseResponse>
    @GET("apigateway/admin/api/v1/report/login/history/{userId}")
    fun getLoginHistoryReport(
                    @Path("userId") userId: String,
            @Query("fromDate") fromDate: String,
            @Query("toDate") toDate: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.GetLoginReportResponse>
    @GET("apigateway/trading/api/v1/client/trading/getClientPendingOrders/{userId}")
    fun getPendingOrders(@Path("userId") userId: String): retrofit2.Call<com.lanredor.arktrader.data.model.response.ClientPendingOrders>
    @GET
    fun getLocation(@Url countryUrl: String): retrofit2.Call<com.lanredor.arktrader.data.model.DataModel.LocationResponse>
    /**
     * This has the same route and response as closeMarketPositions but serializes a
     * CloseMarketRequest body. Keep both models in step with what the server accepts for that
     * path.
     */
    @POST("apigateway/trading/api/v1/client/trading/close/market")
    fun closeMarketPosition(@Body apiBody: DataModel.CloseMarketRequest): retrofit2.Call<com.lanredor.arktrader.data.model.response.CloseMarketResponse>
    /**
     * This is the only method returning BaseArrayResponse, so callers get the array wrapper rather
     * than a typed response model.
     */
    @GET("apigateway/admin/api/v1/currencyType")
    fun getCurrencyTypes(): retrofit2.Call<com.lanredor.arktrader.data.model.response.BaseArrayResponse>
}
