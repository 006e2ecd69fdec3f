/*
 * Single-method interface that takes two strings and a Bundle and returns nothing.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String str, String str2, Bundle bundle);
}
