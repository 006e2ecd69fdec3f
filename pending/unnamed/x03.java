/*
 * Suppresses or resumes layout on a ViewGroup across platform levels. From API 29 the public
 * suppressLayout is called directly. On older levels the same call is attempted, and a
 * NoSuchMethodError clears the static hiddenAvailable flag, making every later call a no-op.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

public abstract class x03 {
    public static boolean hiddenAvailable = true;

    public static void suppressLayout(ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(z);
            return;
        }
        hiddenSuppressLayout(viewGroup, z);
    }

    // Older releases may still have the hidden method; stop trying once it is missing.
    @SuppressLint({"NewApi"})
    private static void hiddenSuppressLayout(ViewGroup viewGroup, boolean z) {
        if (hiddenAvailable) {
            try {
                viewGroup.suppressLayout(z);
            } catch (NoSuchMethodError e) {
                hiddenAvailable = false;
            }
        }
    }
}
