/*
 * Produces an untyped result from a continuation, with no other inputs.
 */
package unnamed;

public interface ResultProducer {
    Object produce(Continuation continuation);
}
