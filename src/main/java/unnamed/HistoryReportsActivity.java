/*
 * Base screen for history reports, where subclasses implement fetchReports. onCreate inflates the
 * reports layout and binds its progress bar, list, toolbar and title. It sets the toolbar up as an
 * up-navigating action bar, then calls the initData and initViews hooks. updateDateRange shifts
 * the current time by the policy's GMT offset and derives a start timestamp for historyPeriod.
 * requestReports then adds an end and calls fetchReports. The options menu's period button and the
 * clickHistoryPeriod popup pass their clicks to listener classes built with this activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanredor.arktrader.data.AppContext;

import kotlin.jvm.internal.Intrinsics;
import com.lanredor.arktrader.view.BaseActivity;
import com.osensetrader.osensetrader.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class HistoryReportsActivity extends BaseActivity {
    /**
     * Assigned only in onCreate once every required child view is found; read it through
     * getBinding.
     */
    public ReportsDetailBinding binding;
    public boolean customRangeSet;
    public AlertDialog dialog;
    /**
     * Assigned in onCreateOptionsMenu from the custom_time menu item.
     */
    public MenuItem customTimeItem;
    /**
     * Start of the last range from updateDateRange, as "yyyy-MM-dd HH:mm:ss"; the All period does
     * not change it.
     */
    public String fromDate = "";
    /**
     * 0 day, 1 week, 2 month, 3 all; updateDateRange requests nothing for other values. The
     * default 0 makes fetchInitial load the day range.
     */
    public int historyPeriod;

    public String defaultStart = "";
    public String defaultEnd = "";

    public String toDate = "";
    public final Calendar calendar = Calendar.getInstance();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Like a Kotlin lateinit read: throws UninitializedPropertyAccessException if called before
     * onCreate builds the binding.
     */
    public final ReportsDetailBinding getBinding() {
        ReportsDetailBinding reportsDetailBinding = this.binding;
        if (reportsDetailBinding != null) {
            return reportsDetailBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


    // An empty end date means the range stays open.
    public final void requestReports(String startDate, String str2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        // A far-future sentinel serves as the upper bound; any non-empty second argument replaces
        // it verbatim, without format checks.
        this.toDate = "9999-12-31 23:59:59";
        if (str2.length() > 0) {
            this.toDate = str2;
        }

        // toDate is stored first, so a subclass reading the field inside fetchReports sees the
        // same end it was passed.
        fetchReports(startDate, this.toDate);
    }

    public abstract void fetchReports(String startDate, String endDate);

    // Shifts the current UTC time by the configured offset and requests reports from the start of the chosen period.
    public final void updateDateRange() {
        java.time.OffsetDateTime now = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC);
        // The server's GMT offset (generic policy gmtOffset), in hours.
        double timeZoneOffset = Double.parseDouble(FeatureFlags.currentPolicy().getGmtOffset());
        // Floor splits fractional offsets correctly even when negative: 5.5 gives 5 h + 30 min,
        // and -3.5 gives -4 h + 30 min = -3 h 30 min.
        long hours = (long) Math.floor(timeZoneOffset);
        // The cast truncates, so 5.75 yields 45 minutes and any sub-minute fraction is dropped.
        long minutes = (long) ((timeZoneOffset - hours) * 60);
        java.time.OffsetDateTime adjustedTime = now.plusHours(hours).plusMinutes(minutes);

        switch (this.historyPeriod) {
            case 0: // Day
                // Midnight of the previous day, so the range spans yesterday plus today so far.
                // The pattern drops the nanoseconds, which are not reset.
                this.fromDate = adjustedTime.minusDays(1).withHour(0).withMinute(0).withSecond(0).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                requestReports(this.fromDate, "");
                break;
            case 1: // Week
                // Midnight seven days back: at adjusted time 14:20 the start is 00:00:00 seven
                // days earlier.
                this.fromDate = adjustedTime.withHour(0).withMinute(0).withSecond(0).minusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                requestReports(this.fromDate, "");
                break;
            case 2: // Month
                // minusMonths clamps to the last valid day, so a start computed on the 31st lands
                // on the 30th, or on the 28th or 29th after March.
                this.fromDate = adjustedTime.withHour(0).withMinute(0).withSecond(0).minusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                requestReports(this.fromDate, "");
                break;
            case 3: // All
                // A fixed early start stands for the whole history; fromDate keeps its previous
                // value.
                requestReports("2000-01-01 00:00:00", "");
                break;
        }
    }

    /** Sets the report's views up once binding is set; the login report does this itself (setupList). */
    public void initViews() {
    }

    /** Starts observing the report's data; the login report does this itself (observeHistory). */
    public void initData() {
    }

    /** The list of the report (the login report's rows). */
    public void setupList() {
    }

    /** Observes the loaded report (the login report's history). */
    public void observeHistory() {
    }

    /** Loads the report of the current period (the day, until another is picked). */
    public final void fetchInitial() {
        updateDateRange();
    }

    /**
     * Builds a period popup anchored at v and sets every item title in code from string resources.
     * Selections go to HistoryMenuClickListener in mode 2.
     */
    public final void clickHistoryPeriod(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The Kotlin null check throws before the popup is built if v is null.
        PopupMenu popupMenu = new PopupMenu(AppUtils.getAppContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_history_period, popupMenu.getMenu());
        MenuItem dayItem = popupMenu.getMenu().findItem(R.id.item_history_day);
        MenuItem weekItem = popupMenu.getMenu().findItem(R.id.item_history_week);
        MenuItem monthItem = popupMenu.getMenu().findItem(R.id.item_history_month);
        MenuItem allItem = popupMenu.getMenu().findItem(R.id.item_history_all);
        MenuItem customItem = popupMenu.getMenu().findItem(R.id.item_history_custom);
        dayItem.setTitle(getString(R.string.history_day));
        weekItem.setTitle(getString(R.string.history_week));
        monthItem.setTitle(getString(R.string.history_month));
        allItem.setTitle(getString(R.string.history_all));
        customItem.setTitle(getString(R.string.history_custom));
        popupMenu.setOnMenuItemClickListener(new HistoryMenuClickListener(this, 2));
        popupMenu.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The app's language is put back before super.onCreate runs.
        ActivityTracker.track(this);

            super.onCreate(savedInstanceState);
            // Inflated without a parent; the root ConstraintLayout later becomes the content view.
            View view = getLayoutInflater().inflate(R.layout.activity_reports_detail, null, false);
            // Children are looked up in order, and id always holds the one being searched. If a
            // lookup fails, the exception below names that first missing view.
            int id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.rv_reports;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_reports);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.toolbar_title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title);
                        if (titleView != null) {
                            this.binding = new ReportsDetailBinding((ConstraintLayout) view, progressBar, recyclerView, toolbar, titleView);
                            setContentView((ConstraintLayout) this.getBinding().root);
                            setSupportActionBar((Toolbar) getBinding().toolbar);
                            ActionBar supportBar = getSupportActionBar();
                            if (supportBar != null) {
                                supportBar.setDisplayHomeAsUpEnabled(true);
                            }
                            ActionBar actionBarHelper = getSupportActionBar();
                            if (actionBarHelper != null) {
                                actionBarHelper.setHomeButtonEnabled(true);
                            }
                            ActionBar actionBarHelper2 = getSupportActionBar();
                            if (actionBarHelper2 != null) {
                                actionBarHelper2.setDisplayShowTitleEnabled(false);
                            }
                            // Both hooks run after the binding and action bar exist, so subclasses
                            // may call getBinding; data is set up before views.
                            initData();
                            initViews();

                            // With the stored language "ar" (case-insensitive, default "en"), the
                            // forward drawable replaces the navigation icon to suit right-to-left
                            // reading.
                            if ("ar".equalsIgnoreCase(AppUtils.getPrefs().pull("LANGUAGE_CODE", "en"))) {
                                ((Toolbar) getBinding().toolbar).setNavigationIcon(R.drawable.ic_forward);
                            }
                            return;
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; resolves the id last assigned to its
            // resource name for the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
            // Both branches inflate menu_custom_time and keep its custom_time item, so the
            // night-mode preference does not change the outcome.
            if (AppUtils.getPrefs().pull("is_night_mode", Boolean.FALSE).booleanValue()) {
                getMenuInflater().inflate(R.menu.menu_custom_time, menu);
                MenuItem findItem = menu.findItem(R.id.custom_time);
                // Throws if the inflated menu has no custom_time item.
                Intrinsics.checkNotNullParameter(findItem, "<set-?>");
                this.customTimeItem = findItem;
            } else {
                getMenuInflater().inflate(R.menu.menu_custom_time, menu);
                MenuItem findItem = menu.findItem(R.id.custom_time);
                Intrinsics.checkNotNullParameter(findItem, "<set-?>");
                this.customTimeItem = findItem;
            }

            MenuItem customTimeItem = this.customTimeItem;
            if (customTimeItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customTimeItem");
                throw null;
            }

            // With no action view, or no period button inside it, the menu still shows but no
            // click listener is attached.
            View actionView = customTimeItem.getActionView();
            if (actionView != null) {
                View button = actionView.findViewById(R.id.btn_history_period);
                if (button != null) {
                    // Taps on the period button go to HistoryButtonClickListener in mode 0.
                    button.setOnClickListener(new HistoryButtonClickListener(this, 0));
                }
            }
            return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar's up button closes this screen by finishing the activity; other items fall
        // through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
