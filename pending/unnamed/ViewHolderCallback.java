/*
 * Callback pair for a RecyclerView holder being attached and detached.
 */
package unnamed;

public interface ViewHolderCallback {
    void onHolderAttached(androidx.recyclerview.widget.q viewHolder);

    void onHolderDetached(androidx.recyclerview.widget.q viewHolder);
}
