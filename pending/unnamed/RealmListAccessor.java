/*
 * Declares list operations over a native-backed Realm list: element reads, membership and index
 * lookups, removal, and inserts that take an UpdatePolicy plus a map.
 */
package unnamed;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public interface RealmListAccessor extends RealmCollectionAccessor {
    /**
     * Returns an accessor of the same kind for the given schema and pointer wrapper.
     */
    RealmListAccessor attach(ObjectSchema objectSchema, LongPointerWrapper longPointerWrapper);

    boolean contains(Object obj);

    Object get(int i);

    NativePointer getNativePointer();

    int indexOf(Object obj);

    boolean remove(Object obj);

    void upsert(int i, Object obj, UpdatePolicy updatePolicy, Map map);

    Object upsertLinked(int i, Object obj, UpdatePolicy updatePolicy, LinkedHashMap linkedHashMap);

    boolean upsertAll(int i, Collection collection, UpdatePolicy updatePolicy, Map map);
}
