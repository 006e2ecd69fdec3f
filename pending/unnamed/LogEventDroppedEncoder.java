/*
 * Encodes a dropped-events record as a count field and a reason field. The static block creates
 * the shared instance. It builds each descriptor from a property map made by StringUtils.u with
 * s12 and a re object (re(1) for the count, re(3) for the reason). a writes the count through
 * context.g and the reason enum through context.a.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventDroppedEncoder
implements su1 {
    public static final cq0 eventsDroppedCountField;
    public static final LogEventDroppedEncoder instance;
    public static final cq0 reasonField;

    static {
        instance = new LogEventDroppedEncoder();
        HashMap countProperties = StringUtils.u(s12.class, new re(1));
        eventsDroppedCountField = new cq0("eventsDroppedCount", StringUtils.v(countProperties));
        HashMap reasonProperties = StringUtils.u(s12.class, new re(3));
        reasonField = new cq0("reason", StringUtils.v(reasonProperties));
    }

    @Override
    public final void a(Object object, Object obj) throws IOException {
        hi1 dropped = (hi1) object;
        tu1 context = (tu1) obj;
        // The count goes through the g method of tu1 rather than a, unlike the reason on the next
        // write.
        context.g(LogEventDroppedEncoder.eventsDroppedCountField, dropped.a);
        LogEventDropped$Reason reason = dropped.b;
        context.a(LogEventDroppedEncoder.reasonField, reason);
    }
}
