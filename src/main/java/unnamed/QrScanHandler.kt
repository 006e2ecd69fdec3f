package unnamed

import android.app.AlertDialog
import android.text.InputType
import com.lanredor.arktrader.data.model.QRUserData
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.LoginActivity

/**
 * What a scanned QR code does (the camera hands in the text it read): the code must carry a login
 * of a broker the app knows (ServerRepository.findServerByName); its password is then asked in the
 * code dialog (PasswordConfirmClickListener), and once it matches, Dispatcher applies the login:
 * kind 10 on the login screen (LoginActivity.applyQrLogin), kind 14 on the main screen
 * (MainActivity.handleQrCodeScan). Anything else is "QR Code is Invalid.".
 */
object QrScanHandler {

    @JvmStatic
    fun onScanned(activity: BaseActivity, text: String) {
        val onLogin = activity is LoginActivity
        val qr = QRUserData.fromScan(text)
        val result = Dispatcher(if (onLogin) 10 else 14, qr, activity)
        if (qr == null || ServerRepository.getInstance().findServerByName(qr.companyName).serverUrl.isEmpty()) {
            result.onError(IllegalArgumentException("QR Code is Invalid."))
            return
        }
        val binding = DialogOtpBinding.inflate(activity.layoutInflater)
        binding.codeInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.submitButton.setOnClickListener(
            PasswordConfirmClickListener(binding, qr, dialog, { result.onMessage("") }, activity, if (onLogin) 0 else 1)
        )
        dialog.show()
    }
}
