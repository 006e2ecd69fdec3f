/*
 * Robolectric tests that sign in against a GatewayServer built from a seeded GatewayState, open
 * drawer items or hand the app pushes and broadcasts, then check what the app shows or starts. The
 * test keeps the GatewayState so it can read what the gateway stored, such as a device token or
 * positions. started drains the shadow's queue of started activities until the wanted class
 * appears. rows forces a layout so a RecyclerView has child views to read. Gateway answers arrive
 * off the main thread, so the tests poll with waitFor or run the main looper before asserting.
 */
package com.lanredor.arktrader.view

import com.lanredor.arktrader.gccMainScreen
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.lanredor.arktrader.view.fragment.SettingsFragment
import org.junit.Assert.assertSame
import stubs.gateway.LocalServerEntry
import unnamed.TradingConfigMenu
import com.lanredor.arktrader.tapDrawerItem
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import com.lanredor.arktrader.view.fragment.WebViewActivity
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.ApiService
import com.lanredor.arktrader.data.AppManager
import android.appwidget.AppWidgetManager
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.utils.SymbolWidgetService
import com.lanredor.arktrader.view.fragment.SymbolWidgetProvider
import com.osensetrader.osensetrader.R
import unnamed.ViewHolderAdapter
import com.lanredor.arktrader.data.AppMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.AlertsFragment
import unnamed.CalendarFragment
import unnamed.CrmMenu
import unnamed.EconomicCalendarMenu
import unnamed.MarketNewsMenu
import unnamed.NewsFragment
import unnamed.MailsFragment
import unnamed.SoukFragment
import unnamed.EsouqMenu
import com.mikepenz.materialdrawer.util.getDrawerItem
import unnamed.SupportMenu
import unnamed.WebContentFragment
import unnamed.WebPageFragment

/**
 * The news tab, the economic calendar and the broker's links, each opened from its drawer item of
 * the signed-in main screen against the gateway stand-in (the education centre's are in
 * VideoPlayerActivityTest); push messages, handed to the app's messaging service as Firebase hands
 * them; the home-screen widget; and the prompts the main screen's start shows (rating, update).
 */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    /**
     * Held apart from the server so that tests can read the gateway's stored data directly.
     */
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    /**
     * Polls done for up to 15 000 ms and labels a time-out with what.
     */
    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    private fun signedInMainScreen(): ActivityController<MainActivity> {
        return signInToMainScreen()
    }

    /** The first activity started from the given one whose class is cls, once it is started. */
    private fun started(from: Activity, cls: Class<*>): Intent {
        var intent: Intent? = null
        // Each poll removes one intent from the queue, so intents for other classes started
        // earlier are dropped. The wait ends at the first intent whose component is cls.
        waitFor("the ${cls.simpleName} screen") { intent = shadowOf(from).nextStartedActivity; intent?.component?.className == cls.name }
        // This is non-null here, because waitFor returns only after a matching intent was taken.
        return intent!!
    }

    private fun rows(list: RecyclerView): List<View> {
        // A measure spec of 0 is UNSPECIFIED. The fixed 1080×1920 layout then binds only the rows
        // that fit, and those are the only ones returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aNewsSourceListsItsFeedsArticlesAndOpensOne() {
        val main = signedInMainScreen().get()
        tapDrawerItem(main, MarketNewsMenu)
        waitFor("the news tab") { (main.currentFragment as NewsFragment).view != null }
        val sources = (main.currentFragment as NewsFragment).sourceList
        sources.performItemClick(null, 0, 0)

        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, started(main, NewsDetailActivity::class.java)).setup().get()
        // The seeded feed holds two articles, and the count rises only when the asynchronous load
        // ends.
        waitFor("the feed's articles") { detail.mAdapter.itemCount == 2 }
        assertEquals(View.GONE, detail.binding.progress.visibility)
        // Each article row is itself a TextView.
        val first = rows(detail.binding.newsList)[0] as TextView
        assertEquals("Gold edges higher as the dollar eases", first.text.toString())
        first.performClick()
        val article = started(detail, NewsWebViewActivity::class.java)
        // The article opens in NewsWebViewActivity, which gets the link and "Market News" as its
        // "url" and "from" extras.
        assertEquals("https://news.example/markets/gold-edges-higher", article.getStringExtra("url"))
        assertEquals("Market News", article.getStringExtra("from"))

        // with the feed unreachable, a source's screen ends its spinner with no articles
        gateway.stop()
        // Position 1 is the second source, whose feed request now goes to the stopped gateway.
        sources.performItemClick(null, 1, 1)
        val unread = Robolectric.buildActivity(NewsDetailActivity::class.java, started(main, NewsDetailActivity::class.java)).setup().get()
        // The progress view turning GONE is the only sign that the failed load has ended.
        waitFor("the spinner to end") { unread.binding.progress.visibility == View.GONE }
        assertEquals(0, unread.mAdapter.itemCount)
    }

    @Test
    fun theCalendarShowsTheEventsFromThePickedDay() {
        val main = signedInMainScreen().get()
        tapDrawerItem(main, EconomicCalendarMenu)
        waitFor("the calendar") { (main.currentFragment as CalendarFragment).view != null }
        val calendar = main.currentFragment as CalendarFragment
        // fromView opens a DatePickerDialog, which is fetched as the latest dialog.
        calendar.fromView.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so 11 is December, and the URL below expects 2026-12-10.
        picker.updateDate(2026, 11, 10)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The idle runs the date callback that loads the calendar page into the WebView.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val web = shadowOf(calendar.webView)
        // The URL is passed as the failure message, so a mismatch shows what was loaded.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith("apigateway/news/api/v1/calendar?from=2026-12-10"))
        // the page as the WebView asks for it, with the session's token
        val request = Request.Builder().url(web.lastLoadedUrl)
        web.lastAdditionalHttpHeaders.forEach { (k, v) -> request.header(k, v) }
        // use closes the response after its body is read into a string.
        val page = okhttp3.OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("CPI m/m"))
        // One seeded event is present and the other is absent, so the page's events are filtered
        // by the picked from-date.
        assertFalse(page.contains("Nonfarm Payrolls"))
    }

    @Test
    fun supportCrmAndCustomButtonsOpenTheirPages() {
        // the company with a support page
        val main = gccMainScreen().get()
        // Pages come from the local gateway's port under /pages/.
        val pages = "http://127.0.0.1:${gateway.port()}/pages/"

        tapDrawerItem(main, SupportMenu)
        // Support starts a separate WebViewActivity with the page in its "url" extra, not a
        // fragment.
        assertEquals("${pages}support.html", started(main, WebViewActivity::class.java).getStringExtra("url"))
        tapDrawerItem(main, CrmMenu)
        // as? yields null while another fragment is current, so the poll does not throw.
        waitFor("the CRM page") { (main.currentFragment as? WebPageFragment)?.view != null }
        assertEquals("${pages}crm.html", shadowOf((main.currentFragment as WebPageFragment).webView).lastLoadedUrl)
        // the company's custom buttons: Promotions opens outside the app, Academy in it
        tapDrawerItem(main, 10_000L)
        // Opening outside the app shows up as a started intent whose data is the page URL.
        assertEquals("${pages}promotions.html", shadowOf(main).nextStartedActivity.dataString)
        tapDrawerItem(main, 10_001L)
        waitFor("the custom page") { (main.currentFragment as? WebContentFragment)?.view != null }
        assertEquals("${pages}academy.html", shadowOf((main.currentFragment as WebContentFragment).webView).lastLoadedUrl)
    }

    @Test
    fun aPushMessageNotifiesFollowsItsLinkAndPlaysItsSoundUnlessMuted() {
        val controller = signedInMainScreen()
        val main = controller.get()
        // setupService creates the service and runs its onCreate.
        val service = Robolectric.setupService(AppMessagingService::class.java)
        service.onNewToken("device-token-1")
        // 1001 is the signed-in account whose token the gateway must now hold.
        waitFor("the device token at the gateway") { state.deviceToken(1001) == "device-token-1" }

        val audio = main.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager
        audio.setStreamVolume(android.media.AudioManager.STREAM_NOTIFICATION, 5, 0)
        // Gives every data source a default MediaInfo, so the shadow player can prepare any sound
        // the app picks.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Each push carries only a data payload: title, body, action and sound name.
        fun push(sound: String) = service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("title" to "Price alert", "body" to "EURUSD bid > 1.08600", "action" to "switch_to_alert", "sound" to sound)).build())
        push("newposition")
        // The idle runs the posted notification and the switch to the alerts screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val notifications = shadowOf(main.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertEquals("Price alert", shadowOf(notifications.last()).contentTitle.toString())
        assertTrue(main.currentFragment is AlertsFragment)
        // The adapter's target after the first push is kept as a reference for the muted case.
        val played = ViewHolderAdapter.instance!!.target
        assertTrue(played != null)

        // muted on the settings screen: the next message's sound does not play
        tapDrawerItem(main, TradingConfigMenu)
        waitFor("the settings screen") { (main.currentFragment as? SettingsFragment)?.view != null }
        (main.currentFragment as SettingsFragment).binding.switchMuteSounds.isChecked = true
        push("closeposition")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // assertSame compares identity, so any new target after the muted push fails.
        assertSame(played, ViewHolderAdapter.instance!!.target)

        // two in the tray, a mail link and then an eSouq link: a tap on the older opens the mail
        waitFor("the eSouq drawer item") { main.getBinding().slider.getDrawerItem(EsouqMenu) != null }
        // The pushes arrive in order, and the second one, "switch_to_trade", leaves the Souq
        // screen current.
        for ((title, action) in listOf("New mail" to "switch_to_mail", "eSouq" to "switch_to_trade")) {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("title" to title, "action" to action)).build())
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertTrue(main.currentFragment is SoukFragment)
        shadowOf(main.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .single { shadowOf(it).contentTitle.toString() == "New mail" }.contentIntent.send()
        // Delivering the intent that the notification's PendingIntent started runs onNewIntent on
        // the live activity, as the system would for a running screen.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        assertTrue(main.currentFragment is MailsFragment)
    }

    @Test
    fun theHomeScreenWidgetRefreshesWithoutASessionInMemoryAndShowsTheQuotedPrices() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // the home screen holds the widget before anyone signs in
        val id = widgets.createWidget(SymbolWidgetProvider::class.java, R.layout.symbol_widget)
        // getViewFor returns the widget's current views, so each call reads the latest update.
        fun widget(view: Int) = widgets.getViewFor(id).findViewById<View>(view)!!
        // no session at all: the gateway refuses the symbols, and the refresh still ends
        widget(R.id.refresh_button).performClick()
        // The "Updated " prefix marks the refresh as ended, even after the refusal.
        waitFor("the refused refresh to end") { (widget(R.id.lastUpdatedDate) as TextView).text.startsWith("Updated ") }
        assertEquals(View.VISIBLE, widget(R.id.refresh_button).visibility)
        // The visible refresh button and the hidden rotation view show that the spinner state was
        // reset.
        assertEquals(View.GONE, widget(R.id.refresh_button_rotation).visibility)

        // Signing in and then blanking the token and the symbol cache models a restarted process.
        // The widget's refresh must still end with symbols loaded.
        signedInMainScreen()
        // the app's process restarts: no session and no symbols in memory
        ApiService.token = ""
        SymbolRepository.symbols.clear()
        widget(R.id.refresh_button).performClick()
        waitFor("the symbols") { SymbolRepository.getSymbols().isNotEmpty() }
        assertEquals(View.VISIBLE, widget(R.id.refresh_button).visibility)
        assertEquals(View.GONE, widget(R.id.refresh_button_rotation).visibility)

        // the rows, as the home screen reads them
        val rows = Robolectric.setupService(SymbolWidgetService::class.java).onGetViewFactory(Intent())
        rows.onCreate()
        rows.onDataSetChanged()
        assertEquals(SymbolRepository.getSymbols().size, rows.count)
        // apply inflates the RemoteViews into a real view under a FrameLayout parent.
        val row = rows.getViewAt(0).apply(app, android.widget.FrameLayout(app))
        // XAUUSD at its seeded prices (2350.00 / 2350.50), with the account's 20-point spread on the ask
        assertEquals("XAUUSD", row.findViewById<TextView>(R.id.widget_symbol)!!.text.toString())
        assertEquals("2350.00", row.findViewById<TextView>(R.id.widget_bid)!!.text.toString())
        // The ask is the seeded 2350.50 plus a 20-point spread at 0.01 a point, which is 2350.70.
        assertEquals("2350.70", row.findViewById<TextView>(R.id.widget_ask)!!.text.toString())
    }

    @Test
    fun theMainScreenAsksForARatingAndAHighOneOpensTheStore() {
        val main = signedInMainScreen().get()
        // A depth-first search that returns the first RatingBar under a view, or null.
        fun stars(view: View): RatingBar? = when (view) {
            is RatingBar -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { stars(view.getChildAt(it)) }
            else -> null
        }
        // Only dialogs still showing and holding stars count, so dismissed dialogs are skipped.
        fun prompt() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && stars(it.window!!.decorView) != null }
        waitFor("the rating prompt") { prompt() != null }
        val rating = prompt() as AlertDialog
        stars(rating.window!!.decorView)!!.rating = 5f
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(rating.isShowing)
        var store = shadowOf(main).nextStartedActivity
        // Skips other started activities until the first ACTION_VIEW. If none is queued,
        // nextStartedActivity gives null and this line throws.
        while (store.action != Intent.ACTION_VIEW) store = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=" + main.packageName, store.dataString)
    }

    @Test
    fun analyticsStayOffWhenTheManifestGivesNoIds() {
        // The Facebook SDK must not have been initialised at any point in this process.
        assertFalse(com.facebook.FacebookSdk.isInitialized())
    }

    @Test
    fun theSeededNewerBuildIsForcedAndItsApkInstallsOnceDownloaded() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val downloads = app.getSystemService(DownloadManager::class.java)!!
        // the device: its download list already holds another app's download, and it lets this app
        // install packages
        downloads.enqueue(DownloadManager.Request(Uri.parse("https://elsewhere.example/file.pdf")))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)

        val main = gccMainScreen().get()
        // the GCC company forces its newer build: the prompt can't be put off
        val prompt = AppManager.getInstance().updateDialog!!
        assertTrue(prompt.isShowing)
        // A dialog that can't be cancelled and has no negative button leaves accepting as the only
        // way on.
        assertFalse(shadowOf(prompt as Dialog).isCancelable)
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // the broker's APK downloads; once done, its install opens
        val apk = shadowOf(downloads).getRequest(1)
        // The APK is fetched from the gateway's pages.
        assertEquals("http://127.0.0.1:${gateway.port()}/pages/arktrader.apk", shadowOf(apk).uri.toString())
        shadowOf(apk).status = DownloadManager.STATUS_SUCCESSFUL
        // Marking the request successful and broadcasting completion for id 1 imitates the
        // system's download manager, and the app's receiver reacts by opening the installer.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // This is the APK's MIME type, which the package installer handles.
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun withoutLeaveToInstallTheSettingsOpenAndTheApkInstallsOnceAllowed() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val screen = gccMainScreen()
        // Accepts the forced update at once. downloadId is read from AppManager instead of
        // assuming an id.
        AppManager.getInstance().updateDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val apk = AppManager.getInstance().downloadId
        // The inner shadowOf gives the download manager's shadow. Its getRequest returns the
        // request, whose own shadow lets the status be set.
        shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(apk)).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, apk))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the device does not let the app install packages: its settings for that open
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        // the user allows it there and comes back: the install opens
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Going through pause, stop, restart and resume models leaving for the settings and
        // returning. The resume finds installs allowed and opens the install.
        screen.pause().stop().restart().resume()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }
}
