/*
 * Shows the chart intro as a tap target on the main activity, anchored at the one-click-trading
 * view and titled with the chart intro title and description strings. When the target's callback
 * fires, the ChartFragment's introScreenClicked is called.
 */
package com.lanredor.arktrader.view.fragment;

import android.view.View;

import com.lanredor.arktrader.view.BaseActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.osensetrader.osensetrader.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AppUtils;

public final class ChartIntroRunnable implements Runnable {
    public final ChartFragment fragment;

    public ChartIntroRunnable(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseActivity activity = AppUtils.getMainActivity();
        AppUtils.getMainActivity();
        // The anchor is looked up by id from the screen container's root, so the intro points at the
        // one-click-trading view wherever it sits in the hierarchy.
        View tappedView = AppUtils.getMainActivity().getBinding().container.getRootView().findViewById(R.id.oneClickTrading_clicked);
        String string = AppUtils.getAppContext().getString(R.string.chartbutton_intro_Tittle);
        String description = AppUtils.getAppContext().getString(R.string.chartbutton_intro_Description);
        TapTarget createTapTarget = BaseActivity.createTapTarget(
                tappedView,
                string,
                description
        );
        // checkNotNull throws a NullPointerException if no target was built, so showTapTarget is
        // never given null.
        Intrinsics.checkNotNull(createTapTarget);

        // The callback returns Unit.INSTANCE because showTapTarget takes a Kotlin function
        // returning Unit.
        activity.showTapTarget(createTapTarget, () -> { fragment.introScreenClicked(); return Unit.INSTANCE; });
    }
}
