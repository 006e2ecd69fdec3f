/*
 * Shows the chart intro as a tap target anchored at the view passed to the constructor, with the
 * intro title and description strings, and calls the ChartFragment's introScreenClicked from the
 * target's callback.
 */
package com.lanredor.arktrader.view.fragment;

import android.view.View;

import com.lanredor.arktrader.view.BaseActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.osensetrader.osensetrader.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AppUtils;

public final class ChartViewIntroRunnable implements Runnable {
    public final View view;

    public final ChartFragment fragment;

    public ChartViewIntroRunnable(View view, ChartFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseActivity activity = AppUtils.getMainActivity();
        AppUtils.getMainActivity();

        String string = AppUtils.getAppContext().getString(R.string.chartbutton_intro_Tittle);
        String description = AppUtils.getAppContext().getString(R.string.chartbutton_intro_Description);

        TapTarget createTapTarget = BaseActivity.createTapTarget(
                view,
                string,
                description
        );
        // A null target stops here with a NullPointerException instead of reaching showTapTarget.
        Intrinsics.checkNotNull(createTapTarget);

        activity.showTapTarget(createTapTarget, () -> { fragment.introScreenClicked(); return Unit.INSTANCE; });
    }
}
