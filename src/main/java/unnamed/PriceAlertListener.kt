package unnamed

/**
 * Told how a price-alert request ended (PriceAlertCallback): [onSuccess] with the alerts the
 * server echoed (AppContext.serializeAlerts), or, as an ApiCallback2, [onMessage] with the
 * server's refusal once it has been shown and [onError] with a failure.
 */
interface PriceAlertListener : ApiCallback2 {
    fun onSuccess(alerts: String)
}
