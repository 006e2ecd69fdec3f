package unnamed;

/**
 * Told the scroll position and the offset within it.
 */
public interface ScrollListener {
    void onScroll(int position, float positionOffset);
}
