package com.lanredor.arktrader.data.model

/**
 * One saved eSouq cart line: the item id, its quantity and the chosen branch id (null when no
 * branch was chosen).
 */
data class RememberedCartItem(
    val itemId: Int,
    val quantity: Int,
    val branchId: Int?
)
