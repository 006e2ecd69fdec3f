/*
 * Groups callback and view state under an integer kind tag with three untyped slots, and each
 * method casts the slots to the types its kind expects. Retrofit's onResponse and onFailure branch
 * on kind: 9 decrypts a server record, 15 finishes a login and loads accounts, and any other kind
 * forwards the login response or an error. The ApiCallback2 methods read primary as a
 * FormViewHolder, secondary as a RegisterActivity and tertiary as an AlertDialog, while kind 19
 * keeps a ViewModelProvider for getViewModel. The constructor used must match the kind, because a
 * wrong slot type fails only later as a ClassCastException.
 */
package unnamed

import android.app.Dialog
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.data.SessionManager
import com.lanredor.arktrader.data.api.LoginException
import com.lanredor.arktrader.data.model.EncryptedPayload
import com.lanredor.arktrader.data.model.LicensePublicV2EncryptedResponse
import com.lanredor.arktrader.data.model.Server
import com.lanredor.arktrader.data.model.response.LoginResponse
import com.lanredor.arktrader.data.repository.AccountRepository
import com.lanredor.arktrader.data.repository.ConnectionInfo
import com.lanredor.arktrader.data.repository.LoginRepository
import com.lanredor.arktrader.view.RegisterActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared holder whose three slots are used differently depending on kind. (The library roles R8
// had merged into this class — view-model store, image loading, Realm references, animators,
// fonts, encoders — are the libraries' own classes again; their merged text waits in
// pending/unnamed/AppStateHelperLibraryRoles.kt.)
class AppStateHelper : Callback<Any?>, ApiCallback2 {
    /**
     * Selects the branch in onFailure and onResponse; the constructors store it, and nothing here
     * changes it later.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /** The row's root view, when this holds a layout's views. */
    val root: View
        get() = primary as View

    /**
     * The view goes into tertiary and the text view into secondary, the reverse of the parameter
     * order.
     */
    constructor(layout: ConstraintLayout, view: View, textView: TextView, kind: Int) {
        this.kind = kind
        primary = layout
        tertiary = view
        secondary = textView
    }

    /**
     * Slots are stored in argument order, so a caller must pass them in the order its kind reads
     * them back.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /** The view models of owner (an activity or fragment), through androidx's ViewModelProvider. */
    constructor(owner: ViewModelStoreOwner) {
        // Marks the holder as a view-model source; getViewModel casts primary and needs this
        // constructor.
        kind = 19
        primary = ViewModelProvider(owner)
    }

    companion object {
        /** The section header row (souk_header_item) of the eSouq lists. */
        @JvmStatic
        fun inflateHeader(inflater: LayoutInflater, group: ViewGroup?): AppStateHelper {
            // Inflated without attaching; the caller's group supplies only the layout parameters.
            val view = inflater.inflate(com.osensetrader.osensetrader.R.layout.souk_header_item, group, false)
            val layout = view as ConstraintLayout
            val header = ViewBindings.findChildViewById<TextView>(view, com.osensetrader.osensetrader.R.id.tv_header)
            // A layout without tv_header fails here, at inflation, instead of later in a bind.
            if (header == null) {
                val resourceName = view.resources.getResourceName(com.osensetrader.osensetrader.R.id.tv_header)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The root layout is passed twice, so primary and tertiary hold the same view and root
            // returns it.
            return AppStateHelper(layout, layout, header, 10)
        }
    }

    /**
     * Hides the form spinner before SessionManager reports the error, so a failed request does not
     * leave it spinning.
     */
    override fun onError(error: Throwable) {
        ((primary as FormViewHolder).progressBar as ProgressBar).visibility = View.GONE
        SessionManager.getInstance().handleError(error, null)
    }

    override fun onMessage(message: String) {
        ((primary as FormViewHolder).progressBar as ProgressBar).visibility = View.GONE
        val length = message.length
        val activity = secondary as RegisterActivity
        // An empty message means success: the OTP timer stops and the dialog in tertiary closes;
        // any other text is shown in a new alert.
        if (length == 0) {
            val timer: CountDownTimer? = activity.otpTimer
            timer?.cancel()
            (tertiary as AlertDialog).dismiss()
        } else {
            val dialog: Dialog? = activity.createAlertDialog(SessionManager.getInstance().alertTitle, message, null)
            dialog!!.show()
        }
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = (primary as ViewModelProvider)[modelClass]

    /**
     * Each kind keeps a different failure handler in tertiary, so one network failure reaches
     * exactly one listener.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            9 -> (tertiary as Function1<Any?, Any?>).invoke(t)
            15 -> (tertiary as LoginCallback).onError(t)
            else -> (tertiary as ResponseErrorListener).onError(t)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        var payload: EncryptedPayload? = null
        var s: String? = null
        when (kind) {
            // Here primary is the repository, secondary the success handler and tertiary the
            // failure handler.
            9 -> {
                val repository = primary as ServerRepository
                val successful = response.isSuccessful
                val onFailure = tertiary as Function1<Any?, Any?>
                if (successful) {
                    try {
                        val response1 = response.body() as LicensePublicV2EncryptedResponse?
                        if (response1 != null) {
                            payload = response1.data
                        }
                        // Decrypts only when both payload parts are non-empty; a null body, null
                        // data or an empty part falls through to the generic failure.
                        if (payload != null && payload.p1.length > 0 && payload.p2.length > 0) {
                            val s1 = repository.decryptor!!.decrypt(payload)
                            val server: Server? = repository.gson.fromJson(s1, Server::class.java)
                            if (server != null) {
                                // The decrypted server replaces the repository's record before the
                                // caller is told, so the caller sees the new one.
                                ServerRepository.replaceServer(repository, server)
                                (secondary as Function1<Any?, Any?>).invoke(server)
                                return
                            }
                        }
                        onFailure.invoke(Throwable("Empty or invalid response"))
                    } catch (e: Exception) {
                        // A decryption or JSON parse error goes to the same failure handler as a
                        // bad response.
                        onFailure.invoke(e)
                    }
                } else {
                    // A non-2xx status never reads the body, so status 503 reports "HTTP 503".
                    onFailure.invoke(Throwable("HTTP " + response.code()))
                }
            }
            15 -> {
                val code = response.code()
                val callback = tertiary as LoginCallback
                // Only 200 and 201 count as success; every other status, including 204, takes the
                // error path.
                if (code != 200 && code != 201) {
                    var s1 = AppUtils.getAppContext().getString(com.osensetrader.osensetrader.R.string.request_error_msg)
                    val body: ResponseBody? = response.errorBody()
                    val s2: String? = body?.string()
                    try {
                        // Blank bodies and any body containing "html" keep the default message, so
                        // an HTML error page is not parsed as JSON.
                        if (s2 != null && !s2.isBlank() && !s2.contains("html", false)) {
                            val asJsonObject: JsonObject = JsonParser().parse(s2).asJsonObject
                            val element: JsonElement? = asJsonObject.get("message")
                            if (element != null) {
                                val asString: String? = element.asString
                                if (asString != null) {
                                    s1 = asString
                                }
                            }
                            // For a body like {"message":"Bad login","errorCode":"E1"} the error
                            // becomes LoginException("Bad login", "E1"); a missing errorCode stays
                            // null.
                            val element1: JsonElement? = asJsonObject.get("errorCode")
                            if (element1 != null) {
                                s = element1.asString
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    callback.onError(LoginException(s1, s))
                } else {
                    val element = (secondary as Ref.ObjectRef<*>).element
                    // The label joins the name in primary and the holder in secondary, so "Live"
                    // and "srv1" give "Live @ srv1".
                    val s1 = (primary as String) + " @ " + element
                    ConnectionInfo.serverLabel = s1
                    val loginData = LoginRepository.loginResponse
                    // The body is published before the session reads it back, and a null body
                    // fails at the !! just below.
                    loginData.value = response.body() as LoginResponse?
                    val session = SessionManager.getInstance()
                    val value = loginData.value
                    session.setLoginResponse(value!!)
                    // The in-progress flag clears before accounts load, so the callback hears of
                    // the login only after that load.
                    LoginRepository.loginInProgress = false
                    AccountRepository.loadAccounts(callback, 6)
                }
            }
            else -> {
                val code = response.code()
                if (code != 200 && code != 201) {
                    val fallbackMessage =
                        AppUtils.getAppContext().getString(com.osensetrader.osensetrader.R.string.request_error_msg)
                    val body: ResponseBody? = response.errorBody()
                    val s1 = body?.string()
                    // Any parse failure, a missing "message" or a null string falls back to the
                    // stock request error text.
                    val message: String = try {
                        JsonParser().parse(s1).asJsonObject.get("message")?.asString ?: fallbackMessage
                    } catch (e: Exception) {
                        fallbackMessage
                    }
                    val error = Throwable(message)
                    (tertiary as ResponseErrorListener).onError(error)
                } else {
                    val element = (secondary as Ref.ObjectRef<*>).element
                    val s1 = (primary as String) + " @ " + element
                    ConnectionInfo.serverLabel = s1
                    // On success the whole response goes to LoginRepository instead of any
                    // listener held in tertiary.
                    LoginRepository.handleResponse(response)
                }
            }
        }
    }

}
