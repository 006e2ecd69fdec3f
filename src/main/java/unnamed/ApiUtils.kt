package unnamed

import com.lanredor.arktrader.data.AppContext
import retrofit2.Call
import retrofit2.Response

/** Small helpers of the API callbacks and the lists: response codes, id labels, session checks. */
object ApiUtils {

    /** The HTTP code of a response; call and response must be non-null (their names are reported). */
    @JvmStatic
    fun responseCode(call: Call<*>?, callName: String, response: Response<*>?, responseName: String): Int {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, callName)
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, responseName)
        return response!!.code()
    }

    /** The five parts joined, for example ("Buy", " (", "Close", ") ", "1.5") → "Buy (Close) 1.5". */
    @JvmStatic
    fun concatFive(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): String = "$a$b$c$d$e"

    /** One step of a data-class hash: hash * multiplier + the flag's hash. */
    @JvmStatic
    fun hashBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = hash * multiplier + flag.hashCode()

    /** The label of an id with its prefix, for example (42, "#") → "#42". */
    @JvmStatic
    fun prefixedId(id: Long, prefix: String): String = prefix + id

    /** The label of a list position with its prefix, for example (3, "missing-ticket-") → "missing-ticket-3". */
    @JvmStatic
    fun prefixedIndex(index: Int, prefix: String): String = prefix + index

    /** Whether someone has signed in on the session. */
    @JvmStatic
    fun isLoggedIn(session: AppContext): Boolean = session.userId.isNotEmpty()

    /** Whether the session runs a demo (guest) account. */
    @JvmStatic
    fun isDemo(session: AppContext.AppSession): Boolean = session.isGuest()

    /** Whether the signed-in session's data is ready (someone has signed in). */
    @JvmStatic
    fun isReady(session: AppContext.AppSession): Boolean = isLoggedIn(session.instance)

    /** Whether the account works with net deals (the drawer's net balance item): its net deals are not disabled. */
    @JvmStatic
    fun isNetMode(session: AppContext.AppSession): Boolean = !session.instance.isNetDealsDisabled()

    /** Whether the current server uses the GCC (gold board) style. */
    @JvmStatic
    fun isGccEnabled(session: AppContext): Boolean = ServerRepository.currentServer.gccStyle == true

    /** Trading is hidden for quote-only users (pref SELECTED_QUOTE_ONLY). */
    @JvmStatic
    fun isTradeDisabled(session: AppContext.AppSession): Boolean =
        AppUtils.getPrefs().pull("SELECTED_QUOTE_ONLY", false)
}
