/*
 * Holds a named event with its payload. params stays null under the two-argument constructor, and
 * it is the only field that can be reassigned later.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zznt;

import java.util.HashMap;

public final class AnalyticsEvent {
    public final zznt eventPayload;
    public HashMap params;
    public final String name;

    public AnalyticsEvent(String str, zznt zzntVar) {
        this.name = str;
        this.eventPayload = zzntVar;
    }

    public AnalyticsEvent(String str, HashMap hashMap, zznt zzntVar) {
        this.name = str;
        this.params = hashMap;
        this.eventPayload = zzntVar;
    }
}
