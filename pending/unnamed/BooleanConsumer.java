/*
 * Callback contract that receives one primitive boolean through accept, so the value is never
 * boxed.
 */
package unnamed;

public interface BooleanConsumer {
    void accept(boolean v);
}
