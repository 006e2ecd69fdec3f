/*
 * Creates the main screen's holder: inflate builds activity_main without a parent, finds each
 * child with View.findViewById, casts it to its field's type and stores it in a final field
 * through the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;
import com.osensetrader.osensetrader.R;

/** Holds the views of activity_main: the drawer, the toolbar, the screen container and the bottom navigation. */
public final class ActivityMainBinding {

    public final DrawerLayout root;
    public final Toolbar toolbar;
    /** Holds the drawer's account (profile) header. */
    public final FrameLayout headerContainer;
    /** The current screen's fragment. */
    public final FrameLayout container;
    public final ProgressBar loadingView;
    public final BottomNavigationView bottomNavigation;
    /** The second navigation (MainActivityNavigator keeps it in step); hidden in this layout. */
    public final BottomNavigationView secondaryNavigation;
    /** The navigation drawer. */
    public final MaterialDrawerSliderView slider;

    /**
     * slider comes before secondaryNavigation here, the reverse of the field order, and both
     * navigation bars share a type, so mixing them up still compiles.
     */
    public ActivityMainBinding(DrawerLayout root, Toolbar toolbar, FrameLayout headerContainer, FrameLayout container,
                               ProgressBar loadingView, BottomNavigationView bottomNavigation,
                               MaterialDrawerSliderView slider, BottomNavigationView secondaryNavigation) {
        this.secondaryNavigation = secondaryNavigation;
        this.root = root;
        this.toolbar = toolbar;
        this.headerContainer = headerContainer;
        this.container = container;
        this.loadingView = loadingView;
        this.bottomNavigation = bottomNavigation;
        this.slider = slider;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Not attached to a parent; the caller puts root in the window itself.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // No null checks: an id missing from the layout leaves its field null, since casting null
        // succeeds, while a view of a different class throws ClassCastException here.
        return new ActivityMainBinding((DrawerLayout) view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (FrameLayout) view.findViewById(R.id.headerContainer),
                (FrameLayout) view.findViewById(R.id.container),
                (ProgressBar) view.findViewById(R.id.loadingView),
                (BottomNavigationView) view.findViewById(R.id.bottomNavigation),
                (MaterialDrawerSliderView) view.findViewById(R.id.slider),
                (BottomNavigationView) view.findViewById(R.id.secondaryNavigation));
    }
}
