package com.lanredor.arktrader.view;

import android.view.View;

public final class ScriptFieldFocusListener implements View.OnFocusChangeListener {

    public final DoTradeActivity activity;

    public ScriptFieldFocusListener(DoTradeActivity doTradeActivity) {
        this.activity = doTradeActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        int defaultCode = DoTradeActivity.defaultCode;
        DoTradeActivity doTradeActivity = this.activity;
        // Nothing is launched once the activity is finishing; the launched work receives the new
        // focus state.
        if (!doTradeActivity.isFinishing()) {
            kotlinx.coroutines.a.c(androidx.lifecycle.a.d(doTradeActivity), null,
                    new DoTradeActivity$setupScriptField$1$1(hasFocus, doTradeActivity, null), 3);
        }
    }
}
