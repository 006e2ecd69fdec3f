/*
 * Supplies one static ReentrantLock shared by every user of this class.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public abstract class LockHolder extends LockedBase {
    public static final ReentrantLock sharedLock = new ReentrantLock();
}
