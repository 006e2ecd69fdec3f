package unnamed

import com.lanredor.arktrader.data.AppContext

/** Checks on the logged-in account. */
object AccountChecks {
    /** A guest account is restricted: it gets no trade options and cannot hedge or duplicate. */
    @JvmStatic
    fun isRestricted(context: AppContext): Boolean = AppContext.isGuest()
}
