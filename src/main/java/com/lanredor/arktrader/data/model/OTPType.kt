package com.lanredor.arktrader.data.model

/**
 * Purpose of a one-time code sent by the message provider. value goes into the resend-OTP path
 * (ArkTraderApi.resendOtp takes the type as an Int); the numbers are not recovered and are this
 * enum's own.
 */
enum class OTPType(val value: Int) {
    USER_VERIFICATION(1),
    RESET_PASSWORD(2)
}
