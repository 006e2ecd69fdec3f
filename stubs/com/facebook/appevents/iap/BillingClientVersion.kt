package com.facebook.appevents.iap

/**
 * Stand-in for the Facebook SDK's billing-library version tag (InAppPurchaseUtils.BillingClientVersion),
 * which newer SDKs have and the served facebook-core 17.0.0 lacks. The app only passes it along.
 */
enum class BillingClientVersion {
    NONE
}
