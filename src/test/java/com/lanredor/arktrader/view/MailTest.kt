package com.lanredor.arktrader.view

import com.lanredor.arktrader.tapDrawerItem
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.lanredor.arktrader.data.model.Mail
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.LocalGatewayRule
import com.osensetrader.osensetrader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.gateway.GatewayServer
import stubs.gateway.GatewayState
import unnamed.ApiService
import unnamed.MailBadgeMenu
import unnamed.MailRepository
import unnamed.MailsFragment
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

    @get:Rule
    val localGateway = LocalGatewayRule(gateway)

    private fun waitFor(what: String, done: () -> Boolean) = com.lanredor.arktrader.waitFor(what, 15_000, done)

    private fun daysAgo(days: Int) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(System.currentTimeMillis() - days * 86_400_000L))

    /** The drawer's unread badge. */
    private fun badge(main: MainActivity) = main.drawerManager.mailSideItem.badge?.textString?.toString()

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
        assertEquals("1", badge(main))

        // and writes to Dealing, whose members are otpuser and demo
        inbox().requireView().findViewById<View>(R.id.btn_new_mail)!!.performClick()
        val composer = Robolectric.buildActivity(MailComposerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val spinner = composer.binding.mailDepartments
        assertEquals(listOf("Support", "Dealing"), (1 until spinner.count).map { spinner.getItemAtPosition(it) })
        assertEquals("", composer.binding.subjectInput.text.toString())
        // a user the gateway does not know is refused with its message
        composer.binding.recipientsInput.setText("nobody")
        composer.binding.subjectInput.setText("Withdrawal")
        composer.binding.contentInput.setText("Q&A <A.T.> DOCTYPE Hi 😀")
        composer.binding.btnSend.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Recipient nobody not found", ShadowToast.getTextOfLatestToast())
        spinner.setSelection(2)
        waitFor("the department's members") { composer.binding.recipientsInput.text.toString() == "otpuser,demo" }
        composer.binding.btnSend.performClick()
        waitFor("the composer to close") { composer.isFinishing }

        // the inbox has it at once
        waitFor("the new mail") { rows().size == 3 }
        assertEquals(listOf("Withdrawal", "Welcome to ArkTrader", "October statement"), rows())
        assertEquals("2", badge(main))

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
        assertEquals("1", badge(main))
        assertEquals(true, atGateway()["Withdrawal"])

        // a reply goes to the sender under the subject, quoting the text of the mail
        shadowOf(read).clickMenuItem(R.id.reply_mail)
        val reply = Robolectric.buildActivity(MailComposerActivity::class.java, shadowOf(read).nextStartedActivity).setup().get()
        assertEquals("demo", reply.binding.recipientsInput.text.toString())
        assertEquals("RE:Withdrawal", reply.binding.subjectInput.text.toString())
        assertTrue(reply.binding.contentInput.text.toString().endsWith("-----Original Body-----\n\n\nQ&A <A.T.> DOCTYPE Hi 😀"))
        // sent, it reaches demo's inbox, which loads again
        reply.binding.btnSend.performClick()
        waitFor("the reply in the inbox") { rows().size == 4 }

        // deleting it, once confirmed, takes it from the inbox and the gateway
        shadowOf(read).clickMenuItem(R.id.delete_mail)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the mail screen to close") { read.isFinishing }
        waitFor("the inbox without it") { rows() == listOf("RE:Withdrawal", "Welcome to ArkTrader", "October statement") }
        assertFalse(atGateway().containsKey("Withdrawal"))
    }


    @Test
    fun theBadgeCountsTheUnreadFromTheSignInAndARowTurnsReadOrUnread() {
        // the badge counts the unread welcome mail before the inbox is opened
        val main = signInToMainScreen().get()
        waitFor("the badge") { badge(main) == "1" }

        // a long press on a read mail offers to mark it unread
        tapDrawerItem(main, MailBadgeMenu)
        val list = { (main.currentFragment as MailsFragment).binding.rvMails }
        waitFor("the inbox") { list().childCount == 2 }
        val row = (0 until list().childCount).map { list().getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_subject)!!.text == "October statement" }
        assertTrue(row.performLongClick())
        fun texts(v: View): List<TextView> = if (v is TextView) listOf(v)
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        texts(ShadowDialog.getLatestDialog().window!!.decorView).single { it.text == main.getString(R.string.mail_mark_unread) }.performClick()
        waitFor("the badge with it") { badge(main) == "2" }
        assertEquals(false, atGateway()["October statement"])
    }
}
