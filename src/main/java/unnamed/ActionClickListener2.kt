/*
 * Turns a button click into one of many screen actions, picked by the action number fixed when the
 * listener is built. The actions copy bank details, check and send password changes, profile edits
 * and mail, check out the shopping cart or turn it into market orders, toggle password visibility,
 * load mail over a date range, open a phone-verification dialog, or close dialogs. Several
 * branches read shared state (SoukCart.cartItems, BranchRepository, AppSession.instance) and may
 * set flags on the session before a request goes out. Network work is queued on the API and handed
 * to a callback object built from the target and a number, so each branch ends once the request is
 * queued.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog as PopupDialog
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.Bank
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.model.response.BaseResponse
import com.lanredor.arktrader.data.model.response.NewMailResponse
import com.lanredor.arktrader.view.AddDepositRequestActivity
import com.lanredor.arktrader.view.ChangePasswordActivity
import com.lanredor.arktrader.view.ChangePasswordCallback
import com.lanredor.arktrader.view.ESoukCartActivity
import com.lanredor.arktrader.view.MailComposerActivity
import com.lanredor.arktrader.view.ProfileActivity
import com.lanredor.arktrader.view.RegisterActivity
import com.lanredor.arktrader.view.fragment.UserListDialogFragment
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.textfield.TextInputLayout
import com.osensetrader.osensetrader.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import retrofit2.Callback

/**
 * Dispatches a click to one of many targets chosen by action. Each branch casts target to the type
 * it expects, so a mismatched pair throws ClassCastException. Any action not listed falls through
 * to cancelling a dialog.
 */
class ActionClickListener2(
    val target: Any,
    val action:Int
): View.OnClickListener
{
    // The clicked view v is never read; the result depends only on action and target, both set at
    // construction, so one listener instance always does the same thing.
    override fun onClick(v: View)
    {
        when (action)
        {
            0->{
                val a = target as AddDepositRequestActivity
                // getOrNull means an out-of-range selectedBankIndex (for example -1 before any
                // bank is picked) leads to copying an empty text instead of throwing.
                val bank: Bank? = BranchRepository.banks.getOrNull(a.selectedBankIndex)
                val bankDetails = bank?.details ?: ""
                val clipboard = a.getSystemService("clipboard") as ClipboardManager
                val clip = ClipData.newPlainText("secret", bankDetails)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(ATraderApp.appContext, a.getString(R.string.bank_copied), Toast.LENGTH_SHORT).show()
            }
            1->(target as MarginCalculatorFragment).showCurrencyDropDown()
            2->(target as CalculateProfitFragment).showSymbolDropDown()
            3->
            {
                (target as ChangePasswordActivity).apply {

                    // The checks run in field order and stop at the first failure, so only one
                    // message is shown per click and no request is sent until all four checks
                    // pass.
                    if (binding.etCurrentPassword.text?.length == 0)
                        showMessage(getString(R.string.error_current_password))
                    else if (binding.etNewPassword.text?.length == 0)
                        showMessage(getString(R.string.error_new_password))
                    else if (binding.etConfirmPassword.text?.length == 0)
                        showMessage(getString(R.string.error_confirm_password))
                    else if (!binding.etNewPassword.text.toString().equals(binding.etConfirmPassword.text.toString(), false))
                        showMessage(getString(R.string.error_confirm_does_not_match))
                    else {

                        this.showLoading()
                        // The flag starts true and stays true only when the first branch below is
                        // taken; it is passed to ChangePasswordCallback together with the
                        // activity.
                        val isResetMobilePin = Ref.BooleanRef()
                        isResetMobilePin.element = true
                        var _req: DataModel.UserProfileForm
                        // The three entered values go into different constructor positions
                        // depending on the branch: positions 1–3 here, 7–9 in the investor branch
                        // and 4–6 in the last branch. When hidePasswordToggle is set, this first
                        // branch is used whatever radio button is checked.
                        if (hidePasswordToggle || binding.rgPasswordType.checkedRadioButtonId == R.id.rLogin) {
                            _req = DataModel.UserProfileForm(
                                binding.etCurrentPassword.text.toString(),
                                binding.etNewPassword.text.toString(),
                                binding.etConfirmPassword.text.toString()
                            )
                        } else if (binding.rgPasswordType.checkedRadioButtonId == R.id.rInvestor) {
                            isResetMobilePin.element = false
                            _req = DataModel.UserProfileForm(
                                null, null, null, null, null, null,
                                binding.etCurrentPassword.text.toString(),
                                binding.etNewPassword.text.toString(),
                                binding.etConfirmPassword.text.toString()
                            )
                        } else {
                            isResetMobilePin.element = false
                            _req = DataModel.UserProfileForm(
                                null, null, null,
                                binding.etCurrentPassword.text.toString(),
                                binding.etNewPassword.text.toString(),
                                binding.etConfirmPassword.text.toString()
                            )
                        }

                        // The request is only queued here; the loading state shown above is left
                        // for the callback to handle.
                        ApiService.api.updateUserProfile(_req).enqueue(ChangePasswordCallback(this, isResetMobilePin))

                    }

                }
            }
            4->
            {
                val handler = target as TextInputLayout
                handler.editText?.apply {
                    // After the text is cleared, the end icon state is refreshed so the icon
                    // matches the now empty field.
                    this.text?.clear()
                    handler.refreshEndIconDrawableState()
                }
            }
            5->{
                // Dismissing the dialog fragment reaches its onCancel through onDismiss.
                (target as DeviceAuthDialog).dismiss()
            }
            6->(target as ActionPanel).performAction()
            7->
            {
                val a = target as ESoukCartActivity

                // An empty cart shows an error and returns before showLoading, so no loading state
                // is left open.
                if(SoukCart.cartItems.size == 0) {
                    a.showErrorDialog(ATraderApp.appContext.getString(R.string.cart_empty))
                    return
                }

                // One CheckoutForm is built per cart item and carries the item's full count, not
                // one per unit. The tab id is sent plus one, so tab 0 is sent as 1.
                val checkoutList = ArrayList<DataModel.CheckoutForm>()
                SoukCart.cartItems.forEach { item ->
                    checkoutList.add(DataModel.CheckoutForm(item.selectedBranchId(BranchRepository.branches), item.itemCount, item.id, "Checkout",a.defaultTabId+1))
                }

                // The session flag is set only when the session asks for it and the second tab (id
                // 1) is active; it is set before checkout is queued.
                if (AppSession.instance.needsCheckoutFlag() && a.defaultTabId == 1){
                    AppSession.instance.checkoutFlag = true
                }
                a.showLoading()

                SoukCart.checkout(checkoutList, MultiHandler(a, 1))
            }
            8->{
                (target as CardTouchListener).invoke()
            }
            // There are three outcomes: an empty cart only shows a message; with market buying
            // enabled on tab 0 the cart becomes market orders; otherwise a checkout is sent as in
            // action 7, but it also sets marketCheckoutFlag and shows loading on the current
            // activity.
            9 -> {
                val controller = target as ModeController
                if (SoukCart.cartItems.size == 0) {
                    controller.showMessage(ATraderApp.appContext.getString(R.string.cart_empty))
                } else if (controller.marketBuyEnabled && controller.selectedTab == 0) {
                    var marketOrders: ArrayList<DataModel.MarketForm>? = null
                    // A non-numeric account id parses to 0, which takes the else branch below and
                    // shows the invalid-market-buy message.
                    val accountId = AppSession.instance.account.id.toIntOrNull() ?: 0
                    if (accountId > 0) {
                        val orders = ArrayList<DataModel.MarketForm>()
                        var allValid = true
                        // The loop checks items in cart order. The first invalid item shows a
                        // message, clears allValid and breaks, so marketOrders stays null and no
                        // order is sent, even for items that were valid before it.
                        for (item in SoukCart.cartItems) {
                            item.ensureCurrency()
                            val symbol: Symbol = item.liveCurrency()
                            val itemWeight = item.itemWeight
                            var itemName = item.itemName
                            // A blank name falls back to the description, which is then trimmed.
                            if (itemName.isBlank()) {
                                itemName = item.itemDescription
                            }
                            val name = itemName.trim().toString()
                            var itemCount = item.itemCount
                            // A negative count is raised to 0. That then fails the count > 0 check
                            // below, so the whole cart is rejected.
                            if (itemCount < 0) {
                                itemCount = 0
                            }
                            // prefer the shown ask, then the ask with spread, then the raw ask
                            val askShown = if (symbol.askShown > 0.0) {
                                symbol.askShown
                            } else if (symbol.askWithSpread > 0.0) {
                                symbol.askWithSpread
                            } else if (symbol.ask > 0.0) {
                                symbol.ask
                            } else {
                                0.0
                            }
                            // An item is accepted only when its symbol id, count, weight and
                            // chosen ask are all positive. For example, count 3 with ask 10.5 adds
                            // three forms, each priced at 10.5 with the same weight, name and
                            // symbol.
                            if (symbol.id > 0 && itemCount > 0 && !(itemWeight <= 0.0) && !(askShown <= 0.0)) {
                                // one market order per unit in the cart
                                repeat(itemCount) {
                                    // serverTime and the message text are read again on each
                                    // repetition, but every form for the same item gets the same
                                    // ask, weight and name.
                                    val serverTime = symbol.serverTime
                                    val message = controller.getString(R.string.esouk_cart_market_buy_message)
                                    orders.add(DataModel.MarketForm(askShown, serverTime, message, itemWeight, name, symbol.id, 1, accountId, 0.0, 0.0))
                                }
                                continue
                            }
                            controller.showMessage(controller.getString(R.string.esouk_cart_invalid_market_buy))
                            allValid = false
                            break
                        }
                        if (allValid) {
                            // If every item passed but no forms were built, the message is still
                            // shown and nothing is sent.
                            if (orders.isEmpty()) {
                                controller.showMessage(controller.getString(R.string.esouk_cart_invalid_market_buy))
                            } else {
                                marketOrders = orders
                            }
                        }
                    } else {
                        controller.showMessage(controller.getString(R.string.esouk_cart_invalid_market_buy))
                    }
                    if (marketOrders != null) {
                        ATraderApp.currentActivity.showLoading()
                        TradeManager.newMarketFromForms(marketOrders, MultiListener(controller, 29))
                    }
                } else {
                    val checkoutList = ArrayList<DataModel.CheckoutForm>()
                    SoukCart.cartItems.forEach { item ->
                        checkoutList.add(DataModel.CheckoutForm(item.selectedBranchId(BranchRepository.branches), item.itemCount, item.id, "Checkout", controller.selectedTab + 1))
                    }
                    // Unlike action 7, this branch also sets marketCheckoutFlag whenever it sets
                    // checkoutFlag.
                    if (AppSession.instance.needsCheckoutFlag() && controller.selectedTab == 1) {
                        AppSession.instance.checkoutFlag = true
                        AppSession.instance.marketCheckoutFlag = true
                    }
                    ATraderApp.currentActivity.showLoading()
                    SoukCart.checkout(checkoutList, MultiCallbackAdapter(controller, 3))
                }
            }
            // The cast is nullable, so a null target does nothing instead of throwing.
            10->(target as PopupDialog?)?.dismiss()

            11 -> {
                // Installs the downloaded update and restarts the app (Play Core's completeUpdate).
                (target as AppUpdateController).updateManager.completeUpdate()
            }

            12 -> {
                (target as MailComposerActivity).apply {

                    // Splitting on commas keeps each entry as typed, with no trimming.
                    val recipients = binding.recipientsInput.text.toString().split(",".toRegex()).toTypedArray()
                    val recipients_list = ArrayList<String>()
                    recipients_list.addAll(recipients)

                    // An empty input still splits into one empty entry. Without this clear, the
                    // list size would be 1 and an empty recipient field would pass the check
                    // below.
                    if (binding.recipientsInput.length() === 0)
                        recipients_list.clear()
                    // The checks run in the order recipients, subject, content, and only the first
                    // failure is shown.
                    if (recipients_list.size === 0)
                        getString(R.string.composer_error_recipients).also { showMessage(it) }
                    else if (binding.subjectInput.length() === 0)
                        getString(R.string.composer_error_subject).also { showMessage(it) }
                    else if (binding.contentInput.length() === 0)
                        getString(R.string.composer_error_content).also { showMessage(it) }
                    else
                    {
                        val sub_str = binding.subjectInput.text.toString()
                        var content_str = binding.contentInput.text.toString()

                        // escape the message body as HTML
                        val buf = StringBuilder()
                        // Every second space in a run becomes &nbsp; and resets the run. Three
                        // spaces in "a   b" give "a &nbsp; b", which keeps the spacing when the
                        // body is shown as HTML.
                        var previousWasASpace = false
                        // lastChar holds the character seen just before the current one, so a low
                        // surrogate can be joined with the high surrogate that came before it.
                        var lastChar = ' '
                        for (ch in content_str.toCharArray()) {
                            val prevChar = lastChar
                            lastChar = ch
                            // The space handling runs before the when. A first space falls through
                            // and is appended as a plain ' ', while the second space of a pair is
                            // replaced and skipped.
                            if (ch == ' ') {
                                if (previousWasASpace) {
                                    buf.append("&nbsp;")
                                    previousWasASpace = false
                                    continue
                                }
                                previousWasASpace = true
                            } else {
                                previousWasASpace = false
                            }
                            when (ch) {
                                '<' -> buf.append("&lt;")
                                '>' -> buf.append("&gt;")
                                '&' -> buf.append("&amp;")
                                '"' -> buf.append("&quot;")
                                '\n' -> buf.append("<br>")
                                '\t' -> buf.append("&nbsp; &nbsp; &nbsp;")
                                else -> {
                                    // Characters at or above 128 become numeric references, so 'é'
                                    // (code 233) becomes "&#233;".
                                    if (ch.code < 128) buf.append(ch) else if (ch.isHighSurrogate()) {
                                    } else if (ch.isLowSurrogate() && prevChar.isHighSurrogate()) {
                                        // A high surrogate writes nothing by itself; the low
                                        // surrogate after it writes the combined code point. For
                                        // example, the pair for U+1F600 becomes "&#128512;"
                                        // instead of two separate references.
                                        buf.append("&#").append(Character.toCodePoint(prevChar, ch)).append(";")
                                    } else {
                                        // This also covers a low surrogate that has no high
                                        // surrogate before it, which is written as its own code.
                                        buf.append("&#").append(ch.code.toInt()).append(";")
                                    }
                                }
                            }
                        }
                        content_str = buf.toString()

                        showLoading()
                        // The escaped body is sent with the raw subject and the recipient list.
                        // The cast fits MultiCallbackAdapter to the response type that sendMail
                        // expects.
                        ApiService.api.sendMail(DataModel.NewMailForm(content_str,sub_str,recipients_list)).enqueue(MultiCallbackAdapter(this, 17) as Callback<NewMailResponse>)

                    }

                }
            }
            13->{
                // The dialog it was chosen from (if any) closes first.
                (target as? Dialog)?.dismiss()

                // Locale.ENGLISH keeps the digits ASCII whatever the device locale, and the time
                // zone is the device default.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val currentDate = format.format(Date())
                // range from 3000 days ago up to tomorrow
                val calendar = Calendar.getInstance()
                // Going back 3000 days and then forward 3001 days leaves the calendar one day
                // after now at the same time of day. The range therefore runs from 3000 days ago
                // up to this time tomorrow.
                calendar.add(Calendar.DAY_OF_MONTH, -3000)
                val startDate = format.format(calendar.time)
                calendar.add(Calendar.DAY_OF_MONTH, 3001)
                val endDate = format.format(calendar.time)
                MailRepository.load(startDate, endDate)
            }
            14->{
                (target as TextInputLayout).apply {
                    editText?.apply {
                        // Changing the transformation method re-applies the text, which can move
                        // the cursor, so the selection end is saved first and restored after the
                        // change.
                        val endIndex = this.selectionEnd
                        // The method flips between hidden and shown: a password mask is removed,
                        // and any other state, including none, gets the mask.
                        this.transformationMethod = if(this.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()

                        // selectionEnd is -1 when the field has no selection, and setSelection is
                        // skipped in that case.
                        if (endIndex >= 0) {
                            this.setSelection(endIndex)
                        }
                        (target as TextInputLayout).refreshEndIconDrawableState()

                    }

                }
            }
            15->{
                (target as ProfileActivity).apply {

                    if (binding.firstNameInput.text?.length == 0)
                        showMessage(getString(R.string.error_req_FullName))
                    else if (binding.userNameInput.text?.length == 0)
                        showMessage(getString(R.string.error_req_UserName))
                    else {
                        val request =  DataModel.UpdateUserProfileRequest()
                        var somethingEdited = false
                        // A field is sent only when the stored profile value is not null and
                        // differs case-sensitively from the input. A null stored value means the
                        // field is never sent, whatever is typed.
                        if (profile?.firstName!=null && !profile?.firstName.equals(binding.firstNameInput.text.toString(), false) )
                        {
                            request.firstName = binding.firstNameInput.text.toString()
                            somethingEdited = true
                        }
                        if (profile?.lastName!=null && !profile?.lastName.equals(binding.lastNameInput.text.toString(), false) )
                        {
                            request.lastName = binding.lastNameInput.text.toString()
                            somethingEdited = true
                        }
                        if (profile?.username!=null && !profile?.username.equals(binding.userNameInput.text.toString(), false) )
                        {
                            request.username = binding.userNameInput.text.toString()
                            somethingEdited = true
                        }
                        if (profile?.mobile!=null && !profile?.mobile.equals(binding.mobileInput.text.toString(), false) )
                        {
                            request.mobile = binding.mobileInput.text.toString()
                            somethingEdited = true
                        }

                        if (profile?.country!=null && !profile?.country.equals(binding.countryPicker.selectedCountryName.toString(), false) )
                        {
                            request.country = binding.countryPicker.selectedCountryName.toString()
                            somethingEdited = true
                        }

                        if (profile?.address!=null && !profile?.address.equals(binding.addressInput.text.toString(), false) )
                        {
                            request.address = binding.addressInput.text.toString()
                            somethingEdited = true
                        }

                        if (profile?.telephonePass!=null && !profile?.telephonePass.equals(binding.telephonePassInput.text.toString(), false) )
                        {
                            request.telephonePass = binding.telephonePassInput.text.toString()
                            somethingEdited = true
                        }

                        if (profile?.email!=null && !profile?.email.equals(binding.emailInput.text.toString(), false) )
                        {
                            request.email = binding.emailInput.text.toString()
                            somethingEdited = true
                        }

                        // A checked switch always sends quotesOnly = 1 and counts as an edit, even
                        // when the stored setting is the same. An unchecked switch leaves the
                        // request's default value.
                        if (binding.quotesOnlySwitch.isChecked)
                        {
                            request.quotesOnly = 1
                            somethingEdited = true
                        }

                        // With no edits, no request is made and a message says no field was
                        // changed.
                        if(somethingEdited)
                        {
                            ApiService.api.updateUserProfileDetails(request).enqueue(
                                MultiCallbackAdapter(this, 25) as Callback<BaseResponse>
                            )

                        }
                        else
                            showMessage(getString(R.string.noformFieldModified))

                    }

                }
            }
            16->{
                val activity = target as RegisterActivity
                activity.apply {
                    // The code from the picker is joined straight to the typed number, so "+1" and
                    // "5550100" give "+15550100".
                    val phoneNumber = binding.countryCodePicker.selectedCountryCodeWithPlus + binding.phoneInput.text
                    val content = findViewById<ViewGroup>(android.R.id.content)
                    val inflater = this.layoutInflater
                    val mDialogView = FormViewHolder.inflateVerification(inflater)

                    // This dialog is the platform AlertDialog, not the appcompat one imported as
                    // PopupDialog.
                    val mBuilder = AlertDialog.Builder(this)
                    mBuilder.setView(mDialogView.root)

                    val mAlertDialog = mBuilder.create()

                    val resendText = getString(R.string.resend_otp)
                    (mDialogView.resendButton as Button).apply {
                        text = resendText
                        // The resend listener gets the joined phone number, while the confirm
                        // listener below gets the dialog itself, so each button can act on what it
                        // needs.
                        this.setOnClickListener(ActionClickListener3(phoneNumber, activity, mDialogView, 3))
                    }

                    val confirmListener = ActionClickListener3(mDialogView, activity, mAlertDialog, 4)
                    (mDialogView.confirmButton as Button).setOnClickListener(confirmListener)

                    // The dismiss listener is attached before show(), so it also runs when the
                    // dialog is closed in any other way.
                    mAlertDialog.setOnDismissListener(RegisterDialogDismissListener(this))
                    mAlertDialog.show()
                }
            }
            17->{
             (target as Dialog).dismiss()

            }
            18->(target as ClickAction).invoke()
            // Does the same as action 8.
            19->{
                (target as CardTouchListener).invoke()
            }
            20->(target as UserListDialogFragment).closeDialog()

            else->{
                (target as Dialog).cancel()
            }
        }
    }
}
