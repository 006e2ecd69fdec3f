package unnamed

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.model.GenericPolicy
import com.lanredor.arktrader.data.model.response.GenericPolicyResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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

    /**
     * Loads the signed-in account's dealer policy (its policy id and user type); it is kept here
     * (PolicyManager reads it too), and its arrival is told as GetGenericPolicy.
     */
    @JvmStatic
    fun loadPolicy() {
        val user = AppContext.getInstance().getCurrentUser()
        ApiService.api.getDealerPolicy(user.userType, user.genericPolicyId.toString()).enqueue(object : Callback<GenericPolicyResponse> {
            override fun onResponse(call: Call<GenericPolicyResponse>, response: Response<GenericPolicyResponse>) {
                val loaded = response.body()?.data ?: return
                policy = loaded
                AnalyticsTracker.send("", "com.lanredor.arktrader.GetGenericPolicy")
            }

            override fun onFailure(call: Call<GenericPolicyResponse>, t: Throwable) {
                AppContext.getInstance().handleError(t, null)
            }
        })
    }
}
