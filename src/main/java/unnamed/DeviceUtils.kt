package unnamed

import android.annotation.SuppressLint
import android.provider.Settings

/**
 * Device facts sent with a login, such as the Android id in "Android v2.1@<id>".
 */
class DeviceUtils {

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(AppUtils.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    companion object {
        @JvmField
        val instance = DeviceUtils()
    }
}
