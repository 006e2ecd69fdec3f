package unnamed

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import coil.memory.MemoryCache
import com.google.android.material.navigation.NavigationBarView
import java.io.Serializable
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/*
 * Stand-ins for the library internals MultiPurposeHandler (app code merged with library code)
 * implements or reads, which no served package exposes (package-private, Kotlin-internal, or
 * obfuscated in each build): RecyclerView's ViewBoundsCheck.Callback, Material's
 * ExtendedFloatingActionButton.Size and SideSheetBehavior/NavigationBarView private state, Coil's
 * internal StrongMemoryCache, profileinstaller's result hook, kotlin-reflect's descriptor copy
 * builder and JvmBuiltInsCustomizer lookup, a touch hook of the drag-and-drop list. Only the
 * members MultiPurposeHandler uses; nothing in the app calls them.
 */

interface ItemTouchCallback {
    fun onItemTouch(view: View, index: Int, rawEvent: MotionEvent)
    fun onDragStateChanged(state: Int)
}

interface DescriptorCopyBuilder {
    fun asBuilder(): DescriptorCopyBuilder
    fun asReceiver(): DescriptorCopyBuilder
    fun asExpression(): DescriptorCopyBuilder
    fun asEmpty(): DescriptorCopyBuilder
    fun asSelf(): DescriptorCopyBuilder
    fun asPlain(): DescriptorCopyBuilder
    fun withAnnotations(additionalAnnotations: Annotations): DescriptorCopyBuilder
    fun withVisibility(visibility: DescriptorVisibility): DescriptorCopyBuilder
    fun withEmptyParameters(parameters: List<Nothing>): DescriptorCopyBuilder
    fun withParameters(parameters: List<*>): DescriptorCopyBuilder
    fun withType(type: KotlinType): DescriptorCopyBuilder
    fun withModality(modality: Modality): DescriptorCopyBuilder
    fun withKind(kind: Kind): DescriptorCopyBuilder
    fun withSource(yd: SourceElement): DescriptorCopyBuilder
    fun withOwner(owner: ClassDescriptor): DescriptorCopyBuilder
    fun withName(name: Name): DescriptorCopyBuilder
    fun build(): FunctionDescriptor
}

/** RecyclerView's ViewBoundsCheck.Callback, as a layout manager answers it. */
interface BoundsCheckCallback {
    fun getChildAt(index: Int): View?
    fun getStartOffset(): Int
    fun getScrollRange(): Int
    fun getTopOffset(view: View): Int
    fun getMarginBottomOf(view: View): Int
}

/** ExtendedFloatingActionButton's collapsed Size. */
interface CollapsedSize {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getItemCount(): Int
    fun getSelectedItemIndex(): Int
    fun getLayoutParams(): ViewGroup.LayoutParams
}

/** The button's package-private collapsed size and padding. */
interface CollapsedSizeSource {
    val collapsedSize: Int
    val collapsedPadding: Int
}

/** SideSheetBehavior's private widths. */
interface SideSheetGeometry {
    val parentInnerEdge: Int
    val childWidth: Int
}

/** NavigationBarView's private item-selected listener. */
interface NavigationItemSelectedSource {
    val selectedListener: NavigationBarView.OnItemSelectedListener?
}

/** Coil's internal strong memory cache. */
interface StrongBitmapCache {
    fun loadFromMemory(key: MemoryCache.Key): MemoryCache.Value?
    fun storeBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)
}

interface MemoryTrimCallback {
    fun trimMemory(level: Int)
}

/** profileinstaller's install result hook. */
interface ProfileResultCallback {
    fun onInstallResult(code: Int, extras: Serializable?)
}

interface ValueHolder {
    fun get(): Any
}

/** kotlin-reflect's JvmBuiltInsCustomizer lookup of a class's Java analogue. */
interface JavaAnalogueLookup {
    fun javaAnalogueOf(descriptor: ClassDescriptor): ClassDescriptor?
}

/**
 * kotlin-reflect's string-array collector of the class-header reader: mode 0 for "data" and
 * "filePartClassNames", 1 for "strings". It gathers the strings of the array.
 */
class MetadataArrayCollector(val owner: Any, val mode: Int) : KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
    val strings = ArrayList<String>()

    override fun visit(value: Any?) {
        if (value is String) strings.add(value)
    }

    override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {}

    override fun visitClassLiteral(value: ClassLiteralValue) {}

    override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? = null

    override fun visitEnd() {}
}

/** kotlin-reflect's class-header reader state for a multifile class part. */
class MultifileMetadata {
    var version: IntArray? = null
    var multifileClassName: String? = null
}
