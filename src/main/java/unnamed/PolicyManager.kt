package unnamed

import com.lanredor.arktrader.data.model.GenericPolicy

/**
 * The broker's generic trading policies (getGenericPolicy): the dealer policy FeatureFlags loaded,
 * null until it is loaded.
 */
object PolicyManager {
    @JvmStatic
    val policies: List<GenericPolicy>?
        get() = FeatureFlags.policy?.let { listOf(it) }

    /** The policy in force: the first one loaded, or null. */
    @JvmStatic
    fun getGenericPolicy(): GenericPolicy? = policies?.firstOrNull()
}
