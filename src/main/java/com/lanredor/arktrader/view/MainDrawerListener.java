/*
 * Reacts to MainActivity's drawer events, and only for the slider drawer. When the slider opens
 * and the header-intro flag is unset, it shows a tap target on the account header and passes a
 * follow-up that runs the drawer intro. When the slider closes, it collapses the header's
 * selection list. Slide events do nothing beyond the null check.
 */
package com.lanredor.arktrader.view;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lanredor.arktrader.ATraderApp;
import com.getkeepsafe.taptargetview.TapTarget;
import com.mikepenz.materialdrawer.widget.AccountHeaderView;
import com.osensetrader.osensetrader.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AppUtils;

public final class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        // The slide offset is unused; only the view's non-null contract is checked.
        Intrinsics.checkNotNullParameter(view, "drawerView");
    }

    @Override
    public final void onDrawerOpened(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        MainActivity mainActivity = this.activity;
        // Events from any drawer other than the slider are ignored.
        if (view.equals(mainActivity.getBinding().slider)) {
            ATraderApp app = ATraderApp.instance;
            // Show the account header intro only once
            if (!AppUtils.getPrefs().pull("HEADER_INTRO_SEEN", Boolean.FALSE).booleanValue()) {
                AccountHeaderView header = mainActivity.getDrawerManager().getHeaderView();
                String title = AppUtils.getAppContext().getString(R.string.select_header_intro_Tittle);
                String string = AppUtils.getAppContext().getString(R.string.select_header_intro_Description);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The target is anchored on the header view with the localized title and
                // description; checkNotNull throws if none was built.
                TapTarget target = BaseActivity.createTapTarget(header, title, string);
                Intrinsics.checkNotNull(target);
                // The drawer intro is passed as the follow-up action given to showTapTarget.
                mainActivity.showTapTarget(target, () -> { ShowDrawerIntroKt.showDrawerIntro(mainActivity); return Unit.INSTANCE; });
            }
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        Intrinsics.checkNotNullParameter(view, "drawerView");
        MainActivity mainActivity = this.activity;
        if (view.equals(mainActivity.getBinding().slider)) {
            // Collapsing the selection list means the next opening starts from the plain header.
            mainActivity.getDrawerManager().getHeaderView().setSelectionListShown(false);
        }
    }
}
