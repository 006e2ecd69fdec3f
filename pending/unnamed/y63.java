/*
 * Holds a shared jz tagged "GoogleSignInCommon" and a static a(Context). That method calls t on
 * the z63 for the context and walks s53.b. Then, if gz0.r exists, it increments the instance's
 * counter and posts message 10 to the front of its handler queue.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.Set;

public abstract class y63 {
    public static final jz a = new jz("GoogleSignInCommon");

    public static void a(Context context) {
        z63.s(context).t();
        Set clients = s53.b;
        synchronized (clients) {
        }
        Iterator iterator = clients.iterator();
        if (iterator.hasNext()) {
            ((s53) iterator.next()).getClass();
            throw new UnsupportedOperationException();
        }
        // gz0.r is read, and its counter and handler are used, while holding gz0.q.
        synchronized (gz0.q) {
            gz0 manager = gz0.r;
            if (manager != null) {
                manager.i.incrementAndGet();
                Handler handler = manager.m;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }
}
