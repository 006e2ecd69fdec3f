package com.lanredor.arktrader.view.fragment;

import android.view.View;

import com.lanredor.arktrader.view.BaseActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.osensetrader.osensetrader.R;

import unnamed.AppUtils;
import unnamed.KotlinIntrinsics;
import unnamed.StringUtils;

/**
 * The same intro as ChartIntroRunnable, but anchored on the view passed in rather than on one
 * looked up by id.
 */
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
        String description = StringUtils.getString(R.string.chartbutton_intro_Description, "getString(...)");

        TapTarget createTapTarget = BaseActivity.createTapTarget(
                view,
                string,
                description
        );
        // Throws before anything is shown if no target was built.
        KotlinIntrinsics.checkNotNull(createTapTarget);

        // The fragment's introScreenClicked is passed to showTapTarget as its callback.
        ChartViewFragment$showIntro$2$1$1 function = new ChartViewFragment$showIntro$2$1$1(0, fragment, ChartFragment.class, "introScreenClicked", "introScreenClicked()V", 0);
        activity.showTapTarget(createTapTarget, function);
    }
}
