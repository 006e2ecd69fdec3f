package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ViewModelStore {
    public final HashMap cache = new HashMap<>();
    public final LinkedHashSet closeables = new LinkedHashSet<>();
    /**
     * volatile, so a write from one thread is seen by setTagIfAbsent on another without taking the
     * lock.
     */
    public volatile boolean closed = false;

    /**
     * An IOException from close is rethrown wrapped in a RuntimeException.
     */
    public static void closeIfCloseable(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Stores the value under the key unless one is already there and returns the stored value,
     * closing it right away when this store is already closed.
     */
    public final Object setTagIfAbsent(Object newValue, String key) {
        Object previous;
        // Lookup and insert share one lock, so two callers with the same key get the same value.
        // Closing happens outside the lock.
        synchronized (cache) {
            previous = cache.get(key);
            if(previous == null) {
                cache.put(key, newValue);
            }
        }
        newValue = previous != null ? previous : newValue;
        if(closed) {
            closeIfCloseable(newValue);
        }
        return newValue;
    }

    public void onCleared() {
    }

}
