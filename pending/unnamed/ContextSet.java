package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * An immutable set of elements that can be used to hold values associated with a context.
 */
public interface ContextSet {
    /**
     * Returns a context containing elements from this context and elements from the other context.
     */
    ContextSet plus(ContextSet other);

    /**
     * Returns the element associated with the given key.
     */
    ContextElement getElement(ContextKey key);

    /**
     * Accumulates entries of this context starting with the initial value and applying the operation
     * to the current accumulator value and each element.
     */
    Object fold(Object initial, Function2 operation);

    /**
     * Returns a context containing elements from this context, but without an element with the specified key.
     */
    ContextSet minusKey(ContextKey key);
}
