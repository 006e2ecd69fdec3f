package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * AppContainer's companion: puts the saved LANGUAGE_CODE (default "en") on the activity's
 * resources and as the default locale.
 */
public final class AppContainerCompanion {

    public static void refresh(Activity activity) {
        String languageCode = AppUtils.getPrefs().pull("LANGUAGE_CODE", "en");
        Locale locale = Locale.forLanguageTag(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
