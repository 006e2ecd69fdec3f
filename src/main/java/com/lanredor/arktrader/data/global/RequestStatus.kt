package com.lanredor.arktrader.data.global

/**
 * Status of a cash, deposit or credit-loan request as the server sends it. Only pending requests
 * (1) can still be updated or deleted.
 */
enum class RequestStatus(val value: Int, val label: String) {
    UNKNOWN(0, ""),
    PENDING(1, "Pending"),
    APPROVED(2, "Approved"),
    REJECTED(3, "Rejected");

    companion object {
        @JvmField
        val lookup = RequestStatusLookup()
    }
}

/** Finds a RequestStatus by its server value; an unknown value gives UNKNOWN. */
class RequestStatusLookup {
    companion object {
        @JvmStatic
        fun fromValue(value: Int): RequestStatus =
            RequestStatus.values().firstOrNull { it.value == value } ?: RequestStatus.UNKNOWN
    }
}
