/*
 * Writes a managed value into one property of a Realm object through the native interop layer, as
 * a one-argument function. The operation code picks the path: 0 replaces the property with a fresh
 * native list and fills it from the value's elements. Any other code writes the value's serialized
 * form through a managed object from ManagedObjectFactory. Both paths pass the same update policy
 * and cache map onward.
 */
package unnamed;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.realmcJNI;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RealmListOperation implements Function1 {
    public final int operation;
    public final RealmObjectReference realm;
    public final long propertyKey;
    public final Object value;
    public final UpdatePolicy updatePolicy;
    public final Map cache;

    public RealmListOperation(RealmObjectReference realmObjectReference, long propertyKey, Object value, UpdatePolicy updatePolicy, Map map, int operation) {
        this.operation = operation;
        this.realm = realmObjectReference;
        this.propertyKey = propertyKey;
        this.value = value;
        this.updatePolicy = updatePolicy;
        this.cache = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is only checked for null. The data written comes from the value field,
        // which must be a ManagedRealmValue or the casts throw ClassCastException.
        Intrinsics.checkNotNullParameter((RealmValue) obj, "realmValue");
        switch (this.operation) {
            case 0:
                // Replace the property with a new list and fill it with the value's elements
                LongPointerWrapper pointer = this.realm.pointer;
                long objectPtr = pointer.getPtr$cinterop_release();
                int nativeValue = NativeConstants.value;
                // realm_set_list runs first so that realm_get_list, read with the same property
                // key, returns the new list.
                realmcJNI.realm_set_list(objectPtr, this.propertyKey);
                LongPointerWrapper longPointerWrapper = new LongPointerWrapper(realmcJNI.realm_get_list(pointer.getPtr$cinterop_release(), this.propertyKey), false, 2, null);
                // Case 0 returns clamp's result rather than Unit.
                return MathUtil.clamp(LinkResolver.resolve(this.realm.mediator, this.realm.schema, longPointerWrapper, true, false), 0, ((ManagedRealmValue) (RealmValue) this.value).getElements(), this.updatePolicy, this.cache);
            default:
                LongPointerWrapper p = io.realm.kotlin.internal.interop.a.p(this.realm.pointer, this.propertyKey);
                RealmOwner owner = this.realm.schema;
                PropertyWriter.write(ManagedObjectFactory.create(this.realm.mediator, owner, p, true, false), ((ManagedRealmValue) (RealmValue) this.value).getSerialized(), this.updatePolicy, this.cache);
                return Unit.INSTANCE;
        }
    }
}
