package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.data.repository.LoginRepository
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.osensetrader.osensetrader.R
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
import org.robolectric.shadows.ShadowAlertDialog
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import stubs.gateway.LocalServerEntry
import unnamed.ApiService
import unnamed.MailBadgeMenu
import unnamed.MailRepository
import unnamed.MailsFragment
import unnamed.MailsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Internal mail against the gateway stand-in: from the inbox in the drawer a mail written to one of
 * the company's departments reaches its members, one of whom reads it, replies and deletes it; and
 * the inbox's period and unread count. The gateway's seed gives demo a welcome mail (unread, a day
 * old), a statement mail (read, 10 days old) and a notice older than the inbox's 3000 days.
 */
@RunWith(RobolectricTestRunner::class)
class MailTest {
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

    /** Signs in through the app's client, as GatewayTest does. */
    private fun signIn(user: String, password: String) {
        val reply = ApiService.api.login(DataModel.LoginInRequestModel(user, password, LocalServerEntry.COMPANY_NAME, "Android")).execute()
        assertEquals(200, reply.code())
        LoginRepository.handleResponse(reply)
    }

    private fun daysAgo(days: Int) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(System.currentTimeMillis() - days * 86_400_000L))

    /** The signed-in user's mails as the gateway now keeps them, by subject, read or not. */
    private fun atGateway() = ApiService.api.getMails(daysAgo(3000), daysAgo(-1)).execute().body()!!.data
        .associate { it.mailSubject to it.mailRead }

    @Test
    fun aMailToADepartmentReachesItsMembersAndIsReadRepliedToAndDeleted() {
        // demo opens the inbox from the drawer
        val main = signInToMainScreen().get()
        tapDrawerItem(main, MailBadgeMenu)
        val inbox = { main.currentFragment as MailsFragment }
        // the subjects the list shows (the screen shows the first rows of them)
        fun rows() = if (inbox().view == null) emptyList() else inbox().adapter.filteredItems.map { (it as Mail).mailSubject }
        waitFor("the inbox") { rows().isNotEmpty() }
        assertEquals(listOf("Welcome to ArkTrader", "October statement"), rows())
        assertEquals("1", main.drawerManager.mailSideItem.badge?.textString.toString())

        // and writes to Dealing, whose members are otpuser and demo
        inbox().requireView().findViewById<View>(R.id.btn_new_mail)!!.performClick()
        val composer = Robolectric.buildActivity(MailComposerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val spinner = composer.binding.mailDepartments
        assertEquals(listOf("Support", "Dealing"), (1 until spinner.count).map { spinner.getItemAtPosition(it) })
        assertEquals("", composer.binding.subjectInput.text.toString())
        spinner.setSelection(2)
        waitFor("the department's members") { composer.binding.recipientsInput.text.toString() == "otpuser,demo" }
        composer.binding.subjectInput.setText("Withdrawal")
        composer.binding.contentInput.setText("Please call me <today>")
        composer.binding.btnSend.performClick()
        waitFor("the composer to close") { composer.isFinishing }

        // the inbox, opened again, has it
        tapDrawerItem(main, MailBadgeMenu)
        waitFor("the new mail") { rows().size == 3 }
        assertEquals(listOf("Withdrawal", "Welcome to ArkTrader", "October statement"), rows())
        assertEquals("2", main.drawerManager.mailSideItem.badge?.textString.toString())

        // a tap on the new mail opens it; opening marks it read at the gateway
        val list = inbox().binding.rvMails
        assertEquals("Withdrawal", list.getChildAt(0).findViewById<TextView>(R.id.tv_subject)!!.text.toString())
        val row = list.getChildAt(0)
        val at = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        }
        waitFor("the mail to open") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(null, shadowOf(main).nextStartedActivity)
        val read = Robolectric.buildActivity(ReadMailActivity::class.java, intent).setup().get()
        assertEquals("demo", read.findViewById<TextView>(R.id.tvFrom)!!.text.toString())
        waitFor("the read mark") { MailRepository.unreadCount == 1 }
        assertEquals("1", main.drawerManager.mailSideItem.badge?.textString.toString())
        assertEquals(true, atGateway()["Withdrawal"])

        // a reply goes to the sender under the subject
        shadowOf(read).clickMenuItem(R.id.reply_mail)
        val reply = Robolectric.buildActivity(MailComposerActivity::class.java, shadowOf(read).nextStartedActivity).setup().get()
        assertEquals("demo", reply.binding.recipientsInput.text.toString())
        assertEquals("RE:Withdrawal", reply.binding.subjectInput.text.toString())

        // deleting it, once confirmed, takes it from the inbox and the gateway
        shadowOf(read).clickMenuItem(R.id.delete_mail)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the mail screen to close") { read.isFinishing }
        waitFor("the inbox without it") { rows() == listOf("Welcome to ArkTrader", "October statement") }
        assertFalse(atGateway().containsKey("Withdrawal"))
    }

    @Test
    fun theInboxCoversItsPeriodAndCountsTheUnread() {
        signIn("demo", "demo123")
        val inbox = MailsViewModel()
        fun subjects() = inbox.mails.value.orEmpty().map { it.mailSubject }
        waitFor("the inbox") { subjects().isNotEmpty() }
        // the notice older than the last 3000 days is not in the inbox
        assertEquals(listOf("Welcome to ArkTrader", "October statement"), subjects())
        assertEquals(1, MailRepository.unreadCount)

        MailRepository.load(daysAgo(15), daysAgo(5))
        waitFor("the narrower period") { subjects() == listOf("October statement") }
        assertEquals(0, MailRepository.unreadCount)
        assertTrue(inbox.mails.value!!.single().mailRead)
    }
}
