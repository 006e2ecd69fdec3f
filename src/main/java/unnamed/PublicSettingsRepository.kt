package unnamed

import com.lanredor.arktrader.data.model.response.PublicSettingsData
import com.lanredor.arktrader.data.model.response.PublicSettingsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the server's public settings. ChangePasswordActivity reads the password rules from them
 * once load has fetched them; the settings screen loads them too.
 */
object PublicSettingsRepository {

    @JvmField
    val settings = ArrayList<PublicSettingsData>()

    @JvmStatic
    fun getSettings(): List<PublicSettingsData> = settings

    /** Replaces the settings with the gateway's, then runs onLoaded; a refusal or a failure keeps the ones held. */
    @JvmStatic
    fun load(onLoaded: () -> Unit = {}) {
        ApiService.api.getPublicSettings().enqueue(object : Callback<PublicSettingsResponse> {
            override fun onResponse(call: Call<PublicSettingsResponse>, response: Response<PublicSettingsResponse>) {
                val body = response.body() ?: return
                if (!response.isSuccessful) return
                settings.clear()
                settings.addAll(body.data)
                onLoaded()
            }

            override fun onFailure(call: Call<PublicSettingsResponse>, t: Throwable) = Unit
        })
    }
}
