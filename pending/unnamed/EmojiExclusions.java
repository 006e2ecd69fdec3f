/*
 * Reads the platform's emoji consistency set by reflection on android.text.EmojiConsistency, and
 * returns an empty set when the class or method is absent, the call throws or returns null, or any
 * element is not an int array.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiExclusions {
    @SuppressLint({"BanUncheckedReflection"})
    public static Set<int[]> getExclusions() {
        try {
            Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", new Class[0]).invoke(null, new Object[0]);
            if (invoke == null) {
                return Collections.emptySet();
            }
            Set<int[]> set = (Set) invoke;
            for (Object obj : set) {
                if (!(obj instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            // The platform's set is returned as it came, not copied.
            return set;
        } catch (Throwable unused) {
            return Collections.emptySet();
        }
    }
}
