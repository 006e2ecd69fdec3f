/*
 * Returns an accessibility event's content-change-type bits, with the lint check on the constant's
 * type suppressed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.accessibility.AccessibilityEvent;

public abstract class x1 {
    @SuppressLint({"WrongConstant"})
    public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
        return accessibilityEvent.getContentChangeTypes();
    }
}
