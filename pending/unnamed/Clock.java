/*
 * Declares a source of a long timestamp and an int count.
 */
package unnamed;

public interface Clock {
    long getTimestamp();

    int getCount();
}
