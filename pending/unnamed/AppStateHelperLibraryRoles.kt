// Library roles that R8 had merged into unnamed.AppStateHelper (androidx lifecycle ViewModelProvider
// internals, coil image loading, Realm reference tracking, animator states, popup menus, fonts and
// drawables from TypedArray, firebase encoders and transport runtime, kotlin-reflect type
// descriptors). The app uses these libraries' own classes; this text is kept for reference and is
// not compiled. The app roles stay in src/main/java/unnamed/AppStateHelper.kt.
package unnamed

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Scale
import coil.target.GenericViewTarget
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
import com.google.firebase.encoders.EncodingException
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hbb20.R
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shared holder whose three slots are used differently depending on kind.
class AppStateHelper : NetworkMonitor, MessageCallback, CompletionListener, Callback<Any?>, ValueProvider,
    InstanceProvider, Cloneable {
    /**
     * Selects which role this instance plays. Constructors set it, and clone, get, onFailure and
     * onResponse branch on it, so the same three slots mean different things per kind. For
     * example, kind 5 keeps a ConnectivityManager in primary, while kind 19 keeps a model store
     * there.
     */
    @JvmField
    var kind: Int = 0
    /**
     * First slot. Its type depends on the constructor, and every method casts it blindly, so
     * calling a method meant for another kind fails with ClassCastException.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. It is cast per role, e.g. the ImageLoaderCallbacks read by buildOptions and
     * onNetworkChanged, the TypedArray behind the attribute getters, or the ScopedLogger used by
     * the realm tracking methods.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot. It holds the NetworkCallbackAdapter that shutdown unregisters, the AtomicHolder
     * of pointer pairs for kind 18, the response listener for retrofit kinds, or a TypedValue that
     * getFontTypeface creates lazily.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Stores the TextView in secondary and the View in tertiary, the reverse of the parameter
     * order. inflate passes the root layout both as primary and as the view.
     */
    constructor(layout: ConstraintLayout, view: View, textView: TextView, kind: Int) {
        this.kind = kind
        primary = layout
        tertiary = view
        secondary = textView
    }

    /**
     * Generic constructor for roles whose slot meaning is fixed by the caller, such as the
     * retrofit callbacks of kinds 9 and 15 and the providers read by get and provide.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Kind 7. primary and secondary keep the loader and its callbacks, and tertiary gets the
     * HardwareBitmapPolicy that buildOptions consults before allowing HARDWARE bitmaps.
     */
    constructor(imageLoader: coil.b, callbacks: ImageLoaderCallbacks) {
        kind = 7
        primary = imageLoader
        secondary = callbacks
        // When the quirk flag is set, hardware is refused outright. Otherwise API levels 26 and 27
        // get a DescriptorLimitedPolicy(12) and every other level a policy fixed to true; SDK 28
        // without the quirk yields FixedHardwarePolicy(true).
        val sdk = Build.VERSION.SDK_INT
        // Picks the hardware bitmap policy for this device.
        tertiary = if (DeviceQuirks.hardwareBitmapsBlocked) FixedHardwarePolicy(false)
        else if (sdk != 26 && sdk != 27) FixedHardwarePolicy(true)
        else DescriptorLimitedPolicy(12)
    }

    /**
     * Kind 20. Both animator sets target the same view. Only the set from delayedAnimatorRes gets
     * the one-second delay and the ViewAnimatorListener, and the pivot is set before either set
     * runs.
     */
    constructor(view: View, firstAnimatorRes: Int, delayedAnimatorRes: Int) {
        kind = 20
        primary = view
        val set = AnimatorInflater.loadAnimator(view.context, delayedAnimatorRes) as AnimatorSet
        secondary = set
        // The delay must be in place before the set is started, because a started set does not
        // pick up a new start delay for its current run.
        set.startDelay = 1000
        set.setTarget(view)
        val set1 = AnimatorInflater.loadAnimator(view.context, firstAnimatorRes) as AnimatorSet
        tertiary = set1
        set1.setTarget(view)
        set.addListener(ViewAnimatorListener(2, view))
        // Measured sizes are zero until the view has been laid out, so calling this before
        // measurement leaves the pivot at the top-left corner.
        updatePivot()
    }

    /**
     * Kind 18, a registry of native realm references. The set inside the atomic holder is never
     * mutated in place; trackReference and closeCollected each build a new set and swap it in.
     */
    constructor(owner: RealmOwner, log: ScopedLogger) {
        kind = 18
        primary = owner
        secondary = log
        // Starts empty, so closeAll and closeCollected do nothing until trackReference has
        // recorded a pair.
        tertiary = Atomics.newHolder(LinkedHashSet<Any?>())
    }

    /**
     * Kind 21 returns with all three slots null, and clone fills them on the copy. Every other
     * kind gets the animator-state list and the end listener that addState relies on.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 21) {
            return
        }
        primary = ArrayList<Any?>()
        secondary = null
        // A single listener instance is created here and attached to every animator later passed
        // to addState.
        tertiary = AnimatorEndListener(this, 7)
    }

    /**
     * Kind 19. The store caches models by key, the factory creates missing ones, and the default
     * extras are copied into a fresh MutableExtras for every creation.
     */
    constructor(store: ModelStore, factory: ModelFactory, defaultCreationExtras: CreationExtrasBase) {
        kind = 19
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    /**
     * Uses the shared empty NoExtras instance when the caller supplies no default extras.
     */
    constructor(store: ModelStore, factory: ModelFactory) : this(store, factory, NoExtras.instance)

    /**
     * Kind 3. The three slots keep the classifier, its argument list and a nullable helper of the
     * same class.
     */
    constructor(classifierDescriptor: TypeClassifier, arguments: List<*>, outerType: AppStateHelper?) {
        kind = 3
        primary = classifierDescriptor
        secondary = arguments
        tertiary = outerType
    }

    /**
     * Kind 17. The slots keep an index range, an array of argument lists and a reflective Method.
     */
    constructor(argumentRange: IndexRange, argumentLists: Array<List<*>>, method: Method) {
        kind = 17
        primary = argumentRange
        secondary = argumentLists
        tertiary = method
    }

    /**
     * Kind 13. tertiary stays null here and is filled only when getFontTypeface first needs a
     * TypedValue.
     */
    constructor(context: Context, attributes: TypedArray) {
        kind = 13
        primary = context
        secondary = attributes
    }

    /**
     * Kind 5. The network callback is registered during construction, so shutdown has to be called
     * later to remove it from the ConnectivityManager.
     */
    constructor(connectivityManager: ConnectivityManager, callbacks: ImageLoaderCallbacks) {
        kind = 5
        primary = connectivityManager
        secondary = callbacks
        val callback = NetworkCallbackAdapter(this)
        tertiary = callback
        // primary and secondary are assigned before registering, because a callback may run as
        // soon as it is registered, and onNetworkChanged reads both slots.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Kind 1. The menu's callback and the helper's dismiss listener both relay back to this
     * instance, so events from the popup reach this object.
     */
    constructor(context: Context, anchor: View) {
        kind = 1
        val menu = PopupMenuModel(context)
        primary = menu
        menu.callback = CallbackRelay(this, 24)
        val helper = PopupHelper(R.attr.popupMenuStyle, menu, context, anchor, false)
        secondary = helper
        helper.gravity = 0
        helper.dismissListener = DismissRelay(this, 1)
    }

    /**
     * Owners implementing HasDefaultFactory supply both the factory and the creation extras. Any
     * other owner gets the shared DefaultModelFactory and NoExtras.
     */
    constructor(owner: ModelStoreOwner) : this(
        owner.viewModelStore,
        defaultFactoryOf(owner),
        if (owner is HasDefaultFactory) owner.defaultViewModelCreationExtras else NoExtras.instance
    )

    companion object {
        // Creates DefaultModelFactory(3) on first use and returns that same instance afterwards.
        private fun defaultFactoryOf(owner: ModelStoreOwner): ModelFactory {
            if (owner is HasDefaultFactory) {
                return owner.defaultViewModelProviderFactory
            }
            if (DefaultModelFactory.sharedInstance == null) {
                DefaultModelFactory.sharedInstance = DefaultModelFactory(3)
            }
            return DefaultModelFactory.sharedInstance!!
        }

        @JvmStatic
        fun onNetworkChanged(helper: AppStateHelper, network: Network, available: Boolean) {
            val allNetworks = (helper.primary as ConnectivityManager).allNetworks
            var online = false
            for (network1 in allNetworks) {
                val usable: Boolean
                if (network1 == network) {
                    usable = available
                } else {
                    val networkCapabilities: NetworkCapabilities? =
                        (helper.primary as ConnectivityManager).getNetworkCapabilities(network1)
                    usable = networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (usable) {
                    online = true
                    break
                }
            }
            val callbacks = helper.secondary as ImageLoaderCallbacks
            val unit: Unit?
            if (callbacks.imageLoaderRef.get() != null) {
                callbacks.online = online
                unit = Unit
            } else {
                unit = null
            }
            if (unit == null) {
                callbacks.shutdown()
            }
        }

        @JvmStatic
        fun errorResult(request: LoadRequest, error: Throwable): LoadErrorResult {
            var drawable: Drawable?
            if (error is NullRequestDataException) {
                drawable = RequestDrawables.resolveDrawable(request, null, null)
                if (drawable == null) {
                    drawable = RequestDrawables.resolveDrawable(request, null, null)
                }
            } else {
                drawable = RequestDrawables.resolveDrawable(request, null, null)
            }
            return LoadErrorResult(drawable, request, error)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): AppStateHelper {
            val view = inflater.inflate(com.osensetrader.osensetrader.R.layout.souk_header_item, group, false)
            val layout = view as ConstraintLayout
            val header = ViewLookup.findChildById(com.osensetrader.osensetrader.R.id.tv_header, view) as TextView?
            if (header == null) {
                val resourceName = view.resources.getResourceName(com.osensetrader.osensetrader.R.id.tv_header)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return AppStateHelper(layout, layout, header, 10)
        }

        @JvmStatic
        fun isHardwareConfigAllowed(request: LoadRequest, config: Bitmap.Config): Boolean {
            if (config != Bitmap.Config.HARDWARE) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }
            val target: GenericViewTarget<*>? = request.target
            if (target != null) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray): AppStateHelper {
            return AppStateHelper(context, context.obtainStyledAttributes(set, attrs))
        }

        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): AppStateHelper {
            return AppStateHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    /**
     * Hides the progress bar before reporting, so the form stops showing progress whichever way
     * the request ends.
     */
    override fun onError(error: Throwable) {
        ((primary as FormBinding).progressBar as ProgressBar).visibility = View.GONE
        SessionManager.getInstance().showError(error, null)
    }

    /**
     * Each call runs both providers again and builds a new ServiceComponent with the context from
     * the module holder.
     */
    override fun provide(): Any? {
        val dependency = (primary as InstanceProvider).provide()
        val config = (secondary as InstanceProvider).provide() as ComponentConfig
        val context = ((tertiary as ContextModuleHolder).module as ContextModule).context
        return ServiceComponent(dependency as ComponentDependency, config, context)
    }

    /**
     * Returns true as soon as any network reports capability 12. An empty network list gives
     * false.
     */
    override fun isOnline(): Boolean {
        val manager = primary as ConnectivityManager
        val allNetworks = manager.allNetworks
        var online = false
        for (network in allNetworks) {
            val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                online = true
                break
            }
        }
        return online
    }

    /**
     * An empty message cancels the activity's timer, if any, and dismisses the dialog held in
     * tertiary. Any other text is shown in a new dialog titled from the session.
     */
    override fun onResultMessage(message: String) {
        ((primary as FormBinding).progressBar as ProgressBar).visibility = View.GONE
        val length = message.length
        val activity = secondary as RegisterActivity
        if (length == 0) {
            val timer: CountDownTimer? = activity.countDownTimer
            timer?.cancel()
            (tertiary as AlertDialog).dismiss()
        } else {
            val dialog: Dialog? = activity.createDialog(SessionManager.getInstance().dialogTitle, message, null)
            // The non-null assertion throws if createDialog returns null.
            dialog!!.show()
        }
    }

    /**
     * Only kind 21 can be copied. Specs and list items are cloned individually rather than shared
     * with the original; every other kind throws CloneNotSupportedException.
     */
    public override fun clone(): Any {
        when (kind) {
            21 -> {
                val spec = (primary as CloneableSpec).clone() as CloneableSpec
                val copy = AppStateHelper(21)
                copy.primary = spec
                copy.secondary = spec.clone() as CloneableSpec
                copy.tertiary = ArrayList<CloneableSpec>()
                for (item in tertiary as ArrayList<CloneableSpec>) {
                    (copy.tertiary as ArrayList<CloneableSpec>).add(item.clone() as CloneableSpec)
                }
                return copy
            }
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * The shared end listener from the constructor is added to every animator, and entries are
     * appended in call order.
     */
    fun addState(specs: IntArray, animator: ValueAnimator) {
        val entry = AnimatorStateEntry(specs, animator)
        animator.addListener(tertiary as AnimatorEndListener)
        (primary as ArrayList<AnimatorStateEntry>).add(entry)
    }

    /**
     * Closes every tracked realm whether or not its weak referent is still alive, logging each
     * version. The holder's set is left unchanged.
     */
    fun closeAll() {
        for (pair in (tertiary as AtomicHolder).value as Iterable<Pair<*, *>>) {
            val pointer = pair.first as NativePointer
            (secondary as ScopedLogger).trace(
                "${primary as RealmOwner} CLOSE-ACTIVE " +
                    VersionNumber(io.realm.kotlin.internal.interop.a.k(pointer))
            )
            val address = io.realm.kotlin.internal.interop.a.a(pointer)
            val initToken = NativeLibraryInit.initToken
            realmcJNI.realm_close(address)
        }
    }

    /**
     * Closes only entries whose weak referent has been collected and keeps the rest. With three
     * pairs where one referent is gone, one realm is closed and two pairs survive in the new set.
     */
    fun closeCollected() {
        val set: MutableSet<Pair<*, *>> = LinkedHashSet()
        for (pair in (tertiary as AtomicHolder).value as Iterable<Pair<*, *>>) {
            val pointer = pair.first as NativePointer
            if ((pair.second as WeakReference<*>).get() == null) {
                (secondary as ScopedLogger).trace(
                    "${primary as RealmOwner} CLOSE-FREED " + io.realm.kotlin.internal.interop.a.k(pointer)
                )
                val address = io.realm.kotlin.internal.interop.a.a(pointer)
                val initToken = NativeLibraryInit.initToken
                realmcJNI.realm_close(address)
                continue
            }
            set.add(pair)
        }
        (tertiary as AtomicHolder).value = set
    }

    /**
     * Removes the key while holding the lock on the registry's pending collection, then cancels
     * the scheduled future without interrupting it if it is already running.
     */
    override fun onComplete(task: TaskResult) {
        val registry = primary as TimerRegistry
        val key = secondary as String
        val future: Future<*> = tertiary as ScheduledFuture<*>
        synchronized(registry.pending) {
            registry.pending.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Kind 8 builds a BackendRegistry. Every other kind builds an EventRuntime with two new clock
     * objects and the three provider results, so each call returns a new object.
     */
    override fun get(): Any? {
        when (kind) {
            8 -> {
                val context = (primary as ContextHolder).context as Context
                val factory = (secondary as CreationContextProvider).get() as BackendContextFactory
                val timeSource = (tertiary as KeyedProvider).get() as TimeSource
                return BackendRegistry(context, factory, timeSource)
            }
            else -> {
                val eventClock = EventClock(18)
                val uptimeClock = UptimeClock(17)
                val scheduler = (primary as SchedulerProvider).get() as EventScheduler
                val uploader = (secondary as UploaderProvider).get() as EventUploader
                val initializer = (tertiary as InitializerProvider).get() as WorkInitializer
                return EventRuntime(eventClock, uptimeClock, scheduler, uploader, initializer)
            }
        }
    }

    @Throws(IOException::class)
    fun encode(value: Any, stream: ByteArrayOutputStream) {
        val descriptor = ProtoWriterContext.sharedDescriptor
        val valueEncoders = secondary as HashMap<Any?, Any?>
        val objectEncoders = primary as HashMap<Any?, Any?>
        val fallback = tertiary as FallbackEncoder
        val context = ProtoWriterContext(stream, objectEncoders, valueEncoders, fallback)
        val encoder: PayloadEncoder? = objectEncoders[value.javaClass] as ObjectValueEncoder?
        if (encoder == null) {
            val s = "No encoder for " + value.javaClass.toString()
            throw EncodingException(s)
        }
        encoder.encode(value, context)
    }

    /**
     * Local and anonymous classes have no canonical name, so they are rejected before a key can be
     * formed.
     */
    fun getViewModel(modelClass: Class<*>): ModelBase {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return obtainViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * Returns the cached model when it is an instance of modelClass. Otherwise it creates one,
     * puts it under the key and clears whatever was stored there. A key holding a model of another
     * class therefore ends with that model cleared and replaced.
     */
    fun obtainViewModel(modelClass: Class<*>, key: String): ModelBase {
        val store = primary as ModelStore
        val models = store.models
        val existing = models[key] as ModelBase?
        val instance = modelClass.isInstance(existing)
        val factory = secondary as ModelFactory
        if (instance) {
            // Only a state-aware factory with a lifecycle reattaches saved state to a model that
            // is being reused.
            val stateFactory: StateAwareFactory? = if (factory is StateAwareFactory) factory else null
            if (stateFactory != null) {
                val model = existing!!
                val lifecycle = stateFactory.lifecycle
                if (lifecycle != null) {
                    val registry = stateFactory.stateRegistry!!
                    StateAttacher.attach(model, registry, lifecycle)
                }
            }
            return existing as ModelBase
        }
        val extras = MutableExtras(tertiary as CreationExtrasBase)
        val viewModelKey = KeyedProvider.viewModelKey
        extras.values.put(viewModelKey, key)
        // The creation extras carry the key. Factories that do not implement createWithExtras
        // raise AbstractMethodError, and fall back to create(modelClass).
        val created: ModelBase = try {
            factory.createWithExtras(modelClass, extras)
        } catch (e: AbstractMethodError) {
            factory.create(modelClass)
        }
        val previous = models.put(key, created) as ModelBase?
        previous?.clear()
        return created
    }

    /**
     * Prefers loading by resource id through CoreUtils. A missing id, an id of 0 or a null result
     * falls back to the TypedArray's own color list.
     */
    fun getColorStateList(i: Int): ColorStateList? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val list = CoreUtils.loadColorStateList(primary as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return typedArray.getColorStateList(i)
    }

    /**
     * Loads a nonzero resource id through DrawableLoader; for an absent attribute or an id of 0,
     * the TypedArray resolves the drawable itself.
     */
    fun getDrawableAttr(i: Int): Drawable? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                return DrawableLoader.load(primary as Context, resourceId)
            }
        }
        return typedArray.getDrawable(i)
    }

    /**
     * Unlike the other getters, there is no TypedArray fallback: only a nonzero resource id yields
     * a drawable, and lookups are serialized on the shared cache.
     */
    fun getCachedDrawable(i: Int): Drawable? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(i)) {
            val resourceId = typedArray.getResourceId(i, 0)
            if (resourceId != 0) {
                val cache = DrawableCache.get()
                val context = primary as Context
                val drawable: Drawable? = synchronized(cache) {
                    cache.manager.getDrawable(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * A resource id of 0 returns null at once. The TypedValue is created on the first call and
     * reused after that, and a restricted context also yields null.
     */
    fun getFontTypeface(i: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(i, 0)
        val typeface: Typeface? = null
        if (resourceId == 0) {
            return null
        }
        if (tertiary == null) {
            tertiary = TypedValue()
        }
        val value = tertiary as TypedValue
        val tempValue = FontResources.tempValue
        val context = primary as Context
        return if (!context.isRestricted) {
            FontResources.loadFont(context, resourceId, value, style, callback, true, false)
        } else typeface
    }

    /**
     * Network failures are routed by kind to a function, a LoginCallback or a
     * ResponseErrorListener kept in tertiary.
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
            // Success needs a body whose payload has non-empty p1 and p2 and which decrypts and
            // parses to a Server. Anything else reports "Empty or invalid response". Exceptions,
            // including a null decryptor, are passed to onFailure, and a 404 reports "HTTP 404".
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
                        if (payload != null && payload.p1.length > 0 && payload.p2.length > 0) {
                            val s1 = repository.decryptor!!.decrypt(payload)
                            val server: Server? = repository.gson.fromJson(s1, Server::class.java)
                            if (server != null) {
                                ServerRepository.replaceServer(repository, server)
                                (secondary as Function1<Any?, Any?>).invoke(server)
                                return
                            }
                        }
                        onFailure.invoke(Throwable("Empty or invalid response"))
                    } catch (e: Exception) {
                        onFailure.invoke(e)
                    }
                } else {
                    onFailure.invoke(Throwable("HTTP " + response.code()))
                }
            }
            // Only 200 and 201 count as success here. Any other code builds a LoginException from
            // the resource message, replaced by the body's message and errorCode when present.
            15 -> {
                val code = response.code()
                val callback = tertiary as LoginCallback
                if (code != 200 && code != 201) {
                    var s1 = StringResources.load(com.osensetrader.osensetrader.R.string.request_error_msg, "getString(...)")
                    val body: ResponseBody? = response.errorBody()
                    val s2: String? = body?.string()
                    try {
                        // Blank bodies and bodies containing "html" (case-sensitive) are not
                        // parsed. For {"message":"Bad password","errorCode":"E1"}, the error
                        // becomes LoginException("Bad password","E1").
                        if (s2 != null && !s2.isBlank() && !s2.contains("html", false)) {
                            val asJsonObject: JsonObject = JsonParser().parse(s2).asJsonObject
                            val element: JsonElement? = asJsonObject.get("message")
                            if (element != null) {
                                val asString: String? = element.asString
                                if (asString != null) {
                                    s1 = asString
                                }
                            }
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
                    val s1 = (primary as String) + " @ " + element
                    ConnectionInfo.serverLabel = s1
                    val loginData = LoginRepository.loginResponse
                    loginData.k(response.body())
                    val session = SessionManager.getInstance()
                    val value = loginData.d()
                    // The non-null assertion throws if the login data yields null.
                    session.setLoginResponse(value!! as LoginResponse)
                    LoginRepository.loginInProgress = false
                    AccountRepository.loadAccounts(callback, 6)
                }
            }
            else -> {
                val code = response.code()
                if (code != 200 && code != 201) {
                    val fallbackMessage =
                        AppContextHolder.context().getString(com.osensetrader.osensetrader.R.string.request_error_msg)
                    val body: ResponseBody? = response.errorBody()
                    val s1 = body?.string()
                    val message: String = try {
                        JsonParser().parse(s1).asJsonObject.get("message")?.asString ?: fallbackMessage
                    } catch (e: Exception) {
                        fallbackMessage
                    }
                    val error = Throwable(message)
                    (tertiary as ResponseErrorListener).onError(error)
                } else {
                    // Like kind 15, it records the server label before passing the response on,
                    // here to LoginRepository.handleResponse.
                    val element = (secondary as Ref.ObjectRef<*>).element
                    val s1 = (primary as String) + " @ " + element
                    ConnectionInfo.serverLabel = s1
                    LoginRepository.handleResponse(response)
                }
            }
        }
    }

    /**
     * Valid only for kind 5, whose tertiary holds the adapter registered in the constructor.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as NetworkCallbackAdapter)
    }

    /**
     * A valid handle is frozen using a value obtained from the object in secondary. An invalid one
     * sends null, and the change sink receives the wrapper either way.
     */
    fun onNativeChange(wrapper: LongPointerWrapper) {
        val handle = primary as LiveObjectHandle
        val frozen = if (handle.isValid()) handle.freeze((secondary as io.realm.kotlin.internal.c).p0().B()) else null
        (tertiary as ChangeSink).onChange(frozen, wrapper)
    }

    /**
     * HARDWARE is downgraded to ARGB_8888 if it is disallowed or the policy rejects the size. The
     * network cache is disabled while offline, and scale becomes FIT unless both dimensions are
     * defined. RGB 565 needs the request flag and a config other than ALPHA_8.
     */
    fun buildOptions(request: LoadRequest, size: TargetSize): DecodeOptions {
        val requested = request.bitmapConfig
        val config = if (requested == Bitmap.Config.HARDWARE &&
            (!isHardwareConfigAllowed(request, requested) || !(tertiary as HardwareBitmapPolicy).allowsHardware(size))
        ) Bitmap.Config.ARGB_8888 else request.bitmapConfig
        val policy = if ((secondary as ImageLoaderCallbacks).online) request.networkCachePolicy else CachePolicy.DISABLED
        val width = size.width
        val undefined = UndefinedDimension.instance
        val scale = if (width != undefined && size.height != undefined) request.scale else Scale.FIT
        val allowRgb565: Boolean
        if (request.allowRgb565) {
            allowRgb565 = config != Bitmap.Config.ALPHA_8
        } else {
            allowRgb565 = false
        }
        return DecodeOptions(
            request.context, config, size, scale, RequestDrawables.allowsInexactSize(request), allowRgb565,
            request.premultiplied, request.diskCacheKey, request.headers, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, policy
        )
    }

    /**
     * After recycling, the TypedArray must not be read again, so the attribute getters can no
     * longer be used on this instance.
     */
    fun recycleAttributes() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Copies the current set, adds the new pair and swaps the copy in, so a loop already iterating
     * the old set is not affected.
     */
    fun trackReference(realmReference: RealmReferenceHandle) {
        val set: MutableSet<Any?> = LinkedHashSet()
        set.addAll((tertiary as AtomicHolder).value as Collection<Any?>)
        (secondary as ScopedLogger).trace(
            "${primary as RealmOwner} TRACK-VERSION " + RealmReferences.versionOf(realmReference)
        )
        // The weak reference lets closeCollected tell when the tracked reference has been garbage
        // collected while its native pointer is still open.
        set.add(Pair(realmReference.dbPointer, WeakReference(realmReference)))
        (tertiary as AtomicHolder).value = set
    }

    /**
     * Places the pivot at the bottom-right corner: a view measured at 200 by 100 gets pivot (200,
     * 100).
     */
    fun updatePivot() {
        val view = primary as View
        view.pivotX = view.measuredWidth * 1.0f
        view.pivotY = 1.0f * view.measuredHeight
    }
}
