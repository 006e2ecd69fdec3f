package unnamed

import com.lanredor.arktrader.data.model.GenericPolicy

/**
 * The broker's generic trading policies (getGenericPolicy), null until they are loaded.
 */
object PolicyManager {
    @JvmField
    var policies: List<GenericPolicy>? = null

    /** The policy in force: the first one loaded, or null. */
    @JvmStatic
    fun getGenericPolicy(): GenericPolicy? = policies?.firstOrNull()
}
