package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.model.CustomButton
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.lanredor.arktrader.view.fragment.WebViewActivity
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import unnamed.AppUtils
import com.lanredor.arktrader.data.AppManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.lanredor.arktrader.utils.fivestarsdialog.FiveStarsDialog
import android.appwidget.AppWidgetManager
import com.lanredor.arktrader.data.repository.SymbolRepository
import com.lanredor.arktrader.utils.SymbolWidgetService
import com.lanredor.arktrader.view.fragment.SymbolWidgetProvider
import com.osensetrader.osensetrader.R
import unnamed.AccountStatementMenu
import unnamed.SideDrawerItem
import com.mikepenz.materialdrawer.util.addItems
import unnamed.ViewHolderAdapter
import com.lanredor.arktrader.data.AppMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.CalendarFragment
import unnamed.CrmMenu
import unnamed.EconomicCalendarMenu
import unnamed.EducationCenterMenu
import unnamed.MarketNewsMenu
import unnamed.NewsFragment
import unnamed.PlaylistFragment
import unnamed.ServerRepository
import unnamed.SupportMenu
import unnamed.WebContentFragment
import unnamed.WebPageFragment

/**
 * The news tab, the economic calendar, the education centre and the broker's links, each opened
 * from its drawer item of the signed-in main screen against the gateway stand-in; and push messages,
 * handed to the app's messaging service as Firebase hands them.
 */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @Before
    fun start() {
        startLocalGateway(gateway)
    }

    @After
    fun stop() {
        gateway.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    private fun signedInMainScreen(): ActivityController<MainActivity> {
        return signInToMainScreen()
    }

    /** The first activity started from the given one whose class is cls. */
    private fun started(from: android.app.Activity, cls: Class<*>): Intent {
        var intent = shadowOf(from).nextStartedActivity
        while (intent != null && intent.component?.className != cls.name) intent = shadowOf(from).nextStartedActivity
        return intent!!
    }

    private fun rows(list: RecyclerView): List<View> {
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
        waitFor("the feed's articles") { detail.mAdapter.itemCount == 2 }
        assertEquals(View.GONE, detail.binding.progress.visibility)
        val first = rows(detail.binding.newsList)[0] as TextView
        assertEquals("Gold edges higher as the dollar eases", first.text.toString())
        first.performClick()
        val article = started(detail, NewsWebViewActivity::class.java)
        assertEquals("https://news.example/markets/gold-edges-higher", article.getStringExtra("url"))
        assertEquals("Market News", article.getStringExtra("from"))
    }

    @Test
    fun theCalendarShowsTheEventsFromThePickedDay() {
        val main = signedInMainScreen().get()
        tapDrawerItem(main, EconomicCalendarMenu)
        waitFor("the calendar") { (main.currentFragment as CalendarFragment).view != null }
        val calendar = main.currentFragment as CalendarFragment
        calendar.fromView.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, 11, 10)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val web = shadowOf(calendar.webView)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith("apigateway/news/api/v1/calendar?from=2026-12-10"))
        // the page as the WebView asks for it, with the session's token
        val request = Request.Builder().url(web.lastLoadedUrl)
        web.lastAdditionalHttpHeaders.forEach { (k, v) -> request.header(k, v) }
        val page = okhttp3.OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("CPI m/m"))
        assertFalse(page.contains("Nonfarm Payrolls"))
    }

    @Test
    fun theEducationCentrePlaysAVideoFromThePlaylist() {
        val main = signedInMainScreen().get()
        tapDrawerItem(main, EducationCenterMenu)
        val playlist = main.currentFragment as PlaylistFragment
        waitFor("the playlist") { playlist.items.size == 2 }
        val row = rows(playlist.list)[0]
        assertEquals("Opening your first trade", row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        row.performClick()
        val video = started(main, VideoPlayerActivity::class.java)
        assertEquals("https://www.youtube.com/watch?v=abc123XYZ00", video.getStringExtra("video_url"))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, video).setup().get()
        assertEquals("Opening your first trade", player.binding.title.text.toString())
    }

    @Test
    fun supportCrmAndCustomButtonsOpenTheirPages() {
        val main = signedInMainScreen().get()
        val server = ServerRepository.currentServer
        server.supportURLAndroid = "https://support.example/help"
        server.crmURL = "crm.example/portal"
        server.customButtons = arrayListOf(CustomButton(1, "Promotions", "https://promo.example/", true),
            CustomButton(2, "Academy", "https://academy.example/", false))
        main.drawerManager.rebuildCustomButtons()

        tapDrawerItem(main, SupportMenu)
        assertEquals("https://support.example/help", started(main, WebViewActivity::class.java).getStringExtra("url"))
        tapDrawerItem(main, CrmMenu)
        waitFor("the CRM page") { (main.currentFragment as? WebPageFragment)?.view != null }
        assertEquals("http://crm.example/portal", shadowOf((main.currentFragment as WebPageFragment).webView).lastLoadedUrl)
        tapDrawerItem(main, 10_000L)
        assertEquals("https://promo.example/", shadowOf(main).nextStartedActivity.dataString)
        tapDrawerItem(main, 10_001L)
        waitFor("the custom page") { (main.currentFragment as? WebContentFragment)?.view != null }
        assertEquals("https://academy.example/", shadowOf((main.currentFragment as WebContentFragment).webView).lastLoadedUrl)
    }

    @Test
    fun aPushMessageNotifiesFollowsItsLinkAndPlaysItsSoundUnlessMuted() {
        val main = signedInMainScreen().get()
        // the statement item, as the drawer lists it for a signed-in account
        main.getBinding().slider.addItems(SideDrawerItem().apply { identifier = AccountStatementMenu })
        val service = Robolectric.setupService(AppMessagingService::class.java)
        service.onNewToken("device-token-1")
        waitFor("the device token at the gateway") { state.deviceToken(1001) == "device-token-1" }

        val audio = main.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager
        audio.setStreamVolume(android.media.AudioManager.STREAM_NOTIFICATION, 5, 0)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        fun push(sound: String) = service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("title" to "Order filled", "body" to "EURUSD buy 1", "action" to "switch_to_history", "sound" to sound)).build())
        push("newposition")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val notifications = shadowOf(main.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertEquals("Order filled", shadowOf(notifications.last()).contentTitle.toString())
        assertEquals(MainActivity.SCREEN_STATEMENTS, MainActivity.currentScreen)
        assertTrue(ViewHolderAdapter.instance!!.target != null)

        AppUtils.getPrefs().push("isMuteSounds", true)
        ViewHolderAdapter.instance = null
        push("closeposition")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, ViewHolderAdapter.instance!!.target)
    }

    @Test
    fun theHomeScreenWidgetListsSymbolsWithPricesAndRefreshes() {
        signedInMainScreen()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SymbolWidgetProvider::class.java, R.layout.symbol_widget)
        SymbolWidgetProvider().onReceive(app, Intent("REFRESH_WIDGET_ACTION").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        waitFor("the refresh") { AppUtils.getPrefs().pull("WIDGET_LAST_UPDATED", 0L) > 0L }
        val widget = widgets.getViewFor(id)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.refresh_button)!!.visibility)
        assertTrue(widget.findViewById<TextView>(R.id.lastUpdatedDate)!!.text.startsWith("Updated "))

        val rows = Robolectric.setupService(SymbolWidgetService::class.java).onGetViewFactory(Intent())
        rows.onCreate()
        rows.onDataSetChanged()
        val symbol = SymbolRepository.getSymbols().first()
        assertEquals(SymbolRepository.getSymbols().size, rows.count)
        val row = rows.getViewAt(0).apply(app, android.widget.FrameLayout(app))
        assertEquals(symbol.name, row.findViewById<TextView>(R.id.widget_symbol)!!.text.toString())
        assertEquals(symbol.formatPrice(symbol.bid), row.findViewById<TextView>(R.id.widget_bid)!!.text.toString())
    }

    @Test
    fun theRatingDialogOpensTheStoreForHighRatingsAndAFeedbackMailForLowOnes() {
        val main = signedInMainScreen().get()
        val rating = FiveStarsDialog(main)
        rating.scheduleShow()
        waitFor("the rating dialog") { rating.dialog?.isShowing == true }
        rating.ratingBar.rating = 5f
        rating.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        var store = shadowOf(main).nextStartedActivity
        while (store.action != Intent.ACTION_VIEW) store = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=" + main.packageName, store.dataString)

        rating.ratingBar.rating = 2f
        rating.onClick(rating.dialog, DialogInterface.BUTTON_POSITIVE)
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun analyticsStayOffWhenTheManifestGivesNoIds() {
        assertFalse(com.facebook.FacebookSdk.isInitialized())
    }

    @Test
    fun aNewerBuildIsOfferedThroughPlayOrTheBrokersApk() {
        val main = signedInMainScreen().get()
        val updates = AppManager.getInstance()
        val play = FakeAppUpdateManager(main).apply { setUpdateAvailable(999_999) }
        updates.updateManager = play
        ServerRepository.currentServer.androidBuild = "999999"
        // without the broker's APK, Play's update
        ServerRepository.currentServer.androidURL = ""
        updates.checkForUpdate(main)
        updates.updateDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(play.isConfirmationDialogVisible)

        ServerRepository.currentServer.androidURL = "https://downloads.example/app.apk"
        updates.checkForUpdate(main)
        updates.updateDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val downloads = shadowOf(main.getSystemService(android.app.DownloadManager::class.java))
        assertEquals("https://downloads.example/app.apk", shadowOf(downloads.getRequest(0)).uri.toString())
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).registeredReceivers.any { it.broadcastReceiver === updates.downloadReceiver })
    }
}
