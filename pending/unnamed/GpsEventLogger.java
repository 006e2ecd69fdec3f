/*
 * Sends events through an EventSender only when the class-wide sampling flag, drawn once at class
 * load, is true and the event name passes the gps check; every other call does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class GpsEventLogger {
    public final EventSender logger;
    public static final boolean gpsSampled;

    public GpsEventLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.logger = new EventSender(context);
    }

    public final void logGpsEvent(Bundle params, String event) {
        if (gpsSampled && kotlin.text.b.i(event, "gps", false)) {
            this.logger.sendEvent(params, event);
        }

    }

    // Only a small random sample of installs sends gps events
    static {
        RandomSource.defaultInstance.getClass();
        // The draw lies in [0, 1), so the chance of true is about 1 in 10,000.
        gpsSampled = RandomSource.platform.getRandom().nextDouble() <= 1.0E-4D;
    }
}
