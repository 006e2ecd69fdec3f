/*
 * Ties a native Realm pointer to a phantom reference so the pointer can be freed when its wrapper
 * is collected, or earlier on request. Each instance copies the wrapper's released flag and
 * pointer, then links itself at the head of a static doubly linked list. The head of that list
 * lives in the target field of a MultiHandler. Because the list holds the references, they stay
 * reachable until they are unlinked. release() frees the pointer under the shared Realm lock and
 * then unlinks the node under the list's monitor.
 */
package unnamed;

import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.realmcJNI;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class RealmPointerReference extends PhantomReference {
    public final RealmLock lock;
    public final AtomicBoolean released;
    public final long pointer;
    public RealmPointerReference prev;
    public RealmPointerReference next;
    public static final MultiHandler pendingList;

    public RealmPointerReference(LongPointerWrapper referent, ReferenceQueue q) {
        super(referent, q);
        this.lock = RealmLock.shared;
        this.released = referent.getReleased$cinterop_release();
        this.pointer = referent.getPtr$cinterop_release();
        MultiHandler m = pendingList;
        synchronized(m) {
            // insert this reference at the head of the pending list
            this.prev = null;
            RealmPointerReference head = (RealmPointerReference) m.target;
            this.next = head;
            if (head != null) {
                head.prev = this;
            }

            m.target = this;
        }
    }

    public final void release() {
        synchronized(this.lock) {
            // compareAndSet lets only the first caller through, so the native pointer is freed at
            // most once even if release() runs twice or from several threads.
            if (this.released.compareAndSet(false, true)) {
                long pointer = this.pointer;
                int loadState = RealmNative.loadState;
                realmcJNI.realm_release(pointer);
            }

            Unit unit = Unit.INSTANCE;
        }

        MultiHandler m = pendingList;
        // The list monitor also guards insertion in the constructor. When this node is the head,
        // the head moves to its next.
        synchronized(m) {
            // unlink this reference from the pending list
            RealmPointerReference tmpNext = this.next;
            RealmPointerReference tmpPrevious = this.prev;
            this.next = null;
            this.prev = null;
            if (tmpPrevious != null) {
                tmpPrevious.next = tmpNext;
            } else if (m.target == this) {
                m.target = tmpNext;
            }

            if (tmpNext != null) {
                tmpNext.prev = tmpPrevious;
            }

        }
    }

    static {
        pendingList = new MultiHandler(20, false);
    }
}
