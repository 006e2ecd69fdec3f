/*
 * Function1 whose work depends on kind. Kind 0 takes a non-null Throwable and calls
 * connectToServer on the receiver MainActivity with the stored server and two strings, returning
 * Unit. Any other kind inserts a realm value into the operator's native set. It pulls out the
 * object, copies it into the realm when it has no reference, turns the reference into a
 * realm_value_t, and returns whether realm_set_insert added it.
 */
package unnamed;

import com.lanredor.arktrader.data.model.Server;
import com.lanredor.arktrader.view.MainActivity;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.realm_value_t;
import io.realm.kotlin.internal.interop.realmcJNI;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RealmSetInsertLambda implements Function1 {
    public final int kind;
    public final Object receiver, secondArg, thirdArg, fourthArg;

    public RealmSetInsertLambda(Object a, Object b, Object c, Object d, int k) {kind=k; receiver=a; secondArg=b; thirdArg=c; fourthArg=d;}

    @Override
    public final Object invoke(Object p) {
        // The stored arguments mean different things per kind: a server and two strings for kind
        // 0, otherwise an update policy, a map and a MultiHandler.
        Object a = secondArg, b = thirdArg, d = fourthArg, r = receiver;
        switch(kind) {
            case 0: {
                Throwable it = (Throwable) p;
                int i = MainActivity.stableState; KotlinIntrinsics.checkNotNullParameter(it, "it");
                ((MainActivity) r).connectToServer((Server) a, (String) b, (String) d);
                return Unit.INSTANCE;
            }
            default: {
                // Imports the element into the realm when it is unmanaged, then inserts it into the native set.
                RealmValue realmValue = (RealmValue) p;
                KotlinIntrinsics.checkNotNullParameter(realmValue, "realmValue");
                // getClass() serves only to throw on a null operator before its fields are read.
                RealmSetOperator c = (RealmSetOperator) r; c.getClass();
                KClassRef elementClass = ReflectionHolder.factory.getOrCreateKotlinClass(StoredRealmObject.class);
                ManagedObject managedObject = ((ManagedRealmValue) realmValue).getObject(elementClass);

                RealmObjectReference reference = ObjectConverter.getObjectReference(managedObject);
                ObjectSchema schema = (ObjectSchema) c.owner;
                if (reference != null) {
                    // A referenced object must belong to this operator's owner; anything else is
                    // refused with the message below.
                    if (!KotlinIntrinsics.areEqual(reference.owner, schema)) {
                        throw new IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.");
                    }
                } else {
                    ClassInfo classInfo = schema.getClassInfo();
                    managedObject = ObjectCopier.copy((ObjectMediator) c.mediator, classInfo, managedObject, (UpdatePolicy) a, (Map) b);
                }
                // Read again after the copy so the reference is that of the object now in the
                // realm.
                RealmObjectReference importedReference = ObjectConverter.getObjectReference(managedObject);

                realm_value_t value = ((MultiHandler) d).toRealmObject(importedReference);
                LongPointerWrapper realmPointer = (LongPointerWrapper) c.setPointer;
                // Single-element arrays are out-parameters that the native call fills.
                long[] outKey = new long[1];
                boolean[] outInserted = new boolean[1];
                long ptr = realmPointer.getPtr$cinterop_release();
                int interopState = InteropLoader.state;
                realmcJNI.realm_set_insert(ptr, value.a, value, outKey, outInserted);
                // outInserted is false when the set already held the element; it is boxed to
                // Boolean for the Object return.
                return outInserted[0];}
        }
    }

}
