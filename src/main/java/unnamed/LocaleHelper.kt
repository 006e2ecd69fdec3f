package unnamed

import com.lanredor.arktrader.data.AppContext

/** The app's language, as chosen in the settings (pref LANGUAGE_CODE, "en" when unset). */
object LocaleHelper {
    @JvmStatic
    fun isLanguage(session: AppContext.AppSession, code: String, ignoreCase: Boolean): Boolean =
        AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals(code, ignoreCase)
}
