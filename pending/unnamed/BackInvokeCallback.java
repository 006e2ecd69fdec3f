/*
 * Adapts three callback shapes to the platform back-invocation callback; mode chooses how target
 * is called.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final Object target;
    public final int mode;

    public BackInvokeCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onBackInvoked() {
        // Mode 0 calls a PowerReceiverHost, 1 a non-null Function0 and any other value a Runnable;
        // a target of the wrong type fails only here, with a ClassCastException.
        switch (this.mode) {
            case 0:
                ((PowerReceiverHost) this.target).handleBackInvoked();
                return;
            case 1:
                Function0 function0 = (Function0) this.target;
                KotlinIntrinsics.checkNotNullParameter(function0, "$onBackInvoked");
                function0.invoke();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
