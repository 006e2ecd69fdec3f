/*
 * Implements many unrelated callback interfaces in one class, and which behaviour runs depends on
 * the `which` code and on the object held in `target`, both set by the constructor chosen. Each
 * interface method casts `target` to the one type it needs and forwards to it. That type can be a
 * layout manager, a session tracker, a stack of chunks, an activity or fragment, a continuation, a
 * latch or a media player. An instance must therefore only be called through the interface its
 * constructor prepared it for, or the cast fails. onResponse, onFailure and onComplete also branch
 * on `which` to choose their target type. All per-instance state lives in `target`, which
 * playSound replaces on every call that gets past its early checks.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CancellableContinuation

import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppData
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.data.model.response.TwoFactorAuthResponse
import com.lanredor.arktrader.view.BaseActivity
import com.lanredor.arktrader.view.ResetPasswordActivity
import com.lanredor.arktrader.view.TradeBookReportsDetailActivity
import com.lanredor.arktrader.view.fragment.SecuritySettingsFragment
import com.google.android.material.behavior.SwipeDirectionAccess
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.textfield.TextInputLayout
import com.osensetrader.osensetrader.R

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId

import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Stack
import java.util.concurrent.CountDownLatch

/**
 * Every overridden method reads `target` through a cast, so the interface an instance is used
 * through must match the constructor that built it.
 */
class ViewHolderAdapter: BoundsCallback, InstanceProvider, ProgressListener, EventLogger,
    MenuItemVisitor, ViewCommand, OnCompleteListener<Any?>, MessageInfoSource, SessionCallback, StatusCallback {

    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val which: Int

    /**
     * Runtime type varies by constructor and `which`; playSound is the only method here that
     * writes it after construction, storing the latest MediaPlayer or null.
     */
    @JvmField
    var target: Any? = null

    companion object {

        /**
         * Volatile makes a write from one thread visible to reads on other threads without further
         * locking.
         */
        @Volatile
        @JvmField
        var instance: ViewHolderAdapter? = null

    }

    /**
     * `flag` is neither stored nor read, and `target` stays null; playSound copes with that
     * because it casts to the nullable MediaPlayer type.
     */
    constructor(which: Int, flag: Boolean) {
        this.which = which
    }

    constructor(target: Any?, which: Int) {
        this.which = which
        this.target = target
    }

    /**
     * Fixes `which` at 3 and stores the function as `target` without calling it.
     */
    constructor(produceNewData: (Any?) -> Any?) {
        which = 3
        target = produceNewData
    }

    /**
     * On API level R (30) and above it builds WindowInsetsImpl and also sets its `view` field;
     * older releases get WindowInsetsLegacyImpl. Both are built with code 6.
     */
    constructor(view: View) {
        which = 9
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            WindowInsetsImpl(view, 6).also { it.view = view }
        else WindowInsetsLegacyImpl(view, 6)
    }

    /**
     * Always uses WindowInsetsImpl, with no view and the given controller stored, even when that
     * controller is null.
     */
    constructor(windowInsetsController: WindowInsetsController?) {
        which = 9
        target = WindowInsetsImpl(null, 6).also { it.insetsController = windowInsetsController }
    }

    /**
     * 8 gets an insertion-ordered LinkedHashMap, 19 a TaskCompletionSource, and any other value a
     * Stack, which is the shape doBalance expects.
     */
    constructor(which: Int) {
        when (which) {
            8 -> target = LinkedHashMap<Any?, Any?>()
            19 -> target = TaskCompletionSource<Any?>()
            else -> target = Stack<Any?>()
        }

        this.which = which
    }

    /**
     * Unwraps two levels, ContextProvider then its holder as ContextHolder, and returns a new
     * ContextComponent around that context on every call.
     */
    override fun get(): Any {
        return ContextComponent(((target as ContextProvider).holder as ContextHolder).context)
    }

    override fun onProgress(progress: Int) {
        (target as ProgressDelegate).onProgress(progress)
    }

    /**
     * TextUtils.isEmpty treats an empty appId as unknown. If x_2 is non-null, the event name is
     * logged as an error and dropped. If x_2 is null, the event is dropped without any log. A
     * non-empty appId is posted inside an EventRunnable with code 6 that carries this adapter and
     * all three arguments.
     */
    override fun logEvent(appId: String, eventName: String, params: Bundle) {
        val measurement = target as MeasurementService
        if (TextUtils.isEmpty(appId)) {
            val service = measurement.x_2
            if (service != null) {
                val logger = service.logger
                // The logger is initialised before its error channel is used.
                MeasurementService.ensureInitialized(logger)
                logger.error.log(eventName, "AppId not known when logging event")
                return
            }
        } else {
            measurement.x().post(EventRunnable(this, appId, eventName, params, 6))
        }
    }

    /**
     * Branches on `which`: 4 serves the reset-password screen, 7 the security settings two-factor
     * flow, and any other code the trade book detail screen.
     */
    override fun onResponse(message: String) {
        when (which) {
            4 -> {
                val m = target as ResetPasswordActivity
                // Only the exact text "succeed" counts as success and swaps the verify section for
                // the confirm-password section. Any other text is shown to the user and also set
                // as the email field's error. The progress bar is hidden in both cases.
                if (message == "succeed") {
                    m.resetPasswordBinding.clConfirmPassword.visibility = View.VISIBLE
                    (m.resetPasswordBinding.clVerify as ConstraintLayout).visibility = View.GONE
                } else {
                    m.showMessage(message)

                    (m.resetPasswordBinding.emailLayout as TextInputLayout).error = message
                }

                (m.resetPasswordBinding.progressBar as ProgressBar).visibility = View.GONE
            }

            // Loading is hidden first, whatever the outcome. An empty message means success, and a
            // non-empty one is an error text.
            7 -> {
                ATraderApp.currentActivity.hideLoading()
                if (message.length == 0) {
                    // When skipTwoFactorSetup is set, it is consumed: the flag is reset to false
                    // and no dialog appears.
                    val skipSetup = AppData.getInstance().skipTwoFactorSetup
                    val fragment = target as SecuritySettingsFragment
                    if (!skipSetup) {
                        // If the fragment has no activity, the method returns without showing
                        // anything and without throwing.
                        val activity = fragment.activity
                        if (activity != null) {
                            val baseActivity = activity as BaseActivity
                            val contentView = baseActivity.findViewById<ViewGroup>(android.R.id.content)
                            // Inflated with no parent, so the dialog becomes the view's only
                            // container.
                            val view = fragment.layoutInflater.inflate(R.layout.dialog_setup_2fa, null, false)
                            // Bind the dialog views; the first one that is missing is reported below.
                            var missingId = R.id.btn_copy
                            val btnCopy = ViewBindings.findChildViewById<View>(view, R.id.btn_copy) as Button?
                            if (btnCopy != null) {
                                missingId = R.id.btn_verify
                                val btnVerify = ViewBindings.findChildViewById<View>(view, R.id.btn_verify) as Button?
                                if (btnVerify != null) {
                                    missingId = R.id.et_code
                                    val etCode = ViewBindings.findChildViewById<View>(view, R.id.et_code) as EditText?
                                    if (etCode != null) {
                                        missingId = R.id.img_qrCode
                                        val imgQrCode = ViewBindings.findChildViewById<View>(view, R.id.img_qrCode) as ImageView?
                                        if (imgQrCode != null) {
                                            missingId = R.id.ll_secretCode
                                            // ll_secretCode, progressBar and rl_title are only
                                            // checked for presence and are not kept in the
                                            // binding.
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.ll_secretCode) as LinearLayout?) != null) {
                                                missingId = R.id.progressBar
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?) != null) {
                                                    missingId = com.hbb20.R.id.rl_title
                                                    if ((ViewBindings.findChildViewById<View>(view, com.hbb20.R.id.rl_title) as RelativeLayout?)
                                                        != null) {
                                                        missingId = R.id.tv_securityCode
                                                        val tvSecurityCode = ViewBindings.findChildViewById<View>(view, R.id.tv_securityCode) as TextView?
                                                        if (tvSecurityCode != null) {
                                                            // The inflated root must be a ConstraintLayout, or
                                                            // this cast throws.
                                                            val binding = SetupTwoFactorBinding(view as ConstraintLayout, btnCopy,
                                                                btnVerify, etCode, imgQrCode, tvSecurityCode)
                                                            // UserRepository.twoFactorAuth must already hold a
                                                            // TwoFactorAuthResponse; the `!!` throws if it is
                                                            // null.
                                                            val data = (UserRepository.twoFactorAuth!!
                                                                    as TwoFactorAuthResponse).data
                                                            // The secret text is set before decoding. If
                                                            // Base64.decode rejects the input with
                                                            // IllegalArgumentException, the dialog still shows
                                                            // the secret code without a QR image.
                                                            try {
                                                                tvSecurityCode.text = data.secretCode
                                                                // The data-URI prefix is removed case-insensitively,
                                                                // then the rest is decoded with flag 0, the DEFAULT
                                                                // mode of Base64.
                                                                val bytes = Base64.decode(data.qrCodeImage.replace(
                                                                    "data:image/png;base64,", "", true), 0)
                                                                imgQrCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes,
                                                                    0, bytes.size))
                                                            } catch (e: IllegalArgumentException) {
                                                                e.printStackTrace()
                                                            }
                                                            // The copy listener gets the activity, binding and
                                                            // fragment, with code 5.
                                                            val copyListener = ActionClickListener3(baseActivity, binding, fragment, 5)
                                                            (binding.btnCopy as Button).setOnClickListener(copyListener)
                                                            val builder = AlertDialog.Builder(activity)
                                                            builder.setView(binding.root as ConstraintLayout)
                                                            val dialog: Dialog = builder.create()
                                                            // Touching outside cancels the dialog, which also
                                                            // runs the FragmentCancelListener attached below.
                                                            dialog.setCanceledOnTouchOutside(true)
                                                            // The verify listener also receives the dialog it
                                                            // sits in, with code 3.
                                                            val verifyListener = DialogActionClickListener(binding, baseActivity,
                                                                fragment, dialog, 3)
                                                            (binding.btnVerify as Button).setOnClickListener(verifyListener)
                                                            dialog.setOnCancelListener(FragmentCancelListener(fragment, 0))
                                                            dialog.show()
                                                            // Returning here is what keeps the missing-view
                                                            // exception below from being thrown on the success
                                                            // path.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when a lookup returned null. The id is turned into its
                            // full resource name for the message.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    } else {
                        AppData.getInstance().skipTwoFactorSetup = false
                    }
                } else {
                    // Connection failures are matched case-insensitively and replaced by a
                    // localised string. Other errors are shown as they are, in a dialog on the
                    // current activity with an OK button that uses DialogClickListener code 8.
                    val text = if (message.contains("failed to connect to", true))
                        ATraderApp.appContext.getString(R.string.failed_connect_server) else message
                    AlertDialog.Builder(ATraderApp.currentActivity).setTitle(AppData.getInstance().alertTitle)
                        .setMessage(text).setPositiveButton(android.R.string.ok, DialogClickListener(8)).show()
                }
            }

            else -> {
                // Any other code just clears both loading indicators, with no check of the
                // message.
                val m = target as TradeBookReportsDetailActivity
                m.hideLoading()
                (m.binding.progressBar as ProgressBar).visibility = View.GONE
            }
        }
    }

    override fun onDone() {
        (target as ProgressDelegate).onDone()
    }

    override fun onItemVisited(
        menu: MenuGroup,
        item: MenuEntry,
        index: Int
    ): Boolean {
        // Only selected entries are added to the target collection. The method returns false for
        // every item.
        if (item.isSelected) {
            (target as MutableCollection<MenuEntry>).add(item)
        }
        return false
    }

    /**
     * With getParentEnd, getChildStart, getChildEnd and getChildAt, gives bounds in the layout
     * manager's coordinates, measured inside its padding.
     */
    override fun getParentStart(): Int {
        return (target as RecyclerView.LayoutManager).paddingLeft
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Adds the right margin to the decorated edge. For example, decorated right 300 with
        // margin 8 gives 308.
        return (target as RecyclerView.LayoutManager).getDecoratedRight(view) + layoutParams.rightMargin
    }

    /**
     * Acts only when the behaviour allows this view to be dismissed. The view is moved one full
     * width aside, made transparent, and the listener's onDismiss is called if a listener is set.
     * The method returns whether it acted.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val rtl = view.layoutDirection == 1
            val direction = SwipeDirectionAccess.swipeDirection(behavior)
            // For a view 300 wide, direction 0 in RTL or 1 in LTR moves it by -300. Every other
            // combination, including any other direction value, moves it by +300.
            view.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.listener
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Code 12 turns the task outcome into a coroutine result. An exception takes priority and
     * resumes with failure. A cancelled task with no exception cancels the continuation with a
     * null cause. Otherwise it resumes with the task's result. Every other code only counts down
     * the latch, so a waiting thread wakes without seeing the result.
     */
    override fun onComplete(task: Task<Any?>) {
        when (which) {
            12 -> {
                val exception = task.exception
                val continuation = target as CancellableContinuation<Any?>
                if (exception == null) {
                    if (task.isCanceled) {
                        continuation.cancel(null)
                    } else {
                        continuation.resumeWith(Result.success(task.result))
                    }
                } else {
                    continuation.resumeWith(Result.failure(exception))
                }
            }

            else -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    override fun getChildAt(i: Int): View {
        // The `!!` throws when no child exists at that index.
        return (target as RecyclerView.LayoutManager).getChildAt(i)!!
    }

    /**
     * Sources are asked in array order, so an earlier one wins when several support the type. An
     * empty array, or no match, always ends in UnsupportedOperationException naming the class.
     */
    override fun messageInfoFor(messageType: Class<*>): MessageSchemaInfo {
        for (each in (target as Array<MessageInfoSource>)) {
            if (each.isSupported(messageType)) {
                return each.messageInfoFor(messageType)
            }
        }
        throw UnsupportedOperationException("No factory is available for message type: ".plus(messageType.name))
    }

    override fun isSupported(messageType: Class<*>): Boolean {
        for (each in (target as Array<MessageInfoSource>)) {
            if (each.isSupported(messageType)) {
                return true
            }
        }
        return false
    }

    override fun getParentEnd(): Int {
        val layoutManager = target as RecyclerView.LayoutManager
        // For example, width 1080 with right padding 16 gives 1064.
        return layoutManager.width - layoutManager.paddingRight
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Subtracts the left margin, so decorated left 40 with margin 8 gives 32.
        return (target as RecyclerView.LayoutManager).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    /**
     * Acts only when the session has expired at the current time. It marks a new session as
     * pending, then starts it at once only if the process reports foreground importance. Otherwise
     * the pending flag stays set for recordActivity to act on later.
     */
    override fun checkForegroundSession() {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val config = tracker.getConfig()
        if (config.isSessionExpired(System.currentTimeMillis())) {
            tracker.getConfig().newSessionPending.set(true)

            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the object passed in rather than returning a new one.
            ActivityManager.getMyMemoryState(appProcessInfo)

            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.getLogger().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * The expiry check runs before the last-activity time is overwritten with `time`. When
     * expired, it marks a session as pending and resets the event tracker's session.
     */
    override fun recordActivity(time: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        if (tracker.getConfig().isSessionExpired(time)) {
            tracker.getConfig().newSessionPending.set(true)
            (tracker.service as MeasurementService).getEventTracker().resetSession()
        }

        tracker.getConfig().lastActivityTime.set(time)

        // A pending flag left by checkForegroundSession or by the check above starts the session
        // here.
        if (tracker.getConfig().newSessionPending.get()) {
            startSession(time)
        }
    }

    /**
     * If the service is disabled, nothing changes and any pending flag stays set. Otherwise it
     * updates the activity time and writes the session id as a user property and into the config.
     * It then clears the pending flag and logs a "_s" event carrying the id.
     */
    override fun startSession(time: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as MeasurementService
        if (!service.isEnabled()) {
            return
        }

        tracker.getConfig().lastActivityTime.set(time)

        val currentElapsedRealtime = SystemClock.elapsedRealtime()

        val logger = tracker.getLogger()
        // Logs elapsedRealtime, not the `time` argument.
        logger.verbose.log(currentElapsedRealtime, "Session started, time")

        // Whole seconds: 5250 ms gives id 5.
        val sessionId = time / 1000L
        tracker.getEventLogger().setUserProperty(time, sessionId, "auto", "_sid")
        tracker.getConfig().sessionId.set(sessionId)

        tracker.getConfig().newSessionPending.set(false)

        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        tracker.getEventLogger().logEvent(time, bundle, "auto", "_s")

        // An "_ssr" event is logged only when firstFetchRef holds a non-empty value.
        val parameter = tracker.getConfig().firstFetchRef.get()
        if (!TextUtils.isEmpty(parameter)) {
            val params = Bundle()
            params.putString("_ffr", parameter)
            tracker.getEventLogger().logEvent(time, params, "auto", "_ssr")
        }
    }

    // Pushes the chunk onto the stack, merging smaller neighbours so the rope stays balanced.
    fun doBalance(chunk: ByteChunk) {
        // For a balanced chunk, a missing size yields an insertion point p, and depth = p - 1 is
        // the last index whose length is at most the size. With a table [1, 2, 3, 5, 8] and size
        // 4, the search returns -4, so p is 3, the depth is 2 and minLength is 5.
        if (chunk.isBalanced()) {
            val size: Int = chunk.size()
            val depths = RopeChunk.minLengthByDepth

            var depth = Arrays.binarySearch(depths, size)
            if (depth < 0) {
                depth = -(depth + 1) - 1
            }
            val minLength: Int = depths[depth + 1]
            val stack = target as Stack<ByteChunk>
            // The chunk is pushed as is when the stack is empty or its top already reaches
            // minLength.
            if (stack.isNotEmpty() && stack.peek().size() < minLength) {
                val lowerLength: Int = depths[depth]

                // The top is popped, then any further entries shorter than lowerLength are folded
                // in as left children, so older bytes stay on the left.
                var newTop: ByteChunk = stack.pop()
                while (stack.isNotEmpty() && stack.peek().size() < lowerLength) {
                    val left: ByteChunk = stack.pop()
                    newTop = RopeChunk(left, newTop)
                }

                // The new chunk joins at the right. Stack entries keep being absorbed until the
                // top is at least the minimum length for the next depth after the combined size.
                var byteString = RopeChunk(newTop, chunk)
                while (stack.isNotEmpty()) {
                    val lengths = RopeChunk.minLengthByDepth
                    var index = Arrays.binarySearch(lengths, byteString.totalLength)
                    if (index < 0) {
                        index = -(index + 1) - 1
                    }
                    if (stack.peek().size() >= lengths[index + 1]) {
                        break
                    }
                    val left: ByteChunk = stack.pop()
                    byteString = RopeChunk(left, byteString)
                }
                stack.push(byteString)
                return
            }
            stack.push(chunk)
        } else {
            // An unbalanced rope is split into left then right, in that order, so bytes reach the
            // stack in sequence. Any other chunk type is rejected.
            if (chunk is RopeChunk) {
                doBalance(chunk.left)
                doBalance(chunk.right)
            } else {
                throw IllegalArgumentException(
                    "Has a new type of ByteString been created? Found " + chunk.javaClass
                )
            }
        }
    }

    /**
     * Code 4 only hides the progress bar. Code 7 hides loading and passes the error to
     * AppData.handleError. Any other code hides both indicators and finishes the activity.
     */
    override fun onFailure(e: Throwable) {
        when (which) {
            4 -> {
                val m = target as ResetPasswordActivity
                (m.resetPasswordBinding.progressBar as ProgressBar).visibility = View.GONE
            }
            7 -> {
                ATraderApp.currentActivity.hideLoading()
                AppData.getInstance().handleError(e, null)
            }
            else -> {
                val m = target as TradeBookReportsDetailActivity
                (m.binding.progressBar as ProgressBar).visibility = View.GONE
                m.hideLoading()
                m.finish()
            }
        }
    }

    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): KotlinClassFinder.Result? {
        // Nested names use '$': relative name "Outer.Inner" in package "a.b" becomes
        // "a.b.Outer$Inner". The root package uses the bare name.
        val className = classId.relativeClassName.asString().replace('.', '$')
        val packageName = classId.packageFqName
        val klass = ClassLoading.tryLoadClass(
            if (!packageName.isRoot()) "$packageName.$className" else className,
            target as ClassLoader
        )
        // Returns null when loading finds no class or when createKotlinClass gives null. A found
        // class is wrapped with a null second argument.
        if (klass != null) {
            val kotlinClass = ReflectSupport.createKotlinClass(klass)
            if (kotlinClass != null) {
                return KotlinClassFinder.Result.KotlinClass(kotlinClass, null)
            }
        }
        return null
    }

    fun playSound(context: Context?, name: String?) {
        // Nothing plays when sounds are muted in prefs, the context is null, or the notification
        // stream volume is 0.
        if (ATraderApp.prefs.pull("isMuteSounds", false)) {
            return
        }

        if (context == null) {
            return
        }
        val audioManager: AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        if (currentVolume <= 0) {
            return
        }
        try {
            (target as MediaPlayer?)?.release()
            // Cleared right after release, so if creation throws, `target` does not keep a
            // released player for the next call to release again.
            target = null

            // "updateorder" and "updateuser" share one resource. An unknown or null name yields
            // null, so nothing plays and `target` stays null.
            val player = when (name) {
                "neworder" -> {
                    MediaPlayer.create(context, R.raw.newupdateorder)
                }
                "updateorder" -> {
                    MediaPlayer.create(context, R.raw.updateentry)
                }
                "cancelorder" -> {
                    MediaPlayer.create(context, R.raw.cancelorder)
                }
                "closeposition" -> {
                    MediaPlayer.create(context, R.raw.closeposition)
                }
                "login" -> {
                    MediaPlayer.create(context, R.raw.login)
                }
                "selectaccount" -> {
                    MediaPlayer.create(context, R.raw.selectaccount)
                }
                "newposition" -> {
                    MediaPlayer.create(context, R.raw.newposition)
                }
                "updateuser" -> {
                    MediaPlayer.create(context, R.raw.updateentry)
                }
                "logout" -> {
                    MediaPlayer.create(context, R.raw.logout)
                }
                "newsreceived" -> {
                    MediaPlayer.create(context, R.raw.newreceived)
                }
                else -> null
            }
            // MediaPlayer.create can also return null, which the null check below skips.
            target = player
            if (player != null) {
                player.setOnCompletionListener(SoundCompletionListener())
                player.start()
            }
        } catch (e: Exception) {
            // Errors are printed and reported to Crashlytics but not rethrown, so callers never
            // see them.
            e.printStackTrace()

            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
