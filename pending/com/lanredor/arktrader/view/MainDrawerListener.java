package com.lanredor.arktrader.view;

import android.view.View;

import com.lanredor.arktrader.ATraderApp;
import com.getkeepsafe.taptargetview.TapTarget;
import com.mikepenz.materialdrawer.widget.AccountHeaderView;
import com.osensetrader.osensetrader.R;

import unnamed.AppUtils;
import unnamed.DrawerEventListener;
import unnamed.KotlinIntrinsics;
import unnamed.StringUtils;

/**
 * Shows the account header intro when the main slider opens and collapses the account list when it
 * closes.
 */
public final class MainDrawerListener implements DrawerEventListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        // Only the null check runs; sliding has no effect.
        KotlinIntrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public final void onDrawerOpened(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "drawerView");
        MainActivity mainActivity = this.activity;
        // Events from any drawer other than drawerSlider are ignored.
        if (view.equals(mainActivity.getBinding().drawerSlider)) {
            ATraderApp app = ATraderApp.instance;
            // Show the account header intro only once
            if (!AppUtils.getPrefs().pull("HEADER_INTRO_SEEN", Boolean.FALSE).booleanValue()) {
                // This method only reads HEADER_INTRO_SEEN; while it stays false, the intro shows
                // on each open of the slider.
                AccountHeaderView header = mainActivity.getDrawerManager().getAccountHeader();
                String title = StringUtils.getCheckedString(R.string.select_header_intro_Tittle, "getString(...)");
                String string = AppUtils.getAppContext().getString(R.string.select_header_intro_Description);
                KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                TapTarget target = BaseActivity.buildTapTarget(header, title, string);
                // A null tap target throws here instead of reaching showTapTarget.
                KotlinIntrinsics.checkNotNull(target);
                mainActivity.showTapTarget(target,
                        new MainActivity$showDrawerIntro$1(0, mainActivity, MainActivity.class, "introHeaderClicked",
                                "introHeaderClicked()V", 0));
            }
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "drawerView");
        MainActivity mainActivity = this.activity;
        if (view.equals(mainActivity.getBinding().drawerSlider)) {
            // Closing collapses the account selection list, so the next open starts with it
            // hidden.
            mainActivity.getDrawerManager().getAccountHeader().setSelectionListShown(false);
        }
    }
}
