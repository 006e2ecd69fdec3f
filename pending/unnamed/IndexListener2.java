/*
 * Callback for index changes and for a final completion signal.
 */
package unnamed;

public interface IndexListener2 {
    void onIndexChanged(int i);

    void onFinished();
}
