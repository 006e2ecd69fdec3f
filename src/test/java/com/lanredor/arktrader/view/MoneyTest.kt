package com.lanredor.arktrader.view

import com.lanredor.arktrader.gccMainScreen
import com.lanredor.arktrader.typeAndLogIn
import com.lanredor.arktrader.tapDrawerItem
import android.app.Activity
import com.mikepenz.materialdrawer.util.getDrawerItem
import android.app.Dialog
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.jaredrummler.materialspinner.MaterialSpinner
import org.robolectric.shadows.ShadowToast
import stubs.gateway.LocalServerEntry
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.signInToMainScreen
import com.lanredor.arktrader.startLocalGateway
import com.lanredor.arktrader.view.fragment.DepositFragment
import com.osensetrader.osensetrader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import unnamed.CashDeliveryMenu
import unnamed.CashRequestApi
import unnamed.CashRequestFragment
import unnamed.CreditLoanFragment
import unnamed.DepositMenu
import unnamed.DepositRequestApi
import unnamed.DepositRequestMenu
import unnamed.LoanRequestApi
import unnamed.LoanRequestMenu
import unnamed.ServerAction
import unnamed.ServerRepository
import unnamed.TransferMenu
import unnamed.TransferMoneyFragment
import unnamed.WithdrawFragment
import unnamed.WithdrawMenu

/**
 * Money through the app's screens against the gateway stand-in: cash (withdraw) requests, deposit
 * requests, the online deposit and withdraw pages, transfers and credit loans, each opened from
 * its drawer item.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    private val state = GatewayState.fromSeed()
    private val gateway = GatewayServer(state, "/api/")

    @Before
    fun start() {
        // Each test starts as a new process would: the session and the loaded requests of an
        // earlier test in this JVM are forgotten.
        UserRepository.clearSession()
        AppContext.getInstance().apply {
            moneyTransferEnabled = false; positionTransferEnabled = false; loanLimit = 0.0; netDeals = emptyList()
        }
        CashRequestApi.pendingList.clear()
        CashRequestApi.flag = false
        DepositRequestApi.requests.clear()
        DepositRequestApi.loaded = false
        LoanRequestApi.loans.clear()
        LoanRequestApi.loaded = false
        // and so are the companies it listed (with its gateway's address) and a symbol load it left
        // unanswered, which would keep this test's main screen from loading its own
        ServerRepository.getInstance().servers.clear()
        com.lanredor.arktrader.data.repository.SymbolRepository.activeCall = null
        startLocalGateway(gateway)
    }

    @After
    fun stop() {
        gateway.stop()
    }

    /** Waits as the other tests do; a time-out names the message of the dialog shown last. */
    private fun waitFor(what: String, done: () -> Boolean) = try {
        com.lanredor.arktrader.waitFor(what, 15_000, done)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; the dialog shown last: ${latestMessage()}", e)
    }

    /** Signs in as demo; the main screen. */
    private fun signedInMainScreen(): ActivityController<MainActivity> {
        return signInToMainScreen()
    }

    /** Opens a drawer item's screen. */
    private fun open(main: ActivityController<MainActivity>, item: Long) {
        // the item is in the drawer when the account's settings from the login allow its job
        waitFor("drawer item $item") { main.get().getBinding().slider.getDrawerItem(item) != null }
        tapDrawerItem(main.get(), item)
    }

    /** Picks a spinner's item as a user does: opens its list and taps the row (the list leaves out the selected item). */
    private fun pick(spinner: MaterialSpinner, index: Int) {
        spinner.expand()
        spinner.listView.performItemClick(null, if (index > spinner.selectedIndex) index - 1 else index, 0)
    }

    /** The list's first row, once it is laid out. */
    private fun firstRow(main: ActivityController<MainActivity>): View {
        val list = main.get().currentFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_requests)!!
        waitFor("the first row") { list.childCount > 0 }
        return list.getChildAt(0)
    }

    /** Taps a view of the current screen that starts another activity; that activity, set up. */
    private fun <T : Activity> startFrom(main: ActivityController<MainActivity>, view: View, type: Class<T>): ActivityController<T> {
        view.performClick()
        main.pause()
        return Robolectric.buildActivity(type, shadowOf(main.get()).nextStartedActivity).setup()
    }

    /** Waits for the form to close after the gateway took it; the main screen comes back. */
    private fun backToMain(main: ActivityController<MainActivity>, form: ActivityController<*>) {
        waitFor("the form to close") { form.get().isFinishing }
        form.pause().stop().destroy()
        main.resume()
    }

    /** The message of the dialog shown last (the app's own and AppCompat's alert dialogs). */
    private fun latestMessage(): String = when (val d: Dialog? = ShadowDialog.getLatestDialog()) {
        is android.app.AlertDialog -> shadowOf(d).message.toString()
        null -> ""
        else -> d.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
    }

    private fun balance(userId: Int) = state.standing(userId).get("balance").asDouble

    private fun rows(main: ActivityController<MainActivity>) =
        main.get().currentFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_requests)!!.adapter!!.itemCount

    @Test
    fun aCashRequestIsAddedWithinTheWithdrawableAmountAndDeleted() {
        val main = signedInMainScreen()
        open(main, CashDeliveryMenu)
        val list = main.get().currentFragment as CashRequestFragment
        waitFor("the cash requests") { CashRequestApi.flag }

        val form = startFrom(main, list.requireView().findViewById(R.id.tv_add)!!, AddCashRequestActivity::class.java)
        val b = form.get().binding
        // the form's labels and its button carry words
        for (id in listOf(R.id.tv_amount_label, R.id.tv_withdrawal_method_label, R.id.tvComment, R.id.tv_second_password_label, R.id.bSubmit))
            assertTrue(form.get().findViewById<TextView>(id)!!.text.isNotBlank())
        waitFor("the branches") { b.spinnerBranch.getItems<Any>()?.size == 2 }
        // demo has 10000 balance and 500 credit, and a position holding margin
        b.etAmount.setText("20000")
        b.etSecondPwd.setText("demo123")
        b.bSubmit.performClick()
        // the gateway's message, not its answer's JSON
        waitFor("the refusal") { latestMessage().contains("Amount exceeds the withdrawable balance") }
        assertEquals("Amount exceeds the withdrawable balance", latestMessage())
        b.etAmount.setText("100")
        b.etSecondPwd.setText("wrong")
        b.bSubmit.performClick()
        waitFor("the password refusal") { latestMessage().contains("second password is invalid") }
        assertEquals("second password is invalid", latestMessage())
        // an amount typed with a thousands separator is sent as its number
        b.etAmount.setText("1,000")
        b.etSecondPwd.setText("demo123")
        b.bSubmit.performClick()
        backToMain(main, form)

        waitFor("the new request loaded") { CashRequestApi.pendingList.size == 1 }
        waitFor("the new request in the list") { rows(main) == 1 }
        val request = CashRequestApi.pendingList.single()
        assertEquals(1000.0, request.amount, 0.0)
        assertEquals(1, request.status)

        // checked and deleted from the list's header
        firstRow(main).findViewById<CheckBox>(R.id.check_box)!!.performClick()
        assertTrue(request.isChecked)
        list.binding.primaryButton.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the list without it") { CashRequestApi.pendingList.isEmpty() && rows(main) == 0 }
    }

    @Test
    fun anAccountWithTwoFactorSignInSendsItsCashRequestWithTheCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        typeAndLogIn(login, "otpuser", "otp123")
        waitFor("the sign-in code dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.codeInput) != null }
        ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.codeInput)!!.setText("246810")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitButton)!!.performClick()
        waitFor("the main screen") { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        open(main, CashDeliveryMenu)
        val list = main.get().currentFragment as CashRequestFragment
        val form = startFrom(main, list.requireView().findViewById(R.id.tv_add)!!, AddCashRequestActivity::class.java)
        val b = form.get().binding
        waitFor("the branches") { b.spinnerBranch.getItems<Any>()?.size == 2 }
        b.etAmount.setText("50")
        b.etSecondPwd.setText("otp123")
        b.bSubmit.performClick()

        // the gateway asks for the code: the code dialog sends the request again with it
        waitFor("the withdraw code dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.codeInput) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // "Resend code" asks the gateway to send the code again, which it does without a refusal
        val buttons = dialog.findViewById<View>(R.id.submitButton)!!.parent as ViewGroup
        (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .single { it is Button && it.text == form.get().getString(R.string.resend_token) }.performClick()
        val loading = ShadowDialog.getLatestDialog()
        waitFor("the resend's answer") { !loading.isShowing }
        assertNotEquals("Not found", latestMessage())
        dialog.findViewById<android.widget.EditText>(R.id.codeInput)!!.setText("111111")
        dialog.findViewById<View>(R.id.submitButton)!!.performClick()
        waitFor("the wrong code refused") { latestMessage().contains("Invalid OTP") }
        assertEquals("Invalid OTP", latestMessage())
        dialog.findViewById<android.widget.EditText>(R.id.codeInput)!!.setText("246810")
        dialog.findViewById<View>(R.id.submitButton)!!.performClick()
        backToMain(main, form)
        waitFor("the new request loaded") { CashRequestApi.pendingList.singleOrNull()?.amount == 50.0 }
    }

    @Test
    fun aDepositRequestIsAddedAndUpdatedWithTheChosenBank() {
        val main = signedInMainScreen()
        open(main, DepositRequestMenu)
        val list = main.get().currentFragment as ServerAction
        waitFor("the deposit requests") { DepositRequestApi.loaded }

        val form = startFrom(main, list.requireView().findViewById(R.id.tv_add)!!, AddDepositRequestActivity::class.java)
        val b = form.get().binding
        pick(b.bankSpinner, 1)
        assertTrue(b.bankDetailsText.text.startsWith("Second Bank"))
        b.detailsButton.performClick()
        assertEquals(form.get().getString(R.string.error_req_deposit_amount), ShadowToast.getTextOfLatestToast())
        // the gateway refuses a zero amount: its message is shown, not its answer's JSON
        b.amountInput.setText("0")
        b.detailsButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != form.get().getString(R.string.error_req_deposit_amount) }
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast())
        b.amountInput.setText("250")
        b.commentInput.setText("wire of today")
        b.detailsButton.performClick()
        backToMain(main, form)
        waitFor("the new request") { rows(main) == 1 }
        assertEquals(2, DepositRequestApi.requests.single().bankId)

        // a tap on the row opens its options; update opens it in the form
        firstRow(main).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_update)!!.performClick()
        main.pause()
        val update = Robolectric.buildActivity(AddDepositRequestActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        assertEquals("250.0", update.get().binding.amountInput.text.toString())
        update.get().binding.amountInput.setText("300")
        update.get().binding.detailsButton.performClick()
        backToMain(main, update)
        waitFor("the updated request") { DepositRequestApi.requests.singleOrNull()?.amount == 300.0 }
        assertEquals("wire of today", DepositRequestApi.requests.single().comment)

        // and delete, once confirmed, deletes it
        firstRow(main).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the list without it") { DepositRequestApi.requests.isEmpty() && rows(main) == 0 }
    }

    @Test
    fun theOnlinePagesLoadTheServersUrls() {
        // the online deposit and withdraw pages are the GCC company's
        val main = gccMainScreen()
        open(main, DepositMenu)
        val deposit = main.get().currentFragment as DepositFragment
        assertEquals(ServerRepository.currentServer.onlineDepositURL, shadowOf(deposit.binding.webView).lastLoadedUrl)
        assertTrue(shadowOf(deposit.binding.webView).lastLoadedUrl.endsWith("/pages/deposit.html"))

        open(main, WithdrawMenu)
        val withdraw = main.get().currentFragment as WithdrawFragment
        assertTrue(shadowOf(withdraw.binding.webView).lastLoadedUrl.endsWith("/pages/withdraw.html"))
    }

    @Test
    fun aMoneyTransferMovesTheBalanceBetweenBothAccounts() {
        val main = signedInMainScreen()
        // the transfer screen's title replaces the one the screen before it left
        open(main, DepositRequestMenu)
        open(main, TransferMenu)
        assertEquals(main.get().getString(R.string.transfer_m_p), main.get().title)
        val screen = main.get().currentFragment as TransferMoneyFragment
        val b = screen.binding
        // the labels, the balance and credit choices and the button carry words
        for (id in listOf(R.id.tv_senderLbl, R.id.tv_receiverLbl, R.id.rBalance, R.id.rCredit, R.id.tvAmount, R.id.tvComment, R.id.tv_password, R.id.bSubmit))
            assertTrue(screen.requireView().findViewById<TextView>(id)!!.text.isNotBlank())
        // the max-transfer tip belongs to the money tab: hidden on the position tab, back on money
        assertEquals(View.VISIBLE, b.tvMaxTransfer.visibility)
        b.tabTransferOption.getTabAt(1)!!.select()
        assertEquals(View.GONE, b.tvMaxTransfer.visibility)
        b.tabTransferOption.getTabAt(0)!!.select()
        assertEquals(View.VISIBLE, b.tvMaxTransfer.visibility)
        b.etReceiver.setText("1002")
        b.etAmount.setText("100")
        b.etPassword.setText("wrong")
        b.bSubmit.performClick()
        waitFor("the password refusal") { latestMessage() == screen.getString(R.string.second_password_invalid) }

        b.etPassword.setText("demo123")
        b.bSubmit.performClick()
        waitFor("the transfer") { balance(1002) == 2600.0 }
        assertEquals(9900.0, balance(1001), 0.0)
        // the gateway's "done successfully" clears the form
        waitFor("the cleared form") { b.etReceiver.text.isNullOrEmpty() && b.etPassword.text.isNullOrEmpty() }

        // more than demo has is refused and moves nothing
        b.etReceiver.setText("1002")
        b.etPassword.setText("demo123")
        b.etAmount.setText("50000")
        b.bSubmit.performClick()
        waitFor("the balance refusal") { latestMessage().contains("Insufficient balance") }
        assertEquals(9900.0, balance(1001), 0.0)
    }

    @Test
    fun aPositionTransferMovesPartOfANetDealToTheOtherAccount() {
        val main = signedInMainScreen()
        // the main screen loads the account's positions with its standing
        waitFor("the account's net deals") { AppContext.getInstance().netDeals.isNotEmpty() }
        open(main, TransferMenu)
        val screen = main.get().currentFragment as TransferMoneyFragment
        val b = screen.binding
        b.tabTransferOption.getTabAt(1)!!.select()
        // the position tab shows the deal picker with demo's XAUUSD buy of 2
        assertEquals(View.VISIBLE, b.cardPosition.visibility)
        assertEquals("XAUUSD, Buy 2.0", b.spPosition.text.toString())
        b.etReceiver.setText("1002")
        b.etAmount.setText("0.5")
        b.etPassword.setText("demo123")
        b.bSubmit.performClick()
        waitFor("the moved part") { state.positions(1002).size == 1 }
        // demo's XAUUSD buy of 2 keeps the rest, which the picker shows
        assertEquals(1, state.positions(1001).size)
        waitFor("the picker's rest") { b.spPosition.text.toString() == "XAUUSD, Buy 1.5" }
    }

    @Test
    fun aCreditLoanIsRequestedWithinTheLoanLimit() {
        val main = signedInMainScreen()
        open(main, LoanRequestMenu)
        val list = main.get().currentFragment as CreditLoanFragment
        waitFor("the loans") { LoanRequestApi.loaded }

        val form = startFrom(main, list.requireView().findViewById(R.id.tv_add)!!, AddLoanRequestActivity::class.java)
        waitFor("the branches") { form.get().spinnerBranch.getItems<Any>()?.size == 2 }
        form.get().etAmount.setText("6000")
        form.get().findViewById<View>(R.id.bSubmit)!!.performClick()
        waitFor("the refusal") { latestMessage().contains("Amount exceeds the loan limit") }
        assertEquals("Amount exceeds the loan limit", latestMessage())
        form.get().etAmount.setText("3000")
        form.get().findViewById<View>(R.id.bSubmit)!!.performClick()
        backToMain(main, form)
        waitFor("the new loan") { rows(main) == 1 }
        assertEquals(3000.0, LoanRequestApi.loans.single().amount, 0.0)

        // a second loan may only take what is left of the limit
        val second = startFrom(main, list.requireView().findViewById(R.id.tv_add)!!, AddLoanRequestActivity::class.java)
        second.get().etAmount.setText("2500")
        second.get().findViewById<View>(R.id.bSubmit)!!.performClick()
        waitFor("the refusal") { latestMessage().contains("Amount exceeds the loan limit") }
    }
}
