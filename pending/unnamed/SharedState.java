/*
 * Keeps a process-wide flag and a mutable set in static fields, next to a singleton instance.
 */
package unnamed;

import java.util.HashSet;

public final class SharedState {
    public static boolean enabled;
    public static final SharedState INSTANCE = new SharedState();
    public static HashSet entries = new HashSet<>();
}
