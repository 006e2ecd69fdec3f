/*
 * Single-method callback that receives a CallbackResult when one is ready.
 */
package unnamed;

public interface ResultCallback {
    void onResult(CallbackResult result);
}
