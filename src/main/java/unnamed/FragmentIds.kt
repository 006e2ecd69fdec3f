package unnamed

/**
 * Screen ids the fragments report (getScreenId and the like); the drawer's screens use their
 * drawer item's id (DrawerMenuIds), the others ids of their own.
 */
/** Set while the cash request screen is open; a new login clears it (LoginResultCallback). */
var cashRequestFragment = false

/** Set while the new password screen is open; a new login clears it (LoginResultCallback). */
var newPasswordFragment = false

object FragmentIds {
    const val DEALS = PositionsMenu
    const val STATEMENTS = 30L
    const val E_SOUQ = EsouqMenu
    const val CASH_REQUEST = CashDeliveryMenu
    const val WITHDRAW = WithdrawMenu
    const val DEPOSIT = DepositMenu
    const val MAILS = MailBadgeMenu
    const val TRANSFER_MONEY = TransferMenu
    const val CHART = 2L
    const val DOLLAR_STATEMENT = 102L
    const val METAL_STATEMENT = 103L
    const val MARGIN_CALCULATOR = 104L
    const val PROFIT_CALCULATOR = 105L

    /** The drawer item that opens a prepared transfer screen. */
    @JvmField
    val screenId = TRANSFER_MONEY
}
