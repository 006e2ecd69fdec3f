package unnamed

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.emoji2.text.EmojiCompat
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Executor

/*
 * Stand-ins for the library internals MultiPurposeHelper (app code merged with library code)
 * implements or reads, which no served package exposes (package-private classes, private fields,
 * or names obfuscated anew in each build): emoji2's text watcher, editable factory, key listener,
 * input connection, span and spannable; AppCompat's delegate action-mode state, callback wrapper
 * and menu wrapper; Material's ExtendedFloatingActionButton sizes; Crashlytics' controller, file
 * store and report persistence; GServices' content observer, URI and query. Only the members
 * MultiPurposeHelper uses; nothing in the app calls them.
 */

/** emoji2's EmojiProcessor callback. */
interface TextFilterHost {
    fun applyInputFilter(text: CharSequence, start: Int, end: Int, holder: SpanHolder): Boolean
}

/** emoji2's TypefaceEmojiRasterizer, as far as its flags. */
class SpanHolder(var flags: Int)

/** emoji2's UnprecomputeTextOnModificationSpannable. */
class SpannableHolder(val text: Spannable) {
    fun setSpan(what: Any, start: Int, end: Int, flags: Int) = text.setSpan(what, start, end, flags)
}

/** emoji2's TypefaceEmojiSpan. */
class SpanWrapper(val holder: SpanHolder)

interface ResultSource {
    fun getResult(): Any?
}

interface GservicesReader {
    fun readGservicesValue(name: String?): Any?
}

/** ExtendedFloatingActionButton's private original height and paddings. */
interface ExtendedSizeSource {
    val originalHeight: Int
    val originalPaddingStart: Int
    val originalPaddingEnd: Int
}

class FileStore(val filesDir: File, val reportsDir: File, val priorityReportsDir: File, val nativeReportsDir: File) {
    companion object {
        fun safeList(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
    }
}

/** Crashlytics' report persistence. */
class DataStore(val fileStore: FileStore) {
    companion object {
        fun deleteFiles(files: List<File>) {
            for (file in files) file.delete()
        }
    }
}

/** Crashlytics' controller state read when data collection is switched. */
class CrashlyticsControllerState(
    val fileStore: FileStore,
    val reportManager: ReportManagerState,
    val unsentReportsHandled: TaskCompletionSource<Void?>,
    val dataCollectionArbiter: DataCollectionState,
    val backgroundWorker: WorkerState
) {
    class ReportManagerState(val reportPersistence: Any)
    class DataCollectionState(val dataCollectionExplicitlyApproved: TaskCompletionSource<Void?>)
    class WorkerState(val executor: Executor)

    companion object {
        val APP_EXCEPTION_MARKER_FILTER = FilenameFilter { _, name -> name.startsWith(".ae") }
    }
}

class DefaultContextHolder
class SpanFactory
class MapHolder

/** GServices' change observer. */
class ContentObserverHelper(handler: Handler?) : ContentObserver(handler)

object SettingsUri {
    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")
}

/** A GServices lookup; [first] is the reader, [second] the key. */
class ServiceQuery(val kind: Int, val flag: Boolean) {
    var first: Any? = null
    var second: Any? = null
    fun execute(): Any? = null
}

/** emoji2's EmojiTextWatcher. */
class TextWatcherHelper(val editText: EditText) : TextWatcher {
    var enabled = true
    var initCallback: EmojiCompat.InitCallback? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    companion object {
        fun processText(editText: EditText, loadState: Int) {}
    }
}

/** emoji2's EmojiEditableFactory. */
object SingletonEditableFactory {
    fun getInstance(): Editable.Factory = Editable.Factory.getInstance()
}

/** emoji2's EmojiKeyListener. */
class KeyListenerWrapper(val delegate: KeyListener) : KeyListener by delegate

/** emoji2's EmojiInputConnection. */
class ConnectionWrapper(val editText: EditText, target: InputConnection, val editorInfo: EditorInfo?) :
    InputConnectionWrapper(target, false)

object ViewFinderAttrs {
    @JvmField
    val textViewAttrs: IntArray = IntArray(0)
}

/** AppCompat's ActionMode. */
open class BaseStatus

/** AppCompat's MenuBuilder as the action mode hands it over. */
open class InternalMenu

/** AppCompat's menu wrapper. */
open class MenuWrapper(val context: Context, val menu: InternalMenu?)

/** AppCompat's SupportActionModeWrapper.CallbackWrapper. */
class ActionModeCallbackWrapper(val context: Any, val callback: Any, val menus: Any) {
    fun wrap(mode: BaseStatus?): ActionMode? = null
}

/** AppCompatDelegateImpl's action-mode state. */
class DefaultContext(val mWindow: Window, val mSubDecor: View) {
    var mActionModeTheme: Any? = null
    var mActionModeStats: Runnable? = null
    var mActionModePopup: View? = null
    var mFadeAnim: ViewPropertyAnimatorCompat? = null
    var mActionMode: Any? = null
    fun updateBackInvoked() {}
}

/** AppCompatDelegateImpl's fade-out listener of the action mode view. */
class ViewCompatHelper(val owner: Any, val kind: Int) : ViewPropertyAnimatorListenerAdapter()

/** Crashlytics' analytics event receiver. */
interface EventReceiver {
    fun onEvent(bundle: Bundle, name: String)
}

/** CardView's package-private shadow bounds and content padding, and its raw setPadding. */
interface CardPaddingState {
    val shadowBounds: android.graphics.Rect
    val contentPadding: android.graphics.Rect
    fun setRawPadding(left: Int, top: Int, right: Int, bottom: Int)
}

/** ExtendedFloatingActionButton's Size of the other state, which the button's sizes follow. */
class ChartBinding(val button: View, val width: Int)

/** kotlin-reflect's member signature visitor of a binary class, keyed by name and descriptor. */
class SignatureVisitor(val owner: Any, val signature: KeyHolder)

/** kotlin-reflect's member signature. */
class KeyHolder(val signature: String)

/** Play services' check that GServices may be read (the content provider's permission). */
object GservicesAccess {
    fun canRead(context: Context): Boolean =
        context.checkCallingOrSelfPermission("com.google.android.providers.gsf.permission.READ_GSERVICES") ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
}

/** A task result hook run on a handler. */
interface ResultCallback

class ResultRunnable(val kind: Int, val callback: ResultCallback, val value: Any?) : Runnable {
    override fun run() {}
}

class ErrorRunnable(val error: Exception?, val kind: Int, val callback: ResultCallback) : Runnable {
    override fun run() {}
}
