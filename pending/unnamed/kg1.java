/*
 * Manages list fields stored at raw offsets inside message objects. d readies a list for appending
 * and writes back any replacement it makes. a freezes the list in place or stores an unmodifiable
 * wrapper. b merges another message's list into the message, and c is d with ten spare slots.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class kg1 extends mg1 {
    /**
     * Runtime class of an unmodifiable empty list; stored lists of this class (or a subclass) are
     * treated as read-only wrappers.
     */
    public static final Class c = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public static List d(Object message, long offset, int extraCapacity) {
        List list = (List) UnsafeAccess.memory.getObject(offset, message);
        // An empty list is always replaced by a fresh list of matching kind, sized to
        // extraCapacity, and stored back.
        if (list.isEmpty()) {
            if (list instanceof ff1) {
                list = new androidx.datastore.preferences.protobuf.f(extraCapacity);
            } else if (list instanceof pz1 && list instanceof MutableProtoList) {
                list = ((MutableProtoList) list).mutableCopyWithCapacity(extraCapacity);
            } else {
                list = new ArrayList<>(extraCapacity);
            }
            UnsafeAccess.putObject(offset, message, list);
        } else {
            Class listClass = list.getClass();
            AbstractList copy;
            // A read-only wrapper is copied into an ArrayList with room for the additions, so 3
            // elements with extraCapacity 10 gives capacity 13.
            if (kg1.c.isAssignableFrom(listClass)) {
                ArrayList arrayCopy = new ArrayList<>(list.size() + extraCapacity);
                copy = arrayCopy;
                arrayCopy.addAll(list);
                UnsafeAccess.putObject(offset, message, copy);
            } else {
                // Other lists are returned as they are, unless they are proto lists whose flag c
                // is false; those are copied with the added capacity.
                if (!(list instanceof RandomAccessListView)) {
                    if (list instanceof pz1 && list instanceof MutableProtoList) {
                        MutableProtoList protoList = (MutableProtoList) list;
                        // Only lists that are no longer mutable get copied
                        if (!((u0) protoList).c) {
                            list = protoList.mutableCopyWithCapacity(list.size() + extraCapacity);
                            UnsafeAccess.putObject(offset, message, list);
                            return list;
                        }
                    }
                    return list;
                }
                // A RandomAccessListView is copied into an f list sized for current plus extra
                // elements.
                androidx.datastore.preferences.protobuf.f lazyCopy = new androidx.datastore.preferences.protobuf.f(list.size()
                        + extraCapacity);
                copy = lazyCopy;
                lazyCopy.addAll((RandomAccessListView) list);
                UnsafeAccess.putObject(offset, message, copy);
            }
            list = copy;
        }
        return list;
    }

    @Override
    public final void a(long offset, Object message) {
        List list = (List) UnsafeAccess.memory.getObject(offset, message);
        List immutableList;
        if (list instanceof ff1) {
            // An ff1 list supplies its own immutable form, which is stored back.
            immutableList = ((ff1) list).makeImmutable();
        } else {
            Class listClass = list.getClass();
            // A list already wrapped as unmodifiable is left untouched.
            if (kg1.c.isAssignableFrom(listClass)) {
                return;
            }
            if (list instanceof pz1 && list instanceof MutableProtoList) {
                u0 protoList = (u0) (MutableProtoList) list;
                // A proto list is frozen in place by clearing c, so nothing is stored back.
                if (protoList.c) {
                    protoList.c = false;
                }
                return;
            }
            immutableList = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(offset, message, immutableList);
    }

    @Override
    public final void b(androidx.datastore.preferences.protobuf.e message, androidx.datastore.preferences.protobuf.e other,
            long offset) {
        List otherList = (List) UnsafeAccess.memory.getObject(offset, other);
        // Asks d for room for all of the other list's elements, so the merge does not grow the
        // list again.
        List mutableList = d(message, offset, otherList.size());
        int size = mutableList.size();
        int otherSize = otherList.size();
        // Elements are copied only when both lists are non-empty.
        if (size > 0 && otherSize > 0) {
            mutableList.addAll(otherList);
        }
        // When the message's list is empty, the other message's list object itself is stored, so
        // both messages share one list: merging [a, b] into an empty field stores that same list.
        UnsafeAccess.putObject(offset, message, size > 0 ? mutableList : otherList);
    }

    @Override
    public final List c(long offset, Object message) {
        // Reserves 10 extra slots when the list must be copied or created.
        return d(message, offset, 10);
    }
}
