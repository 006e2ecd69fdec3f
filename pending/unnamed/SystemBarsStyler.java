/*
 * Sets status and navigation bar colours on a window, choosing the dark or light colour of each
 * style, then sets the matching bar appearance through an insets controller picked by API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemBarsStyler {
    /**
     * Empty in this class.
     */
    public void applyWindow(Window window) {
    }

    public void applyBarStyles(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        KotlinIntrinsics.checkNotNullParameter(statusBarStyle, "statusBarStyle");
        KotlinIntrinsics.checkNotNullParameter(navigationBarStyle, "navigationBarStyle");
        KotlinIntrinsics.checkNotNullParameter(window, "window");
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        // Decor fitting is turned off before the colours and appearance are applied.
        WindowUtils.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarDark ? statusBarStyle.darkColor : statusBarStyle.lightColor);
        window.setNavigationBarColor(navigationBarDark ? navigationBarStyle.darkColor : navigationBarStyle.lightColor);
        ViewHolderAdapter viewHolderAdapter = new ViewHolderAdapter(view);
        InsetsControllerImpl controller;
        // API 30 and later wrap the window's platform insets controller; older versions use the
        // legacy controller built from the window itself.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 api30Controller = new InsetsControllerApi30(window.getInsetsController(), viewHolderAdapter);
            controller = api30Controller;
            api30Controller.window = window;
        } else {
            controller = new InsetsControllerLegacy(window, viewHolderAdapter);
        }
        // The light flags are the negation of the dark flags, so a dark status bar gets
        // setLightStatusBars(false).
        controller.setLightStatusBars(!statusBarDark);
        controller.setLightNavigationBars(!navigationBarDark);
    }
}
