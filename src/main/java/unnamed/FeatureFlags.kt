package unnamed

import com.lanredor.arktrader.data.model.GenericPolicy

/**
 * The dealer's generic policy (getDealerPolicy, event GetGenericPolicy): which features the
 * drawer and the screens offer (eSouq, education centre, reports, hedging).
 */
object FeatureFlags {

    /** The last policy loaded; null until the first one arrives. */
    @JvmField
    var policy: GenericPolicy? = null

    /** The loaded policy, or the defaults (everything off) before one arrives. */
    @JvmStatic
    fun currentPolicy(): GenericPolicy = policy ?: GenericPolicy()

    /**
     * With a policy loaded, the drawer sets up the policy items itself; before that they come
     * when the policy event fires.
     */
    @JvmStatic
    fun isExtendedMenu(): Boolean = policy != null

    /** eSouq features are decided once a policy is loaded. */
    @JvmStatic
    fun isSoukEnabled(): Boolean = policy != null
}
