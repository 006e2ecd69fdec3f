/*
 * Forwards to the android.os.Trace async sections and counters, which need API level 29. An async
 * section ends only when endAsync gets the same name and cookie that beginAsync received.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSections {
    public static void beginAsync(String sectionName, int cookie) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsync(String sectionName, int cookie) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static void setCounter(String counterName, int counterValue) {
        Trace.setCounter(counterName, counterValue);
    }
}
