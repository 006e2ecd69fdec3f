/*
 * Pairs an Intent with a new CallbackList created for each wrapper.
 */
package unnamed;

import android.content.Intent;

public final class IntentWrapper {

    public final Intent intent;

    public final CallbackList callbacks;

    public IntentWrapper(Intent intent) {
        this.callbacks = new CallbackList();
        this.intent = intent;
    }
}
