package unnamed;

import android.app.Activity;

/**
 * AppContainer's companion. refresh runs after a WebView page has loaded, since creating a WebView
 * puts the system locale back on the resources; the work is ActivityTracker's.
 */
public final class AppContainerCompanion {

    public static void refresh(Activity activity) {
        ActivityTracker.track(activity);
    }
}
