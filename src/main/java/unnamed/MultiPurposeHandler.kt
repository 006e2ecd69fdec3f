/*
 * Takes callbacks from quote lists, login and password-reset screens, profile installation, an
 * image memory cache, a phone pattern cache and Kotlin reflection metadata, and answers each one
 * from the same target and kind. The only state is those two immutable fields, so an instance can
 * be reused for repeated callbacks and no call order is required. Layout-style methods read
 * geometry from a RecyclerView.LayoutManager or CollapsedSizeSource target. The descriptor-copy
 * builder methods record nothing, and build() returns the target itself. onError and onMessage
 * give each kind a failure path and a success/message path.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import coil.memory.MemoryCache
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.global.PosType
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.view.DoTradeActivity
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity
import com.lanredor.arktrader.view.ResetPasswordActivity
import unnamed.HistoryStatementFragment
import com.lanredor.arktrader.view.fragment.HistoryFragment
import com.lanredor.arktrader.view.fragment.QuotesFragment
import com.lanredor.arktrader.view.viewmodel.LoginViewModel
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.osensetrader.osensetrader.R
import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneNumberDesc
import io.michaelrocks.libphonenumber.android.internal.RegexCache
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassSymbol
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility as MemberVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as CopiedDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as CopiedFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as DeclarationSource
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as DescriptorAnnotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeReference
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

/**
 * One object serves many callback interfaces. Each method casts target to the type it expects, and
 * kind picks the branch in onError, onMessage and onQueryTextChange, so a target and kind
 * that don't match throw ClassCastException.
 */
class MultiPurposeHandler(
    val target: Any,
    val kind: Int,
) : ItemTouchCallback, DescriptorCopyBuilder, BoundsCheckCallback, CollapsedSize, ApiCallback2, StrongBitmapCache, ProfileResultCallback,
    ValueHolder, MenuBuilder.Callback, DFS.Neighbors<ClassSymbol>, QueryTextListener, KotlinJvmBinaryClass.AnnotationArgumentVisitor, MemoryTrimCallback {

    /**
     * Builds its own target from kind. KIND_PHONE_PATTERN_CACHE (27) gets a RegexCache of size
     * 100, which matchesPhoneNumber casts target to. Any other kind gets an empty
     * ConcurrentHashMap.
     */
    constructor(kind: Int) : this(
        if (kind == KIND_PHONE_PATTERN_CACHE) {
            RegexCache(100)
        } else {
            ConcurrentHashMap<Any, Any>()
        },
        kind
    )

    /**
     * Kind 0 matches none of the companion constants, so every kind-switched callback on such an
     * instance takes its else branch.
     */
    constructor(editText: EditText) : this(MultiPurposeHelper(editText, 26), 0)

    /**
     * Like every with* and as* method here, this returns the same instance and ignores its
     * argument, so a whole builder chain leaves nothing recorded.
     */
    override fun asBuilder(): DescriptorCopyBuilder {
        return this
    }

    /**
     * Turns a tap on quote row index into one of three outcomes: open details, buy, or sell. Touch
     * points are hit-tested against the tapped row's buttons in screen coordinates.
     */
    override fun onItemTouch(view: View, index: Int, rawEvent: MotionEvent) {
        val fragment = target as QuotesFragment
        val event = rawEvent

        // In selection mode taps do nothing at all, so neither details nor an order can start.
        if (fragment.inSelectionMode)
            return

        // Advanced rows come from mAdapter.symbols, but the one-click switch is read from
        // mSimpleAdapter.
        if (fragment.isAdvanced) {
            val quoteAdapter = fragment.mAdapter
            val binding = fragment.binding
            val `_list` = binding.quotesList as DragDropSwipeRecyclerView

            // An index of -1 or of symbols.size returns here instead of reaching get.
            if (index < 0 || index >= quoteAdapter.symbols.size)
                return
            val item1 = quoteAdapter.symbols.get(index) as Symbol
            // With one-click off, the buy and sell areas are not hit-tested and any tap opens
            // details.
            if (!fragment.mSimpleAdapter.oneClick) {
                fragment.clickDetails(item1)
            } else {
                // The holder is cast to AdvancedViewHolder, so in advanced mode the list must be
                // bound with that holder type.
                val holder = `_list`.findViewHolderForAdapterPosition(index) as AdvancedViewHolder
                // The list's screen origin is added to the event's x and y. For example, a list at
                // (0, 200) and a tap at (50, 30) is tested at (50, 230).
                val location = IntArray(2)
                `_list`.getLocationOnScreen(location)
                val isBuyButton = TouchUtils.isPointInside(
                    holder.views.clBuy,
                    event.x + location[0],
                    event.y + location[1]
                )
                // Buy is tested first, so a point inside both areas places a buy.
                if (isBuyButton) {
                    placeOneClickOrder(fragment, item1, PosType.BUY)
                } else if (TouchUtils.isPointInside(
                        holder.views.clSell,
                        event.x + location[0],
                        event.y + location[1]
                    )
                ) {
                    placeOneClickOrder(fragment, item1, PosType.SELL)
                } else {
                    // Taps outside both buttons fall back to the details screen.
                    fragment.clickDetails(item1)
                }
            }
        } else {
            // The bounds check uses filteredSymbols, so index is a position in the filtered list,
            // not the full one.
            val personAdapter = fragment.mSimpleAdapter
            val binding = fragment.binding
            val `_list` = binding.quotesList as DragDropSwipeRecyclerView
            if (index >= 0 && index < personAdapter.filteredSymbols.size) {
                val item1 = personAdapter.filteredSymbols.get(index) as Symbol
                // Landscape rows hit-test the tvAsk/tvBid text views. Portrait rows use the
                // clBuy/clSell containers below.
                if (personAdapter.isLandscapeLayout()) {
                    val holder = `_list`.findViewHolderForAdapterPosition(index) as LandViewHolder
                    val location = IntArray(2)
                    `_list`.getLocationOnScreen(location)
                    // With one-click off, a tap on ask or bid is swallowed. Only taps elsewhere on
                    // the row open details.
                    if (!personAdapter.oneClick) {
                        val containsBuy = TouchUtils.isPointInside(
                            holder.binding.tvAsk,
                            event.x + location[0],
                            event.y + location[1]
                        )
                        if (!containsBuy && !TouchUtils.isPointInside(
                                holder.binding.tvBid,
                                event.x + location[0],
                                event.y + location[1]
                            )
                        ) {
                            fragment.clickDetails(item1)
                        }
                    } else if (TouchUtils.isPointInside(
                            holder.binding.tvAsk,
                            event.x + location[0],
                            event.y + location[1]
                        )
                    ) {
                        // Ask maps to BUY and bid maps to SELL, matching the portrait buy and sell
                        // areas.
                        placeOneClickOrder(fragment, item1, PosType.BUY)
                    } else if (TouchUtils.isPointInside(
                            holder.binding.tvBid,
                            event.x + location[0],
                            event.y + location[1]
                        )
                    ) {
                        placeOneClickOrder(fragment, item1, PosType.SELL)
                    } else {
                        fragment.clickDetails(item1)
                    }
                } else {
                    // Portrait rows must be bound as SimpleViewHolder for this cast.
                    val holder = `_list`.findViewHolderForAdapterPosition(index) as SimpleViewHolder
                    val location = IntArray(2)
                    `_list`.getLocationOnScreen(location)
                    if (!personAdapter.oneClick) {
                        val isBuyButton = TouchUtils.isPointInside(
                            holder.binding.clBuy,
                            event.x + location[0],
                            event.y + location[1]
                        )
                        // As in landscape, with one-click off, buy or sell taps do nothing and
                        // other taps open details.
                        if (!isBuyButton && !TouchUtils.isPointInside(
                                holder.binding.clSell,
                                event.x + location[0],
                                event.y + location[1]
                            )
                        ) {
                            fragment.clickDetails(item1)
                        }
                    } else if (TouchUtils.isPointInside(
                            holder.binding.clBuy,
                            event.x + location[0],
                            event.y + location[1]
                        )
                    ) {
                        placeOneClickOrder(fragment, item1, PosType.BUY)
                    } else if (TouchUtils.isPointInside(
                            holder.binding.clSell,
                            event.x + location[0],
                            event.y + location[1]
                        )
                    ) {
                        placeOneClickOrder(fragment, item1, PosType.SELL)
                    } else {
                        fragment.clickDetails(item1)
                    }
                }
            }
        }
    }

    /**
     * A one-click tap on a row's buy or sell button: the order ticket opens for [symbol] with
     * [side] already chosen.
     */
    private fun placeOneClickOrder(fragment: QuotesFragment, symbol: Symbol, side: PosType) {
        // Uses fragment.activity as the Intent context and passes the symbol's id, its name and
        // the side's value as extras.
        val intent = Intent(fragment.activity, DoTradeActivity::class.java)
        intent.putExtra("SymbolId", symbol.id)
        intent.putExtra("SymbolName", symbol.name)
        intent.putExtra("BuySell", side.value)
        fragment.startActivity(intent)
    }

    /**
     * Drag-state and menu-mode changes are accepted and ignored.
     */
    override fun onDragStateChanged(state: Int) {
    }

    override fun onMenuModeChange(qm: MenuBuilder) {
    }

    /**
     * The content's start offset is the layout manager's top padding.
     */
    override fun getStartOffset(): Int {
        return (target as RecyclerView.LayoutManager).paddingTop
    }

    /**
     * Outer bottom edge including margin. For example, a decorated bottom of 300 and a margin of
     * 16 give 316.
     */
    override fun getMarginBottomOf(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * Square params whose both sides are collapsedSize, the same value getWidth and getHeight
     * report.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            (target as CollapsedSizeSource).collapsedSize,
            (target as CollapsedSizeSource).collapsedSize
        )
    }

    override fun asReceiver(): DescriptorCopyBuilder {
        return this
    }

    override fun asExpression(): DescriptorCopyBuilder {
        return this
    }

    /**
     * Each kind first hides its own loading indicator, then hands e to AppSession.handleError. The
     * master kind also logs out and restarts, and the else branch readies the resend button for
     * another try.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            KIND_LOGIN_ACTIVITY -> {
                (target as LoginActivity).hideLoading()
                AppSession.getInstance().handleError(e, null)
            }

            KIND_LOGIN_VIEWMODEL -> {
                // A null or blank message, or any message containing "not found" in any letter
                // case, becomes the generic text. For example, "User Not Found" posts "Something
                // went wrong.".
                val message = e.message ?: ""
                val errorMessage =
                    if (message.contains("not found", true) || message.isBlank()
                    ) "Something went wrong." else message
                (target as LoginViewModel).errorMessage.postValue(errorMessage)
            }

            KIND_MASTER_VM -> {
                (target as MainActivity).let { func ->
                    func.getBinding().loadingView.visibility = View.GONE
                    AppSession.getInstance().handleError(e, null)
                    // Logout comes after handleError, so the error is handled before the screen
                    // restarts.
                    func.logoutAndRestart()
                }
            }

            KIND_ORDER_VM -> {
                // This branch never reads target. It hides the shared AppLoader instead.
                AppLoader.getInstance().hide()
                AppSession.getInstance().handleError(e, null)
            }

            else -> {
                // Hides progress, re-enables resend and restores its resend_otp label, so the user
                // can request a code again.
                with(target as ResetPasswordActivity) {
                    (resetPasswordBinding.progressBar as ProgressBar).visibility = View.GONE
                    resetPasswordBinding.btnResendOtp.isEnabled = true
                    resetPasswordBinding.btnResendOtp.text = getString(R.string.resend_otp)
                    AppSession.getInstance().handleError(e, null)
                }
            }
        }
    }

    override fun withAnnotations(additionalAnnotations: DescriptorAnnotations): DescriptorCopyBuilder {
        return this
    }

    override fun asEmpty(): DescriptorCopyBuilder {
        return this
    }

    /**
     * The parent inner edge minus the child width, floored at 0. For example, 1080 − 400 gives
     * 680, while 1080 − 1200 gives 0.
     */
    fun getSideSheetOffset(): Int {
        val behavior = target as SideSheetGeometry
        return Math.max(0, behavior.parentInnerEdge - behavior.childWidth)
    }

    /**
     * A blank national pattern returns false without compiling anything. Compiled patterns come
     * from the RegexCache target. lookingAt checks the prefix, then matches requires the whole
     * sequence. For example, pattern \d{3} on "1234" passes lookingAt but fails matches, giving
     * false.
     */
    fun matchesPhoneNumber(
        sequence: CharSequence,
        desc: PhoneNumberDesc
    ): Boolean {
        val nationalPattern = desc.nationalNumberPattern
        if (nationalPattern.length == 0) {
            return false
        }
        val pattern = (target as RegexCache).getPatternForRegex(nationalPattern)
        val matcher: Matcher = pattern.matcher(sequence)
        return if (matcher.lookingAt()) {
            matcher.matches()
        } else {
            false
        }
    }

    /**
     * A present child is told it is detached and has its animation cleared before removal. When
     * getChildAt returns null, that step is skipped but removeViewAt still runs.
     */
    fun removeChildAt(index: Int) {
        val view = (target as RecyclerView).getChildAt(index)
        if (view != null) {
            (target as RecyclerView).onChildDetachedFromWindow(view)
            view.clearAnimation()
        }
        (target as RecyclerView).removeViewAt(index)
    }

    override fun withVisibility(visibility: MemberVisibility): DescriptorCopyBuilder {
        return this
    }

    /**
     * Every lookup reports a miss. storeBitmap below forwards entries, with their byte counts, to
     * the ProfileModel target.
     */
    override fun loadFromMemory(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    /**
     * Returns the target unchanged, since the with* calls never record anything.
     */
    override fun build(): CopiedDescriptor {
        return (target as CopiedFunctionDescriptor)
    }

    override fun storeBitmap(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>
    ) {
        return (target as ProfileModel).set(key, bitmap, extras, RealmClassUtils.byteCount(bitmap))
    }

    /**
     * The message/success path per kind. Login retries with stored credentials, master shows the
     * message and logs out, orders show an alert, and the else branch restarts the resend timer.
     */
    override fun onMessage(message: String) {
        when (kind) {
            KIND_LOGIN_ACTIVITY -> {
                (target as LoginActivity).hideLoading()
            }

            KIND_LOGIN_VIEWMODEL -> {
                val vm = target as LoginViewModel
                val credentials = vm.credentials
                if (credentials != null) {
                    // Retries with the stored pair's first and second values and false as the
                    // third argument. Without credentials, a prompt is posted instead.
                    vm.login(
                        credentials.first,
                        credentials.second,
                        false
                    )
                } else {
                    vm.errorMessage.postValue("Please try logging in again")
                }
            }

            KIND_MASTER_VM -> {
                (target as MainActivity).let { func ->
                    func.getBinding().loadingView.visibility = View.GONE
                    // An empty message skips the toast, but logout still happens.
                    if (message.length > 0) {
                        Toast.makeText(func, message, Toast.LENGTH_SHORT).show()
                    }
                    func.logoutAndRestart()
                }
            }

            KIND_ORDER_VM -> {
                AppLoader.getInstance().hide()
                // Compared ignoring case but including the trailing newline, so an empty message
                // or this exact close-market confirmation shows no alert.
                if (message.isNotEmpty() && !message.equals(
                        "Close Market Done Successfully.\n",
                        true
                    )
                )
                    OrderScreen.showAlert(target as OrderScreen, message)
            }

            else -> {
                with(target as ResetPasswordActivity) {
                    (resetPasswordBinding.progressBar as ProgressBar).visibility = View.GONE
                    ResetPasswordActivity.restartResendTimer(this)
                }
            }
        }
    }

    override fun asSelf(): DescriptorCopyBuilder {
        return this
    }

    /**
     * Maps the code to its name for logging. Codes 9 and any other unlisted code map to an empty
     * string. resultCode is recorded on the receiver for every code.
     */
    override fun onInstallResult(code: Int, extras: Serializable?) {
        val result = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only failures carry a throwable worth logging
        if (code == 6 ||
            code == 7
            || code == 8
        ) {
            // Only codes 6, 7 and 8 are logged, and for them extras must be null or a Throwable.
            Log.e(
                "ProfileInstaller", result, extras as Throwable?
            )
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun withEmptyParameters(parameters: List<Nothing>): DescriptorCopyBuilder {
        return this
    }

    override fun withParameters(parameters: List<*>): DescriptorCopyBuilder {
        return this
    }

    /**
     * Hands back target itself, so for the first constructor this is the RegexCache or map it
     * created.
     */
    override fun get(): Any {
        return (target)
    }

    /**
     * Child lookups delegate to the layout manager target.
     */
    override fun getChildAt(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

    override fun getHeight(): Int {
        return (target as CollapsedSizeSource).collapsedSize
    }

    override fun getWidth(): Int {
        return (target as CollapsedSizeSource).collapsedSize
    }

    /**
     * Neighbor function for a DFS over class hierarchies. Each supertype's declaration is reduced
     * to its original. Anything that is not a class is dropped, and a class is swapped for its
     * Java analogue when javaAnalogueOf returns one.
     */
    override fun getNeighbors(o: ClassSymbol): Iterable<ClassSymbol> {
        return (o as ClassSymbol).getTypeConstructor().getSupertypes().mapNotNull { resourceClass ->
            resourceClass.getConstructor().getDeclarationDescriptor()?.getOriginal().let { ownerClass ->
                if (ownerClass is ClassSymbol) {
                    (target as JavaAnalogueLookup).javaAnalogueOf(ownerClass) ?: ownerClass
                } else {
                    null
                }
            }
        }
    }

    /**
     * visitEnd, visitClassLiteral, visitEnum and visitAnnotation ignore their input. Only visit
     * and visitArray collect metadata.
     */
    override fun visitEnd() {
        return
    }

    override fun visitClassLiteral(name: Name?, descriptor: ClassLiteral) {
        return
    }

    /**
     * "data" and "filePartClassNames" share collector mode 0 and "strings" uses mode 1. Any other
     * array returns null and is skipped.
     */
    override fun visitArray(name: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? {
        return when (name?.asString()) {
            "data", "filePartClassNames" -> MetadataArrayCollector(this, 0)
            "strings" -> MetadataArrayCollector(this, 1)
            else -> null
        }
    }

    /**
     * The item count and the selected index both read collapsedPadding.
     */
    override fun getItemCount(): Int {
        return (target as CollapsedSizeSource).collapsedPadding
    }

    /**
     * The bottom bound of the content area. For example, a height of 800 with bottom padding of 24
     * gives 776.
     */
    override fun getScrollRange(): Int {
        return (target as RecyclerView.LayoutManager).height - (target as RecyclerView.LayoutManager).paddingBottom
    }

    /**
     * Forwards the item to selectedListener if one is set, and returns false whatever the listener
     * does.
     */
    override fun onMenuItemSelected(qm: MenuBuilder, item: MenuItem): Boolean {
        (target as NavigationItemSelectedSource).selectedListener?.onNavigationItemSelected(item)
        return false
    }

    override fun getSelectedItemIndex(): Int {
        return (target as CollapsedSizeSource).collapsedPadding
    }

    /**
     * Every text change refilters the adapter chosen by kind. A null query is passed straight to
     * the filter, and false is returned for each branch.
     */
    override fun onQueryTextChange(p: String?): Boolean {
        when (kind) {
            KIND_SEARCHSYMBOL_FRAGMENT -> {
                (target as HistoryStatementFragment).let { searchSymbolFrag ->
                    ListFilter(searchSymbolFrag.adapter, 8).filter(p)
                }
            }

            KIND_HISTORY_STATEMENT_FRAGMENT -> {
                (target as HistoryFragment).let { monthFrag ->
                    ListFilter(monthFrag.adapter, 9).filter(p)
                }
            }

            else -> {
                (target as MailsFragment).let { mailFrag ->
                    if (p != null) mailFrag.adapter.query = p
                    // Mails store a non-null query on the adapter before filtering. A null query
                    // leaves the previous query in place.
                    ListFilter(mailFrag.adapter, 10).filter(p)
                }
            }
        }
        return false
    }

    override fun visitEnum(name: Name?, member: ClassIdentifier, up2: Name) {
        return
    }

    /**
     * Outer top edge including margin. For example, a decorated top of 120 and a margin of 8 give
     * 112.
     */
    override fun getTopOffset(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    override fun withType(type: TypeReference): DescriptorCopyBuilder {
        return this
    }

    /**
     * A version is stored only when it arrives as an IntArray. A non-String multifileClassName
     * clears the field to null.
     */
    override fun visit(name: Name?, value: Any?) {
        when (name?.asString()) {
            "version" -> {
                if (value is IntArray)
                    (target as MultifileMetadata).version = value
            }

            "multifileClassName" -> {
                (target as MultifileMetadata).multifileClassName = (value as? String)
            }
        }
    }

    override fun asPlain(): DescriptorCopyBuilder {
        return this
    }

    /**
     * Memory-trim requests are ignored at every level.
     */
    override fun trimMemory(level: Int): Unit = Unit

    override fun withModality(modality: Modality): DescriptorCopyBuilder {
        return this
    }

    override fun withKind(kind: Kind): DescriptorCopyBuilder {
        return this
    }

    override fun withSource(yd: DeclarationSource): DescriptorCopyBuilder {
        return this
    }

    override fun visitAnnotation(name: Name?, member: ClassIdentifier): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        return null
    }

    override fun withOwner(owner: ClassSymbol): DescriptorCopyBuilder {
        return this
    }

    override fun withName(name: Name): DescriptorCopyBuilder {
        return this
    }

    /**
     * Kind values tested in onError, onMessage, onQueryTextChange and the kind-only constructor.
     * Values not listed here, such as 0, take the else branches.
     */
    companion object {
        @JvmStatic
        val KIND_LOGIN_ACTIVITY = 12

        @JvmStatic
        val KIND_LOGIN_VIEWMODEL = 13

        @JvmStatic
        val KIND_MASTER_VM = 15

        @JvmStatic
        val KIND_ORDER_VM = 19

        @JvmStatic
        val KIND_SEARCHSYMBOL_FRAGMENT = 6

        @JvmStatic
        val KIND_HISTORY_STATEMENT_FRAGMENT = 7

        @JvmStatic
        val KIND_PHONE_PATTERN_CACHE = 27
    }
}
