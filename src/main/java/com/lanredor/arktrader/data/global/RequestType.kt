package com.lanredor.arktrader.data.global

/**
 * Row kind of a request list item (cash, deposit, loan). Items read from the server are TYPE_ITEM.
 * The request models parcel it by name.
 */
enum class RequestType {
    TYPE_ITEM
}
