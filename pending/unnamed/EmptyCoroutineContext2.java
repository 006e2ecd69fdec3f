/*
 * A single shared context element that serves as its own key; lookup, key removal and combination
 * go to static helpers, while folding applies the operation to this element alone.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext2 implements ContextElement, ContextKey {
    public static final EmptyCoroutineContext2 INSTANCE = new EmptyCoroutineContext2();

    @Override
    public final ContextKey getKey() {
        // Returning itself makes the instance both the element and the key it is stored under.
        return this;
    }

    @Override
    public final ContextElement getElement(ContextKey key) {
        return kotlin.coroutines.a.a(this, key);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return kotlin.coroutines.a.b(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return kotlin.coroutines.a.c(this, context);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        KotlinIntrinsics.checkNotNullParameter(operation, "operation");
        // With only one element, the operation runs once, on the initial accumulator and this
        // instance, and its result is returned unchanged.
        return operation.invoke(initial, this);
    }
}
