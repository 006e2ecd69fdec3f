package unnamed

import com.google.gson.Gson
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
}
