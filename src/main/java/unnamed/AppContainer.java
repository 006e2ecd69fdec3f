package unnamed;

import android.app.Activity;

/**
 * Applies the app's chosen language to an activity. setup runs before super.onCreate;
 * AppContainerCompanion.refresh runs again after a WebView page loads, since creating a WebView
 * puts the system locale back on the resources.
 */
public final class AppContainer {

    public static final AppContainerCompanion Companion = new AppContainerCompanion();

    public static void setup(Activity activity) {
        AppContainerCompanion.refresh(activity);
    }
}
