/*
 * Forwards focus changes of a DoTradeActivity field to the activity's suspending
 * onScriptFieldFocusChanged, passing the new focus state. Each change launches a coroutine in the
 * activity's lifecycle scope. Nothing is launched once the activity is finishing.
 */
package com.lanredor.arktrader.view;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScriptFieldFocusListener implements View.OnFocusChangeListener {

    public final DoTradeActivity activity;

    public ScriptFieldFocusListener(DoTradeActivity doTradeActivity) {
        this.activity = doTradeActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        int defaultCode = DoTradeActivity.defaultCode;
        DoTradeActivity doTradeActivity = this.activity;
        if (!doTradeActivity.isFinishing()) {
            // A lifecycle-scope coroutine is cancelled when the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(doTradeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> doTradeActivity.onScriptFieldFocusChanged(hasFocus, continuation));
        }
    }
}
