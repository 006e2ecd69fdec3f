package unnamed

import com.lanredor.arktrader.data.model.response.PublicSettingsData

/**
 * Holds the server's public settings. ChangePasswordActivity reads the password rules from them.
 */
object PublicSettingsRepository {

    @JvmField
    val settings = ArrayList<PublicSettingsData>()

    @JvmStatic
    fun getSettings(): List<PublicSettingsData> = settings
}
