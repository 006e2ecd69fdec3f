/*
 * Shared continuation that discards whatever result resumes it and reports Kotlin's empty
 * coroutine context.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final unnamed.EmptyContinuation INSTANCE = new unnamed.EmptyContinuation();
    public static final EmptyCoroutineContext EMPTY_CONTEXT;

    static {
        EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;
    }

    /**
     * No code runs on resume, so a result or a failure passed in is dropped.
     */
    @Override
    public final void resumeWith(Object result) {
    }

    @Override
    public final ContextSet getContext() {
        return EMPTY_CONTEXT;
    }
}
