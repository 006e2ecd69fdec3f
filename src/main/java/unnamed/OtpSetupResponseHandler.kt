package unnamed

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.Enable2FAActivity

/**
 * The answer to the two-factor set-up request (ApiCallback kind 3, which saves it in
 * UserRepository.twoFactorAuth first): an empty message shows the set-up key and its QR code
 * (base64 PNG, a "data:…," prefix dropped; none when the gateway sends no image); any other
 * message or a failure is shown and the screen closes.
 */
class OtpSetupResponseHandler(private val activity: Enable2FAActivity) : ApiCallback2 {

    override fun onMessage(message: String) {
        val binding = activity.binding
        binding.progressBar.visibility = View.GONE
        val data = UserRepository.twoFactorAuth?.data
        if (message.isNotEmpty() || data == null) {
            activity.showMessage(message)
            activity.finish()
            return
        }
        binding.tvSetupKey.text = data.secretCode
        val image = data.qrCodeImage.substringAfter(",")
        if (image.isNotEmpty()) {
            val bytes = Base64.decode(image, Base64.DEFAULT)
            binding.imgQrCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
        activity.setContentVisibility(View.VISIBLE)
    }

    override fun onError(error: Throwable) {
        activity.binding.progressBar.visibility = View.GONE
        AppContext.AppSession.getInstance().handleError(error, null)
        activity.finish()
    }
}
