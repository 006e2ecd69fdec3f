/*
 * Abstract menu view item carrying a hash code field that starts at zero.
 */
package unnamed;

public abstract class HashCachedMessage implements MenuViewItem {
    protected int memoizedHashCode;

    public HashCachedMessage() {
        this.memoizedHashCode = 0;
    }
}
