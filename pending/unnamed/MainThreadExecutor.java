/*
 * Holds a pool of four worker threads built by ThreadNamingFactory, a lock object and a volatile
 * Handler slot. The static createAsync builds a Handler for a given Looper, using the platform
 * factory on API 28 and later and reflection before that.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends KotlinIntrinsics {
    public final ExecutorService executor;
    public final Object lock;
    /**
     * Volatile, so a Handler stored by one thread is visible to other threads without holding
     * lock.
     */
    public volatile Handler mainHandler;

    public MainThreadExecutor() {
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(4, new ThreadNamingFactory(0));
    }

    public static Handler createAsync(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return LooperHandlerFactory.createAsync(looper);
        }
        // Before API 28 the async Handler constructor is hidden, so it is reached by reflection.
        try {
            Class[] classArray = new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE};
            // The arguments are the looper, no callback, and true for asynchronous messages.
            return (Handler) Handler.class.getDeclaredConstructor(classArray).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException illegalAccessException) {
            // Each of the four reflective failures falls back to an ordinary Handler on the same
            // looper, so callers still get a handler, only without asynchronous messages.
            return new Handler(looper);
        } catch (InstantiationException instantiationException) {
            return new Handler(looper);
        } catch (NoSuchMethodException noSuchMethodException) {
            return new Handler(looper);
        } catch (InvocationTargetException invocationTargetException) {
            return new Handler(looper);
        }
    }
}
