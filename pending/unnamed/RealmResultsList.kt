// Reads the interop module's internal pointer values.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

/**
 * Wraps a native results handle together with the realm it belongs to. Each operation unwraps the
 * raw long address from its pointer and calls the JNI layer directly, so the pointer passed in
 * must be a LongPointerWrapper or the casts throw ClassCastException.
 */
public class RealmResultsList<E : ManagedObject> : ReadOnlyList<E>, RealmCollection, RealmResultsView, RealmReferenceProvider, List<E>, ObservableCollection, RealmFrozenView {
    override val realm: ObjectSchema
    public val nativePointer: NativePointer<*>
    public val mediator: ObjectMediator
    public val clazz: KClassRef
    public val modeKey: Long

    public constructor(
        realm: ObjectSchema,
        ptr: NativePointer<*>,
        modeKey: Long,
        clazz: KClassRef,
        mediator: ObjectMediator
    ) : super() {
        this.realm = realm
        this.nativePointer = ptr
        this.mediator = mediator
        this.clazz = clazz
        this.modeKey = modeKey
    }

    public override fun isValid(): Boolean {
        // Both conditions are required: a released native handle and a closed realm each make the
        // list invalid on their own.
        return !nativePointer.isReleased() && !realm.isClosed()
    }

    public override fun resolveInLive(liveRealm: ClassInfo): RealmResultsView {
        val resultsPtr = (nativePointer as LongPointerWrapper<*>).ptr
        val realmPtr = (liveRealm.nativePointer as LongPointerWrapper<*>).ptr
        // Asks native code for the same results at the version held by the given live realm. The
        // returned list keeps modeKey, clazz and mediator, and only the realm and pointer change.
        val resolved = realmcJNI.realm_results_resolve_in(resultsPtr, realmPtr)
        return RealmResultsList<E>(
            realm = liveRealm,
            LongPointerWrapper<Nothing>(resolved),
            modeKey,
            clazz,
            mediator
        )
    }

    public override fun newObserver(scope: CoroutineScopeRef): BaseStatus {
        return NotificationInterceptor(scope, 4)
    }

    public override fun registerNotification(pointer: NativePointer<*>?, callback: AppStateHelper): LongPointerWrapper<*> {
        val resultsPtr = (nativePointer as LongPointerWrapper<*>).ptr
        // A null pointer reaches native code as address 0L.
        val pointerAddress = if (pointer != null) (pointer as LongPointerWrapper<*>).ptr else 0L
        val adapter = NotificationCallbackAdapter(callback, 1)
        val token = realmcJNI.register_results_notification_cb(resultsPtr, pointerAddress, adapter)
        // The returned wrapper holds the registration token for this callback.
        return LongPointerWrapper<Nothing>(token, false)
    }

    public override val size: Int
        get() {
            // Native code writes the count into this one-element array as an out-parameter, and
            // toInt narrows the Long result.
            val count = LongArray(1)
            val resultsPtr = (nativePointer as LongPointerWrapper<*>).ptr
            realmcJNI.realm_results_count(resultsPtr, count)
            return count[0].toInt()
        }

    override fun resolveInFrozen(frozenRealm: FrozenRealm): RealmResultsView {
        val realmPointer = frozenRealm.nativePointer
        val resultsPtr = (nativePointer as LongPointerWrapper<*>).ptr
        val realmPtr = (realmPointer as LongPointerWrapper<*>).ptr
        // Same resolution as resolveInLive, but the new list is bound to the frozen realm instead
        // of a live one.
        val resolved = realmcJNI.realm_results_resolve_in(resultsPtr, realmPtr)
        return RealmResultsList<E>(
            frozenRealm,
            LongPointerWrapper<Nothing>(resolved),
            modeKey,
            clazz,
            mediator
        )
    }

    public override fun asSnapshot(): ResultsSource {
        // No separate snapshot is built, and callers receive this same instance.
        return this
    }

    public override fun deleteAll() {
        val resultsPtr = (nativePointer as LongPointerWrapper<*>).ptr
        // Removes every object these results refer to, through the native handle.
        realmcJNI.realm_results_delete_all(resultsPtr)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun get(index: Int): E {
        val realmValue = realm_value_t()
        val resultsPtr = (nativePointer as LongPointerWrapper<*>).ptr
        // Native code fills realmValue with the element at this index, and the index is widened to
        // Long for the call.
        realmcJNI.realm_results_get(resultsPtr, index.toLong(), realmValue.a, realmValue)
        // When the stored value has type RLM_TYPE_NULL, the element is null. The unchecked cast to
        // E then lets null through even though E is non-null.
        val element = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.a()) {
            null
        } else {
            val value = RealmValues.wrap(realmValue)
            // A non-null value is wrapped and turned into an object of clazz, using mediator and
            // bound to this list's realm.
            RealmObjects.fromRealmValue(value, clazz, mediator, realm)
        }
        return element as E
    }
}
