package com.lanredor.arktrader.data.global

/**
 * Whether a request screen (cash, deposit) makes a new request or edits an existing one; id is the
 * value of the "RequestActionType" intent extra (AppUtils.findActionTypeById).
 */
enum class RequestActionType(val id: Int) {
    NEW_REQUEST(0),
    UPDATE_REQUEST(1)
}
