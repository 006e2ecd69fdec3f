package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lanredor.arktrader.data.model.RememberedCartItem

/**
 * Keeps the eSouq cart across restarts: the lines are stored as JSON in the app preferences. An
 * empty list clears the saved cart.
 */
object CartPreferenceStore {
    private const val KEY = "eSouqCartItems"

    @JvmStatic
    fun save(items: List<RememberedCartItem>) {
        AppUtils.getPrefs().push(KEY, Gson().toJson(items))
    }

    /** The saved cart lines, oldest first; none when nothing readable is saved. */
    @JvmStatic
    fun load(): List<RememberedCartItem> = try {
        Gson().fromJson(AppUtils.getPrefs().pull(KEY, ""), Array<RememberedCartItem>::class.java)?.toList() ?: emptyList()
    } catch (e: JsonParseException) {
        emptyList()
    }
}
