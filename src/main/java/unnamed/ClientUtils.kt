package unnamed

import android.widget.TextView
import com.lanredor.arktrader.data.AppContext

/**
 * Small helpers of the trading screens: what kind of account the session trades for, and the
 * text pieces the rows are built from.
 *
 * The account kind is kept in preferences: "isPhysical" (physical metal accounts, whose positions
 * are sold rather than closed), "isBranchClient" (clients served by a branch, whose branches load
 * before the deals screen works) and "isDemo".
 */
object ClientUtils {
    @JvmStatic
    fun isBranchClient(app: AppContext): Boolean = AppUtils.prefs.pull("isBranchClient", false)

    /** Positions of this session are sold, not closed: the rows and menus use the sell wording. */
    @JvmStatic
    fun isSessionActive(session: AppContext): Boolean = AppUtils.prefs.pull("isPhysical", false)

    @JvmStatic
    fun isSellMode(session: AppContext): Boolean = isSessionActive(session)

    @JvmStatic
    fun isDemo(session: AppContext): Boolean = AppUtils.prefs.pull("isDemo", false)

    /** pad in front of the number, e.g. padLeft(7, "0") gives "07". */
    @JvmStatic
    fun padLeft(value: Int, pad: String): String = pad + value

    @JvmStatic
    fun joinParts(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun textLength(view: TextView): Int = view.text?.length ?: 0
}
