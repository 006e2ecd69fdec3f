package unnamed

/**
 * The credit-loan request list as its rows and dialogs see it: a row tap opens the request at
 * position, and the delete confirmation's positive button calls onConfirmed.
 */
interface MailAction {
    /** The list's adapter (kind 2). */
    val mAdapter: RequestListAdapter

    fun perform(position: Int)
    fun onConfirmed()
}
