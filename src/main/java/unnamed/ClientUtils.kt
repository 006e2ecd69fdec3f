package unnamed

import android.widget.TextView
import com.lanredor.arktrader.data.AppContext

/**
 * Small helpers of the trading screens: what kind of account the session trades for, and the
 * text pieces the rows are built from.
 *
 * The account kind is kept in preferences: "isPhysical" (physical metal accounts, whose positions
 * are sold rather than closed) and "isBranchClient" (clients served by a branch, whose branches load
 * before the deals screen works). Demo accounts are the session's guest accounts (ApiUtils.isDemo).
 */
object ClientUtils {
    @JvmStatic
    fun isBranchClient(app: AppContext): Boolean = AppUtils.getPrefs().pull("isBranchClient", false)

    /** Positions of this session are sold, not closed: the rows and menus use the sell wording. */
    @JvmStatic
    fun isSessionActive(session: AppContext.AppSession): Boolean = AppUtils.getPrefs().pull("isPhysical", false)

    @JvmStatic
    fun isSellMode(session: AppContext.AppSession): Boolean = isSessionActive(session)

    @JvmStatic
    fun isDemo(session: AppContext.AppSession): Boolean = ApiUtils.isDemo(session)

    /** pad in front of the number, e.g. padLeft(7, "0") gives "07". */
    @JvmStatic
    fun padLeft(value: Int, pad: String): String = pad + value

    @JvmStatic
    fun joinParts(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun textLength(view: TextView): Int = view.text?.length ?: 0

    /** A builder that holds the parts in order, for more to be appended (the statement's header). */
    @JvmStatic
    fun buildHeader(vararg parts: String): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}
