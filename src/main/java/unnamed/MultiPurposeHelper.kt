/*
 * Bundles many unrelated helper roles into one class whose behaviour depends on an integer kind
 * and two untyped slots, primary and secondary. Each constructor fills the slots for one role, and
 * each interface or helper method casts them to the types that role needs, so a method called on
 * an instance built for another role fails with ClassCastException. Roles here include
 * crash-report cleanup chained through Tasks, network callbacks for password reset, chart data and
 * branch loading, EmojiCompat wiring for an EditText, rounded tiled seek bar drawables, trade row
 * actions in a deals list, extended button sizing, card padding, action mode forwarding, analytics
 * event routing and a cross-process file lock. Some roles chain instances: EditText helpers reach
 * a second helper through a MultiPurposeHandler's target.
 */
package unnamed

import android.animation.Animator
import android.app.AlertDialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Binder
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import android.widget.AbsSeekBar
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.TintTypedArray
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.core.util.Preconditions
import androidx.core.view.ViewCompat
import androidx.emoji2.text.EmojiCompat
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout

import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.Branch
import com.lanredor.arktrader.data.model.Candle
import com.lanredor.arktrader.data.model.SymbolPrice
import com.lanredor.arktrader.data.model.response.GetBranchesResponse
import com.lanredor.arktrader.view.adapter.DealsAdapter
import com.lanredor.arktrader.view.fragment.ChartFragment
import com.lanredor.arktrader.view.fragment.DealsFragment
import com.lanredor.arktrader.view.widget.SwipeableRowLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.lanredor.arktrader.ATraderApp
import com.osensetrader.osensetrader.R

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Implements every callback interface at once; which override is meaningful for a given instance
 * is decided only by how it was constructed, and nothing checks kind before the casts inside each
 * override.
 */
class MultiPurposeHelper : TextFilterHost, Callback<Any>, ApiCallback2,
    ResultSource, SuccessContinuation<Any?, Any?>, GservicesReader, TradeRowActions,
    CollapsedSize, CancellationSignal.OnCancelListener {
    /**
     * Role selector read by onError, onMessage and loadAttributes and by the EditText and int-only
     * constructors; fixed at construction. Constructors that set it themselves use 0, 1, 2, 3, 5,
     * 15 and 18, and acquire uses 22.
     */
    @JvmField
    val kind: Int
    /**
     * First untyped slot; its type depends on the role, for example a Context, an AbsSeekBar, an
     * EditText, a FileChannel, a TradeViewHolder or a lazily created SpannableHolder.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second untyped slot; it can change after construction, as toRoundedDrawable caches its first
     * tile bitmap here.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * General form where callers pick kind and both slots; the argument order puts secondary
     * before primary.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Only records kind; the Boolean argument is ignored and both slots stay null.
     */
    constructor(kind: Int, primary: Boolean) {
        this.kind = kind
    }

    /**
     * Summary content goes to primary and expanded content to secondary; the root layout is not
     * kept.
     */
    constructor(
        root: ConstraintLayout?,
        summaryContent: ViewGroup?,
        expandedContent: ViewGroup?,
        kind: Int
    ) {
        this.kind = kind
        primary = summaryContent
        secondary = expandedContent
    }

    /**
     * Same as the general form but with primary first; the trailing Boolean only distinguishes the
     * overload and is not stored. acquire uses it with a FileChannel and a FileLock.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        kind: Int,
        second: Boolean
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 5: the account id lands in secondary and the context holder in primary; appInfo is not
     * stored.
     */
    constructor(accountId: String?, appCtx: DefaultContextHolder?, appInfo: SpanFactory?) {
        this.kind = 5
        this.secondary = accountId
        this.primary = appCtx
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 6 starts with two empty Rect objects; every other kind given here starts with null
        // slots.
        if (kind == 6) {
            primary = Rect()
            secondary = Rect()
        } else {
            primary = null
            secondary = null
        }
    }

    /**
     * Kind 0: the Context that readGservicesValue expects in primary, plus a ContentObserverHelper
     * registered for SettingsUri.CONTENT_URI including descendant URIs and kept in secondary so
     * the observer stays reachable from this instance.
     */
    constructor(secondary: Context) {
        this.kind = 0
        this.primary = secondary
        val ge = ContentObserverHelper(null)
        this.secondary = ge
        secondary.contentResolver.registerContentObserver(SettingsUri.CONTENT_URI, true, ge)
    }

    /**
     * Kind 18: the function in primary and a fresh empty ConcurrentHashMap in secondary.
     */
    constructor(secondary: Function1<*, *>?) {
        this.kind = 18
        this.primary = secondary
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 2: a FileStore in primary and the shared DEFAULT_PROVIDER in secondary.
     */
    constructor(primary: FileStore?) {
        this.kind = 2
        this.primary = primary
        this.secondary = DEFAULT_PROVIDER
    }

    /**
     * Kind 1 seek bar helper for loadAttributes; secondary stays null until toRoundedDrawable
     * meets its first BitmapDrawable.
     */
    constructor(secondary: AbsSeekBar?) {
        this.kind = 1
        this.primary = secondary
    }

    constructor(editText: EditText, kind: Int) {
        this.kind = kind
        // Kind 26 attaches a TextWatcherHelper, kept in secondary, to the field and swaps in a
        // shared editable factory. Any other kind stores a MultiPurposeHandler in secondary, which
        // setEnabledState and createInputConnection follow through its target to another helper;
        // setEnabledState needs that target's secondary to be a TextWatcherHelper, as kind 26 sets
        // up.
        if (kind == 26) {
            this.primary = editText
            val ck = TextWatcherHelper(editText)
            this.secondary = ck
            editText.addTextChangedListener(ck)
            editText.setEditableFactory(SingletonEditableFactory.getInstance())
        } else {
            this.primary = editText
            this.secondary = MultiPurposeHandler(editText)
        }
    }

    /**
     * Kind 3: the map holder and the first map are kept; the third argument is ignored.
     */
    constructor(primary: MapHolder?, secondary: HashMap<*, *>?, o: HashMap<*, *>?) {
        this.kind = 3
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 15 keeps the CardView in secondary only; primary stays null.
     */
    constructor(secondary: CardView?) {
        this.kind = 15
        this.secondary = secondary
    }

    /**
     * Full width with the stored original height, where 0 is treated as unset and becomes
     * WRAP_CONTENT. Example: originalHeight 0 gives (MATCH_PARENT, WRAP_CONTENT); originalHeight
     * 120 gives (MATCH_PARENT, 120).
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val height = (secondary as ExtendedSizeSource).originalHeight
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
        )
    }

    /**
     * Failure handler shared by several roles; every branch reports the throwable through the app
     * context's handleError with a null second argument.
     */
    override fun onError(r: Throwable) {
        when (kind) {
            // Kind 1 is the password-reset flow: secondary is the activity, whose progress bar is
            // hidden before the error is reported.
            1 -> {
                val m = secondary as com.lanredor.arktrader.view.ResetPasswordActivity
                (m.resetPasswordBinding.progressBar as android.widget.ProgressBar).visibility = View.GONE
                AppContext.getInstance().handleError(r, null)
            }
            // Kind 16 has no view state to restore, so it only reports.
            16 -> {
                val firebaseHelper = AppContext.getInstance()
                firebaseHelper.handleError(r, null)
            }

            else -> {
                // Any other kind treats primary as the View that started the request: the global
                // loading indicator is hidden and the view is enabled again so it can be used once
                // more.
                val mainActivity = AppUtils.getMainActivity()
                mainActivity.hideLoading()
                (primary as View).isEnabled = true
                val firebaseHelper = AppContext.getInstance()
                firebaseHelper.handleError(r, null)
            }
        }
    }

    /**
     * Continuation of a Boolean task deciding what happens to crash reports already on disk. False
     * deletes the exception marker files and every report in the regular, priority and native
     * report directories, completes unsentReportsHandled and returns a finished task with null.
     * True completes the explicit data-collection approval and chains a ListenerHub(this, 23)
     * continuation onto the task in primary.
     */
    override fun then(result: Any?): Task<Any?> {
        // Throws if the task result is not a Boolean; a null result fails this cast as well.
        val booleanValue: Boolean = result as Boolean
        val o = this.secondary as CrashlyticsControllerState
        val z = booleanValue
        val expression: Task<Any?>
        if (!z) {
            Log.isLoggable("FirebaseCrashlytics", 2)
            val sessionDirFilter = CrashlyticsControllerState.APP_EXCEPTION_MARKER_FILTER
            val f = FileStore.safeList(o.fileStore.filesDir.listFiles(sessionDirFilter)) as List<File>
            for (file in f) {
                file.delete()
            }
            val b = (o.reportManager.reportPersistence as DataStore).fileStore
            DataStore.deleteFiles(FileStore.safeList(b.reportsDir.listFiles()))
            DataStore.deleteFiles(FileStore.safeList(b.priorityReportsDir.listFiles()))
            DataStore.deleteFiles(FileStore.safeList(b.nativeReportsDir.listFiles()))
            o.unsentReportsHandled.trySetResult(null)
            // Deleting the reports is the whole result, so an already completed task is returned.
            expression = Tasks.forResult(null)
        } else {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val booleanValue2 = booleanValue
            val b_ = o.dataCollectionArbiter
            if (!booleanValue2) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            b_.dataCollectionExplicitlyApproved.trySetResult(null)
            val a = o.backgroundWorker.executor
            val dd = ListenerHub(this, 23)
            // The continuation runs on the background worker's executor, not on the thread that
            // completed the task in primary.
            expression = (primary as Task<Any?>).onSuccessTask(a, dd as SuccessContinuation<Any?, Any?>)
        }
        return expression
    }

    /**
     * Marks the range start..end with a SpanWrapper for holder, collecting every mark on one
     * SpannableHolder that getResult hands back. Returns true on every path, so the caller keeps
     * going.
     */
    override fun applyInputFilter(
        text: CharSequence,
        start: Int,
        end: Int,
        holder: SpanHolder
    ): Boolean {
        // Holders with bit 4 set in flags are skipped before any holder is created: flags 5 gives
        // 5 and 4 = 4, so it is skipped; flags 3 gives 0, so the range is marked.
        if ((holder.flags and 4) > 0) {
            return true
        }
        // Created on the first marked range; Spannable input is used as is, other text is copied
        // into a SpannableString. Later calls add to this holder whatever text they pass.
        if (primary as SpannableHolder? == null) {
            primary =
                SpannableHolder(if (text is Spannable) text else SpannableString(text))
        }
        val ew = SpanWrapper(holder)
        (primary as SpannableHolder).setSpan(ew, start, end, 33)
        return true
    }

    /**
     * Creates an empty file named by primary in the FileStore's files directory; createNewFile
     * leaves an existing file alone, so repeated calls are harmless, and an IOException is logged
     * instead of thrown.
     */
    fun createMarkerFile() {
        val markerName = this.primary as String?
        try {
            val store = this.secondary as FileStore
            File(store.filesDir, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    /**
     * Success callback whose meaning depends on kind: kind 1 is the password-reset result, kind 16
     * sends cached candles to the chart page, and any other kind handles the reply to a trade
     * request sent from the chart.
     */
    override fun onMessage(message: String) {
        var message = message
        val c = this.kind
        if (c == 1) {
            // The reset code for the user name (secondary) was sent: as for the e-mail request
            // (ViewHolderAdapter 4), "succeed" opens the new-password step, other text is the error.
            val m = secondary as com.lanredor.arktrader.view.ResetPasswordActivity
            if (message == "succeed") {
                m.resetPasswordBinding.clConfirmPassword.visibility = View.VISIBLE
                (m.resetPasswordBinding.clVerify as ConstraintLayout).visibility = View.GONE
            } else {
                m.showMessage(message)
                (m.resetPasswordBinding.usernameLayout as com.google.android.material.textfield.TextInputLayout).error = message
            }
            (m.resetPasswordBinding.progressBar as android.widget.ProgressBar).visibility = View.GONE
            return
        }
        if (c == 16) {
            // Kind 16: primary is the ChartFragment and secondary the symbol id as a string; the
            // candles come from CandleCache, not from message.
            val pr = this.primary as ChartFragment
            val candles = CandleCache.candles as ArrayList<Candle>
            // The shared cache list is sorted in place before conversion.
            candles.sortWith(ItemComparator(11))
            val symbolPrices = ArrayList<SymbolPrice>()
            for (candle in candles) {
                val format: DateFormat
                // A timestamp without fraction, in the form yyyy-MM-dd HH:mm:ss, is 19 characters
                // long, so anything longer than 20 is parsed with the millisecond pattern. A null
                // localDateTime throws NullPointerException at the !!.
                if (candle.localDateTime!!.length > 20) {
                    format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
                } else {
                    format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                }
                // Times are read in the account's time zone, so the epoch milliseconds do not
                // depend on the device's default zone.
                format.timeZone = pr.getAccountTimeZone()
                try {
                    val date = format.parse(candle.localDateTime!!) as Date
                    var milisecond = date.time
                    // Live chart points are shifted back by one second: a parsed time of 60000 ms
                    // becomes 59000 ms.
                    if (pr.selectedInterval == LIVE_INTERVAL) {
                        milisecond = milisecond - 1000L
                    }
                    symbolPrices.add(
                        SymbolPrice(
                            candle.openPrice.toString(),
                            candle.closePrice.toString(),
                            candle.lowPrice.toString(),
                            candle.highPrice.toString(),
                            milisecond.toString()
                        )
                    )
                } catch (e: ParseException) {
                    // A candle whose time cannot be parsed is left out and the rest are still
                    // sent.
                    e.printStackTrace()
                }
            }
            // The converted list is sorted again, with a separate comparator, before serialising.
            symbolPrices.sortWith(ItemComparator(10))
            symbolPrices.toString()
            var json = ""
            try {
                val gson = GsonBuilder().create()
                json = gson.toJson(symbolPrices)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // quote wraps the JSON in double quotes and escapes it, so the page receives one
            // JavaScript string argument instead of raw JSON code.
            val quotedString = JSONObject.quote(json)
            // The live interval only pushes the data; other intervals also redraw the position and
            // order lines drawn over the chart.
            if (pr.selectedInterval == LIVE_INTERVAL) {
                (pr.binding!!.webView as WebView).evaluateJavascript("postLiveChartData($quotedString);", null)
            } else {
                (pr.binding!!.webView as WebView).evaluateJavascript("postChartData($quotedString);", null)
                pr.pendingRefresh = true
                if (pr.binding != null) {
                    // Both line preferences default to true when never stored.
                    val chartDrawPositionsLines = AppUtils.getPrefs().pull(
                        "chartDrawPositionsLines",
                        true
                    )
                    val chartDrawOrdersLines = AppUtils.getPrefs().pull(
                        "chartDrawOrdersLines",
                        true
                    )
                    // Old lines are cleared first so that redrawing does not stack a second copy
                    // of each line.
                    if (pr.binding != null) {
                        (pr.binding!!.webView as WebView).evaluateJavascript(
                            "clearAllPositionLines();",
                            null
                        )
                    }
                    if (chartDrawPositionsLines) {
                        pr.drawPositionLines()
                    }
                    if (chartDrawOrdersLines) {
                        pr.drawOrderLines()
                    }
                }
            }
            // secondary must hold a decimal integer string; otherwise parseInt throws
            // NumberFormatException after the chart has already been updated. The trading panel
            // takes the symbol of the candles when the page switched to another one.
            val symbolId = Integer.parseInt(secondary as String?)
            // The parsed id decides between switching the panel to another symbol and only
            // refreshing prices for the current one.
            if (symbolId != pr.symbolId) pr.loadSymbol(symbolId) else pr.updatePrices(symbolId)
        } else {
            // Trade reply path: primary is the View that sent the request and is enabled again,
            // secondary is the ChartFragment.
            val mainActivity = AppUtils.getMainActivity()
            mainActivity.hideLoading()
            (primary as View).isEnabled = true
            // The open positions are loaded again and their lines drawn, a new one among them
            val chart = this.secondary as ChartFragment
            // Positions are fetched again whatever the message says, failures included, so the
            // chart lines follow the server's open positions.
            TradeManager.fetchPositions(object : ApiCallback2 {
                override fun onMessage(message: String) = chart.redrawChartLines()
                override fun onError(t: Throwable) = AppContext.getInstance().handleError(t, null)
            })
            // An empty message and the exact close-market confirmation, compared ignoring case and
            // including its trailing newline, show nothing. Example: "close market done
            // successfully.\n" is silent, but the same text without the newline falls through to
            // the checks below.
            if (message.length > 0 && !message.equals("Close Market Done Successfully.\n", ignoreCase = true)) {
                val pr = this.secondary as ChartFragment
                // A raw connection error is replaced by the localized failed_connect_server text
                // before it is shown.
                if (message.contains("failed to connect to", ignoreCase = true)) {
                    message = AppUtils.getAppContext().getString(R.string.failed_connect_server)
                }
                // The no-sell-at-loss rule gets the app's own alert dialog; a placed-deal
                // confirmation is not shown; any other text appears in a plain AlertDialog with
                // the app's alert title and an OK button.
                if (message.contains("No sell at loss", ignoreCase = true)) {
                    val activity = AppUtils.getMainActivity()
                    val dialog = activity.createAlertDialog(pr.getString(R.string.no_sell_at_loss), "", null)
                    dialog!!.show()
                } else if (!message.contains("Your deal has been placed", ignoreCase = true)) {
                    AlertDialog.Builder(pr.requireContext())
                        .setTitle(AppContext.getInstance().alertTitle)
                        .setMessage(message)
                        .setPositiveButton(
                            android.R.string.ok,
                            DialogClickListener(10)
                        )
                        .show()
                }
            }
        }
    }

    override
    /**
     * Reads one GServices value by name through a ServiceQuery given this helper and the name.
     * Returns null when there is no context, when GservicesAccess.canRead refuses, or when the
     * read fails with IllegalStateException, SecurityException or NullPointerException, which are
     * logged; other runtime exceptions propagate.
     */
    fun readGservicesValue(name: String?): Any? {
        val context = this.primary as Context?
        if (context != null && GservicesAccess.canRead(context)) {
            try {
                val query = ServiceQuery(23, false)
                query.first = this
                query.second = name
                var result: Any?
                try {
                    result = query.execute()
                } catch (e: SecurityException) {
                    // Retry with the caller's identity cleared
                    val identity = Binder.clearCallingIdentity()
                    try {
                        result = query.execute()
                    } finally {
                        Binder.restoreCallingIdentity(identity)
                    }
                }
                // A non-String result throws ClassCastException, which is not in the logged set
                // and is rethrown.
                return result as String?
            } catch (e: RuntimeException) {
                if (e !is IllegalStateException && e !is SecurityException && e !is NullPointerException) {
                    throw e
                }
                Log.e("GservicesLoader", "Unable to read GServices for: $name", e)
            }
        }
        return null
    }

    /**
     * Wraps a key listener at most once: null stays null, NumberKeyListener instances and existing
     * KeyListenerWrapper objects are returned unchanged, and any other listener gets a new
     * KeyListenerWrapper, so repeated calls on one field do not nest wrappers.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        var listener = keyListener
        if (listener !is NumberKeyListener) {
            if (listener !is KeyListenerWrapper) {
                if (listener == null) {
                    listener = null
                } else if (listener !is NumberKeyListener) {
                    listener = KeyListenerWrapper(listener)
                }
            }
        }
        return listener
    }

    /**
     * Reads XML attributes for the view in primary. Kind 1 applies the seek bar's indeterminate
     * and progress drawables after rounding them; every other kind reads the enabled flag for the
     * EditText and passes it to setEnabledState.
     */
    fun loadAttributes(attrs: AttributeSet?, res: Int) {
        when (kind) {
            1 -> {
                val seekbar = this.primary as AbsSeekBar
                // Indexes 0 and 1 of the result follow PROGRESS_ATTRS: indeterminateDrawable, then
                // progressDrawable.
                val proxy = TintTypedArray.obtainStyledAttributes(seekbar.context, attrs, PROGRESS_ATTRS, res, 0)
                var drawable: Drawable? = proxy.getDrawable(0)
                if (drawable != null) {
                    // An animated indeterminate drawable is rebuilt frame by frame, keeping each
                    // frame's duration and the one-shot flag, since each frame has to be converted
                    // on its own.
                    if (drawable is AnimationDrawable) {
                        val background: AnimationDrawable = drawable
                        val n: Int = background.numberOfFrames
                        val background2 = AnimationDrawable()
                        background2.isOneShot = background.isOneShot
                        for (i in 0 until n) {
                            val frame = toRoundedDrawable(background.getFrame(i), true)
                            // 10000 is the maximum drawable level, so a frame wrapped in a
                            // ClipDrawable is drawn in full instead of clipped away at level 0.
                            frame!!.level = 10000
                            background2.addFrame(frame, background.getDuration(i))
                        }
                        background2.level = 10000
                        drawable = background2
                    }
                    seekbar.indeterminateDrawable = drawable
                }
                val progressDrawable: Drawable? = proxy.getDrawable(1)
                if (progressDrawable != null) {
                    seekbar.progressDrawable = toRoundedDrawable(progressDrawable, false)
                }
                // The TintTypedArray must not be read after it is recycled here.
                proxy.recycle()
            }

            else -> {
                val a: TypedArray = (primary as EditText).
                        context.obtainStyledAttributes(attrs, ViewFinderAttrs.textViewAttrs, res, 0)
                val editTextEnabled: Boolean
                try {
                    editTextEnabled =
                        if (a.hasValue(14)) a.getBoolean(14, true) else true
                } finally {
                    a.recycle()
                }
                setEnabledState(editTextEnabled)
            }
        }

    }

    /**
     * Turns emoji processing on or off for the watcher reached through secondary's handler target.
     * Nothing happens when the state is unchanged; otherwise a pending EmojiCompat init callback
     * is unregistered, the flag is set, and enabling reprocesses the current text with the current
     * load state.
     */
    fun setEnabledState(enabled: Boolean) {
        val watcher = ((secondary as MultiPurposeHandler).target as MultiPurposeHelper).secondary as TextWatcherHelper
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                val manager = EmojiCompat.get()
                val callback = watcher.initCallback
                // checkNotNull throws NullPointerException with this message if the callback is
                // null at this point.
                Preconditions.checkNotNull(callback, "initCallback cannot be null")
                // unregisterInitCallback removes it under the manager's write lock
                manager.unregisterInitCallback(callback!!)
            }
            watcher.enabled = enabled
            if (enabled) {
                val loadState = EmojiCompat.get().loadState
                TextWatcherHelper.processText(watcher.editText, loadState)
            }
        }
    }

    /**
     * Converts progress bar drawables into rounded, tiled ones. A LayerDrawable is rebuilt layer
     * by layer, recursing into each child; a BitmapDrawable becomes a rounded ShapeDrawable that
     * repeats the bitmap; any other type, null included, comes back unchanged.
     */
    fun toRoundedDrawable(drawable: Drawable?, isProgress: Boolean): Drawable? {
        // Wrapped drawables are returned unchanged
        if (drawable !is WrappedDrawable) {
            if (drawable is LayerDrawable) {
                val layerDrawable = drawable
                val count = layerDrawable.numberOfLayers
                val drawables = arrayOfNulls<Drawable?>(count)
                for (i in 0 until count) {
                    // Only layers with the progress or secondaryProgress id are clipped, so a
                    // background layer keeps its full size. Example: background, secondaryProgress
                    // and progress layers yield false, true, true.
                    val id = layerDrawable.getId(i)
                    drawables[i] = toRoundedDrawable(
                        layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress
                    )
                }
                val newLayerDrawable = LayerDrawable(drawables)
                // A new LayerDrawable has none of the per-layer id, gravity, size or insets, so
                // each is copied from the source layer with the same index.
                for (i in 0 until count) {
                    newLayerDrawable.setId(i, layerDrawable.getId(i))
                    newLayerDrawable.setLayerGravity(i, layerDrawable.getLayerGravity(i))
                    newLayerDrawable.setLayerWidth(i, layerDrawable.getLayerWidth(i))
                    newLayerDrawable.setLayerHeight(i, layerDrawable.getLayerHeight(i))
                    newLayerDrawable.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i))
                    newLayerDrawable.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i))
                    newLayerDrawable.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i))
                    newLayerDrawable.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i))
                    newLayerDrawable.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i))
                    newLayerDrawable.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i))
                }
                return newLayerDrawable
            }
            if (drawable is BitmapDrawable) {
                val bitmapDrawable = drawable
                val tileBitmap = bitmapDrawable.bitmap
                // The first tile bitmap seen is kept in secondary; later bitmaps do not replace
                // it.
                if (this.secondary as Bitmap? == null) {
                    this.secondary = tileBitmap
                }
                // Repeat the bitmap horizontally inside a rounded shape
                val outerRadii = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
                val roundRect = RoundRectShape(outerRadii, null, null)
                val d = ShapeDrawable(roundRect)
                // REPEAT tiles the bitmap along x; CLAMP extends its edge pixels along y.
                d.paint.shader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
                // The source color filter is kept so tinting still applies.
                d.paint.colorFilter = bitmapDrawable.paint.colorFilter
                // For progress layers, gravity 3 (Gravity.LEFT) and orientation 1
                // (ClipDrawable.HORIZONTAL) make the fill grow from the left as the level rises;
                // at level 5000 half the width is drawn.
                return if (isProgress) (ClipDrawable(d, 3, 1) as Drawable) else d
            }
        }
        return drawable
    }

    /**
     * Ends the animator in primary at once, which jumps it to its end values and fires its end
     * listeners.
     */
    override fun onCancel() {
        (primary as Animator).end()
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(secondary)
        }
    }

    /**
     * Handles a tap on a deal row: trades without a positive ticket id open a bottom sheet with
     * cancel, modify and go-to-market actions, others get a picker of ten options. Nothing happens
     * when the row is no longer bound, the account is restricted or roboDealerParameterType is
     * above 0; a missing currency policy shows a toast instead.
     */
    override fun onBindTradeItem() {
        val holder = primary as TradeViewHolder
        // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so currentTrade may not
        // describe the tapped row.
        if (holder.bindingAdapterPosition == -1) return

        val fragment = (secondary as DealsAdapter).itemListener
        val trade = holder.currentTrade
        val manager = AppContext.getInstance()
        if (AccountChecks.isRestricted(manager)) return
        val roboType = trade.roboDealerParameterType
        // A null type counts as 0, so only a positive value stops here.
        if ((roboType ?: 0) > 0) return
        if (trade.script.currencyPolicy == null) {
            val text = fragment.getString(R.string.do_trade_no_policy)
            Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_SHORT).show()
            return
        }
        if (trade.ticketID <= 0L) {
            val context = fragment.requireContext()
            val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
            val view = fragment.layoutInflater.inflate(R.layout.popup_orders, null, false)
            val root = view as ConstraintLayout
            // Each required view is looked up in turn and missingId is moved forward before each
            // lookup, so the exception below names the first view not found.
            var missingId = R.id.divider_first
            if (ViewBindings.findChildViewById<View>(view, R.id.divider_first) as View? != null) {
                missingId = R.id.divider_second
                if (ViewBindings.findChildViewById<View>(view, R.id.divider_second) as View? != null) {
                    missingId = R.id.img_cancel
                    val cancelIcon = ViewBindings.findChildViewById<View>(view, R.id.img_cancel) as ImageView?
                    if (cancelIcon != null) {
                        missingId = R.id.img_goMarket
                        val goMarketIcon = ViewBindings.findChildViewById<View>(view, R.id.img_goMarket) as ImageView?
                        if (goMarketIcon != null) {
                            missingId = R.id.img_modify
                            val modifyIcon = ViewBindings.findChildViewById<View>(view, R.id.img_modify) as ImageView?
                            if (modifyIcon != null) {
                                missingId = R.id.ll_cancel
                                val cancelLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_cancel) as LinearLayout?
                                if (cancelLayout != null) {
                                    missingId = R.id.ll_goMarket
                                    val goMarketLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_goMarket) as LinearLayout?
                                    if (goMarketLayout != null) {
                                        missingId = R.id.ll_modify
                                        val modifyLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_modify) as LinearLayout?
                                        if (modifyLayout != null) {
                                            missingId = R.id.tv_title
                                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? != null) {
                                                missingId = R.id.tv_trade
                                                if (ViewBindings.findChildViewById<View>(view, R.id.tv_trade) as TextView? != null) {
                                                    dialog.setContentView(root)
                                                    dialog.show()
                                                    val window = dialog.window
                                                    // ColorDrawable(0) is fully transparent, so only the
                                                    // rounded background set on root below is visible.
                                                    window?.setBackgroundDrawable(ColorDrawable(0))
                                                    // With language code ar, the three arrows switch to
                                                    // arrow_left for right-to-left reading; the
                                                    // preference defaults to en.
                                                    if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)) {
                                                        cancelIcon.setImageResource(R.drawable.arrow_left)
                                                        modifyIcon.setImageResource(R.drawable.arrow_left)
                                                        goMarketIcon.setImageResource(R.drawable.arrow_left)
                                                    }
                                                    if (ATraderApp.isDarkModeEnabled) {
                                                        root.setBackgroundResource(R.drawable.popup_rounded_bg_night)
                                                        cancelIcon.setColorFilter(AppUtils.getAppContext().getColor(R.color.white))
                                                        modifyIcon.setColorFilter(AppUtils.getAppContext().getColor(R.color.white))
                                                        goMarketIcon.setColorFilter(AppUtils.getAppContext().getColor(R.color.white))
                                                    } else {
                                                        root.setBackgroundResource(R.drawable.popup_rounded_bg)
                                                    }
                                                    // Action codes follow the layouts: 0 cancel, 1
                                                    // modify, 2 go to market; each listener also
                                                    // receives the dialog, trade and fragment.
                                                    cancelLayout.setOnClickListener(OrderClickListener(dialog, trade, fragment, 0))
                                                    modifyLayout.setOnClickListener(OrderClickListener(dialog, trade, fragment, 1))
                                                    goMarketLayout.setOnClickListener(OrderClickListener(dialog, trade, fragment, 2))
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child is missing from popup_orders; getResourceName
            // turns missingId into a readable name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val script = trade.script
        // hideMarketTradingCloseTab disables both the close entry and the close-by-hedge entry.
        val hideCloseTab = ServerRepository.currentServer.hideMarketTradingCloseTab
        val canClose = !hideCloseTab
        val canHedge = DealsFragment.isHedgingEnabled() && !AccountChecks.isRestricted(manager)
        val symbolId = trade.script.id
        val posType = trade.posType
        val buy = PosType.BUY
        // Example: a BUY position looks for a SELL position on the same script id, and any other
        // posType looks for BUY.
        val oppositeType = if (posType == buy.value) PosType.SELL.value else buy.value
        // An open trade on the same symbol in the opposite direction allows closing by hedge
        val hasOpposite = DealsFragment.collectOpenPositions().any {
            it.script.id == symbolId && it.posType == oppositeType
        }
        val canDuplicate = ServerRepository.currentServer.showDuplicateItems && !AccountChecks.isRestricted(AppContext.getInstance())
        // Script id 0 disables the trade, chart and bulk operations entries.
        val hasSymbol = script.id != 0
        val manager2 = AppContext.getInstance()
        val closeText = if (AccountChecks.isRestricted(manager2)) {
            fragment.getString(R.string.sell)
        } else {
            fragment.getString(R.string.close_position)
        }
        // Each ActionSheetItem holds a label, an enabled flag and the action to run; disabled
        // items are still put in the list, in the order below.
        val closeOption = ActionSheetItem(closeText, canClose, TradeMenuAction(fragment, trade, 0))
        val manageOption = ActionSheetItem(
            fragment.getString(R.string.manage_position),
            !ServerRepository.currentServer.hideSLTP,
            TradeMenuAction(fragment, trade, 1)
        )
        val closeByHedgeText = fragment.getString(R.string.close_by_hedge)
        // Close by hedge needs all three: the close tab shown, hedging allowed for an unrestricted
        // account, and an opposite position found above.
        val canCloseByHedge = !hideCloseTab && canHedge && hasOpposite
        val closeByHedgeOption = ActionSheetItem(closeByHedgeText, canCloseByHedge, TradeMenuAction(fragment, trade, 2))
        val hedgeOption = ActionSheetItem(
            fragment.getString(R.string.hedge_position),
            canHedge,
            HedgeAction(fragment, script, trade, 0)
        )
        val duplicateOption = ActionSheetItem(
            fragment.getString(R.string.duplicate_position),
            canDuplicate,
            TradeMenuAction(fragment, trade, 3)
        )
        val tradeOption = ActionSheetItem(fragment.getString(R.string.trade), hasSymbol, SymbolAction(fragment, script, 0))
        val transferOption = ActionSheetItem(
            fragment.getString(R.string.transfer),
            manager2.positionTransferEnabled,
            TradeMenuAction(fragment, trade, 4)
        )
        // Deliver is created disabled on every call.
        val deliverOption = ActionSheetItem(
            fragment.getString(R.string.nettrade_alert_btn_deliver),
            false,
            SimpleAction(1)
        )
        val chartOption = ActionSheetItem(fragment.getString(R.string.chart), hasSymbol, SymbolAction(fragment, script, 1))
        val bulkOption = ActionSheetItem(
            fragment.getString(R.string.bulk_operations),
            hasSymbol,
            TradeMenuAction(fragment, trade, 5)
        )
        val options = listOf(
            closeOption,
            manageOption,
            closeByHedgeOption,
            hedgeOption,
            duplicateOption,
            tradeOption,
            transferOption,
            deliverOption,
            chartOption,
            bulkOption
        )
        // All ten items go to the picker under the select_option title.
        fragment.showPositionPicker(fragment.getString(R.string.select_option), options)
    }

    /**
     * Clears the adapter's pendingText only when it still holds this row's key, so a selection
     * made on another row since then is kept.
     */
    override fun refreshTradeAdapter() {
        val adapter = secondary as DealsAdapter
        val selectedKey = adapter.pendingText
        val trade = (primary as TradeViewHolder).currentTrade
        if (selectedKey == DealsAdapter.tradeKey(adapter, trade)) {
            adapter.pendingText = null
        }
    }

    /**
     * Marks this row as the selected one by storing its key in the adapter; refreshTradeAdapter
     * clears it again for the same row.
     */
    override fun setTradeSelected() {
        val trade = (primary as TradeViewHolder).currentTrade
        val adapter = secondary as DealsAdapter
        adapter.pendingText = DealsAdapter.tradeKey(adapter, trade)
    }

    /**
     * Asks the adapter to close every swiped row other than this holder's.
     */
    override fun onSwipeRowBound() {
        val holder = primary as TradeViewHolder
        val adapter = secondary as DealsAdapter
        adapter.closeOtherRows(holder.binding.swipeRow as SwipeableRowLayout)
    }

    /**
     * Flips the expanded flag on the trade, not the holder, so the state follows the data when a
     * holder is reused; the bottom section is shown or hidden to match and the swipe row is laid
     * out again for the new height.
     */
    override fun toggleExpanded() {
        val holder = primary as TradeViewHolder
        if (holder.bindingAdapterPosition == -1) return

        val trade = holder.currentTrade
        val isExpanded = trade.isExpanded
        trade.isExpanded = !isExpanded
        holder.binding.layoutBottom.visibility = if (trade.isExpanded) View.VISIBLE else View.GONE
        (holder.binding.swipeRow as SwipeableRowLayout).requestLayout()
    }

    /**
     * Branch list reply: on HTTP 200 or 201 the shared branch list is replaced with the enabled
     * branches only, the optional callback in primary runs, an analytics event is sent and the
     * ApiCallback2 in secondary gets an empty message. Other codes pass the error body text to
     * handleErrorBody.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val code = response.code()
        if (code == 200 || code == 201) {
            // Cleared before the body is read, so a null body or null data leaves the list empty
            // rather than holding earlier branches.
            BranchRepository.branches.clear()
            val resp = response.body() as GetBranchesResponse?
            if (resp != null) {
                val data = resp.data
                if (data != null) {
                    val branches = ArrayList<Branch>()
                    // Example: three branches of which one has enable false leave two in the list.
                    for (branch in data) {
                        if (branch.enable) {
                            branches.add(branch)
                        }
                    }
                    BranchRepository.branches.addAll(branches)
                }
            }
            val callback = primary as CallbackAdapter?
            callback?.invoke()
            AnalyticsTracker.send(
                "",
                "com.lanredor.arktrader.GetSoukItems"
            )
            (secondary as ApiCallback2).onMessage("")
        } else {
            AppContext.getInstance()
                .handleErrorBody(response.errorBody()!!.string(), null)
        }
    }

    /**
     * Failures without any HTTP response are only reported; primary and secondary are not called.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        AppContext.getInstance().handleError(t, null)
    }

    /**
     * Delivers a finished Task on the thread of the Handler in secondary: success posts a
     * ResultRunnable carrying the result, failure an ErrorRunnable carrying the exception, both
     * aimed at the callback in primary.
     */
    fun onTaskComplete(task: Task<*>) {
        val success = task.isSuccessful
        val handler = secondary as Handler
        val callback = primary as ResultCallback
        if (success) {
            handler.post(ResultRunnable(9, callback, task.result))
        } else {
            handler.post(ErrorRunnable(task.exception, 0, callback))
        }
    }

    /**
     * Returns the stored original start padding of the button in secondary under this interface's
     * name; getSelectedItemIndex does the same with the end padding.
     */
    override fun getItemCount(): Int {
        return (secondary as ExtendedSizeSource).originalPaddingStart
    }

    override fun getSelectedItemIndex(): Int {
        return (secondary as ExtendedSizeSource).originalPaddingEnd
    }

    /**
     * Releases what acquire took: the lock in secondary first, then the channel in primary, since
     * closing a channel also releases its locks. An IOException is logged, and if release throws
     * the channel is not closed.
     */
    fun release() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Height of the extended button in secondary. With MATCH_PARENT it fills its parent minus the
     * parent's vertical padding and the button's margins, unless there is no parent view or the
     * parent wraps content. Example: parent 200, padding 8 + 8, margins 4 + 4 gives 176.
     */
    override fun getHeight(): Int {
        val view = this.secondary as ExtendedFloatingActionButton
        val height = (this.secondary as ExtendedSizeSource).originalHeight
        val child: View = (primary as ChartBinding).button as ExtendedFloatingActionButton
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (view.parent !is View) {
                return child.measuredHeight
            }
            val container = view.parent as View
            val containerLp = container.layoutParams
            if (containerLp != null && containerLp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return child.measuredHeight
            }
            val padding = container.paddingTop + container.paddingBottom
            var margin = 0
            val childLp = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (childLp != null) {
                margin = childLp.topMargin + childLp.bottomMargin
            }
            return container.height - margin - padding
        }
        // A fixed stored height is used as is; 0 and WRAP_CONTENT fall back to the measured height
        // of the button in primary's binding.
        return if (height != 0 && height != ViewGroup.LayoutParams.WRAP_CONTENT) height else child.measuredHeight
    }

    /**
     * The holder built by applyInputFilter, or null when no range has been marked yet.
     */
    override fun getResult(): Any? {
        return primary as SpannableHolder?
    }

    /**
     * Width counterpart of getHeight: the parent's width minus its horizontal padding and the
     * button's left and right margins, with primary's width used when there is no parent view or
     * it wraps content. Example: parent 360, padding 16 + 16, margins 8 + 8 gives 312.
     */
    override fun getWidth(): Int {
        val view: View = this.secondary as ExtendedFloatingActionButton
        val hasParentView = view.parent is View
        val collapsed = primary as ChartBinding
        if (!hasParentView) {
            return collapsed.width
        }
        val container = view.parent as View
        val containerLp = container.layoutParams
        if (containerLp != null && containerLp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return collapsed.width
        }
        val padding = container.paddingLeft + container.paddingRight
        var margin = 0
        val childLp = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (childLp != null) {
            margin = childLp.leftMargin + childLp.rightMargin
        }
        return container.width - margin - padding
    }

    /**
     * Builds a SignatureVisitor for this helper keyed by the name's string followed directly by
     * origin, with no separator: name a and origin b give the key ab.
     */
    fun forName(name: Name, origin: String): SignatureVisitor {
        val text = name.asString()
        return SignatureVisitor(this,
            KeyHolder(text + origin)
        )
    }

    /**
     * Stores the shadow insets, then sets the card's real padding to shadow plus content padding
     * on each side. Example: left 4 with content padding left 10 gives raw left padding 14.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card = secondary as CardPaddingState
        card.shadowBounds.set(
            left,
            top,
            right,
            bottom
        )
        val inset = card.contentPadding
        card.setRawPadding(
            left + inset.left,
            top + inset.top,
            right + inset.right,
            bottom + inset.bottom
        )
    }

    /**
     * Action mode teardown: the wrapped callback is told first, then a runnable is removed from
     * the decor view, an existing popup fades to transparent, and the window drops its action
     * mode, requests new insets and updates back handling.
     */
    fun onDestroyActionMode2(mode: BaseStatus?) {
        val av = this.primary as ActionModeCallbackWrapper
        val pn = av.wrap(mode)
        (av.callback as ActionMode.Callback).onDestroyActionMode(pn)
        val gj = this.secondary as DefaultContext
        if (gj.mActionModeTheme != null) {
            gj.mWindow.decorView.removeCallbacks(gj.mActionModeStats)
        }
        if (gj.mActionModePopup != null) {
            // A running fade is cancelled so two animations do not both drive the popup's alpha.
            val previous = gj.mFadeAnim
            previous?.cancel()
            val anim = ViewCompat.animate(gj.mActionModePopup!!)
            anim.alpha(0f)
            gj.mFadeAnim = anim
            anim.setListener(ViewCompatHelper(this, 2))
        }
        gj.mActionMode = null
        ViewCompat.requestApplyInsets(gj.mSubDecor)
        gj.updateBackInvoked()
    }

    /**
     * Requests insets, then forwards prepare to the wrapped platform callback with a mode wrapper
     * and a Menu wrapper. Menu wrappers are cached per internal menu in av.menus, so repeated
     * prepare calls for one menu pass the same Menu object.
     */
    fun prepareActionMode(mode: BaseStatus?, menu: InternalMenu?): Boolean {
        val gj = this.secondary as DefaultContext
        ViewCompat.requestApplyInsets(gj.mSubDecor)
        val av = this.primary as ActionModeCallbackWrapper
        val pn = av.wrap(mode)
        val menus = av.menus as HashMap<Any?, Any?>
        var wrapper = menus.get(menu) as Menu?
        if (wrapper == null) {
            wrapper = MenuWrapper(av.context as Context, menu) as Menu
            menus.put(menu, wrapper)
        }
        return (av.callback as ActionMode.Callback).onPrepareActionMode(
            pn,
            wrapper
        )
    }

    /**
     * Routes an analytics event bundle to one of two receivers: events without a name are dropped,
     * missing params become an empty Bundle, params whose _o value is clx go to primary and all
     * others to secondary. A null receiver drops the event.
     */
    fun forwardBundle(eventName: Bundle) {
        Locale.US
        Objects.toString(eventName)
        Log.isLoggable("FirebaseCrashlytics", 2)
        val name = eventName.getString("name")
        if (name != null) {
            var bundle = eventName.getBundle("params")
            if (bundle == null) {
                bundle = Bundle()
            }
            val logger: EventReceiver?
            if ("clx" == bundle.getString("_o")) {
                logger = this.primary as EventReceiver?
            } else {
                logger = this.secondary as EventReceiver?
            }
            logger?.onEvent(bundle, name)
        }
    }

    /**
     * Wraps an input connection for the EditText reached through secondary's handler target; null
     * stays null and an existing ConnectionWrapper is returned as is, so wrapping happens once.
     */
    fun createInputConnection(context: InputConnection?, editor: EditorInfo?): ConnectionWrapper? {
        val handler = secondary as MultiPurposeHandler
        var connection = context
        if (connection != null) {
            val helper = handler.target as MultiPurposeHelper
            if (connection !is ConnectionWrapper) {
                connection = ConnectionWrapper(helper.primary as EditText, connection, editor)
            }
        }
        return connection as ConnectionWrapper?
    }

    companion object {
        @JvmField
        var instance: MultiPurposeHelper? = null

        /** ChartFragment.selectedInterval of the live chart. */
        const val LIVE_INTERVAL = "0"

        /**
         * loadAttributes reads index 0 as indeterminateDrawable and index 1 as progressDrawable,
         * so this order must be kept.
         */
        @JvmField
        val PROGRESS_ATTRS = intArrayOf(android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable)

        /**
         * One provider object shared by every instance made with the FileStore constructor.
         */
        @JvmField
        val DEFAULT_PROVIDER: InstanceProvider = ProxyCallbackHolder(12)

        // Takes an exclusive lock on a file shared between processes; returns null if the lock cannot be taken.
        @JvmStatic
        fun acquire(context: Context): MultiPurposeHelper? {
            // Declared outside the try so the catch can release whatever was opened before the
            // failure.
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                // The lock file lives in the app's files directory, so every process of the app
                // contends for the same file.
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // lock() blocks until no other process holds the file; a second overlapping lock
                // within the same JVM throws OverlappingFileLockException instead.
                lock = channel.lock()
                // Kind 22 keeps the channel in primary and the lock in secondary, the layout
                // release expects.
                return MultiPurposeHelper(channel, lock, 22, false)
            } catch (e: Throwable) {
                // IOException, any Error and OverlappingFileLockException are logged and give
                // null; any other throwable is rethrown.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Cleanup errors are swallowed so that the logged error stays the one that caused
                // the failure.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (e2: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (e2: IOException) {
                    }
                }
                return null
            }
        }
    }
}
