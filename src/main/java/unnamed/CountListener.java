package unnamed;

/**
 * Told the new item count.
 */
public interface CountListener {
    void onCountChanged(int itemCount);
}
