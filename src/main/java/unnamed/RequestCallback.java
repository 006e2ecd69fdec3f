package unnamed;

/**
 * The outcome of a request: onMessage gets the server's message (empty when it sent none),
 * onError the failure when no usable answer came.
 */
public interface RequestCallback {
    void onMessage(String message);

    void onError(Throwable error);
}
