/*
 * Callback run with a coroutine scope and a continuation, returning an untyped result.
 */
package unnamed;

public interface CoroutineBlock {
    Object runBlock(CoroutineScope scope, Continuation continuation);
}
