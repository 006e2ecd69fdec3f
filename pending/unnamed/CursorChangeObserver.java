/*
 * A ContentObserver whose type, fixed at construction, picks one of three reactions to a change
 * notification on the object held in target. Type 0, made by the adapter constructor, re-runs the
 * adapter's cursor query. Type 1 sets a flag on an ld3. Any other type clears a field of an sd3
 * and runs its task under that object's q lock.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import java.util.Iterator;

public final class CursorChangeObserver extends ContentObserver {
    public final int type;
    public final Object target;

    public CursorChangeObserver(ln2 adapter) {
        // With a new Handler, notifications for the adapter variant are posted to the Looper of
        // the thread that built this observer.
        super(new Handler());
        this.type = 0;
        this.target = adapter;
    }

    public CursorChangeObserver(Object obj, int i) {
        // With a null Handler, ContentObserver calls onChange directly on the thread that delivers
        // the notification.
        super((Handler) null);
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        // Only type 0 asks to be notified of changes it causes itself.
        switch (this.type) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.type) {
            case 0:
                a60 adapter = (ln2) this.target;
                // The requery runs only while adapter.i is set and the cursor is present and open,
                // and its boolean result is stored in adapter.c.
                if (adapter.i) {
                    Cursor cursor = adapter.o;
                    if (cursor != null && !cursor.isClosed()) {
                        adapter.c = adapter.o.requery();
                        return;
                    }
                    return;
                }
                return;
            // Type 1 only sets the flag a on its ld3 target.
            case 1:
                ((ld3) this.target).a.set(true);
                return;
            default:
                sd3 source = (sd3) this.target;
                // r is cleared and o is run while holding source.q, so both steps happen under one
                // lock before s is read under the source's own monitor.
                synchronized (source.q) {
                    source.r = null;
                    source.o.run();
                }
                synchronized (source) {
                    Iterator iterator = source.s.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                return;
        }
    }
}
