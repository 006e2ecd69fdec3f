package unnamed;

import android.app.Activity;

/**
 * Applies the app's chosen language to an activity before super.onCreate; the work is
 * ActivityTracker's.
 */
public final class AppContainer {

    public static final AppContainerCompanion Companion = new AppContainerCompanion();

    public static void setup(Activity activity) {
        ActivityTracker.track(activity);
    }
}
