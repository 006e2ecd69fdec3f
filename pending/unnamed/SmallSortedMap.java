/*
 * Map ordered by comparable keys that keeps at most capacity entries in a sorted array list and
 * sends the rest to a TreeMap overflow. Lookups binary-search the list first and fall back to the
 * overflow. Inserts keep the list sorted and push its last entry into the overflow when it is
 * full, while removals refill the list with the overflow's smallest entry. Together these keep
 * every listed key below every overflow key. Each mutating method calls checkMutable first, so
 * once isImmutable is set they throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int MIN_INDEX = 0;
    public final int capacity;
    public volatile EntrySet entrySetView;
    public List entryList;
    public boolean isImmutable;
    public Map overflowMap;

    /**
     * Both stores start as empty placeholders and are replaced by an ArrayList or a TreeMap on
     * first insert.
     */
    public SmallSortedMap(int i) {
        this.capacity = i;
        this.entryList = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
    }

    /**
     * Returns the key's list index, or -(insertion point + 1) when absent. The last entry is
     * checked first so a key above all listed keys returns at once: with 3 entries that gives -(2
     * + 2) = -4, which decodes to insertion point 3.
     */
    public final int indexOfKey(Comparable comparable) {
        int i;
        int size = this.entryList.size();
        int i2 = 0;
        int i3 = size - 1;
        if (i3 >= 0) {
            int compareTo = comparable.compareTo(((MapEntry) this.entryList.get(i3)).key);
            if (compareTo > 0) {
                return -(i3 + 2);
            }
            if (compareTo == 0) {
                return i3;
            }
        }
        while (i2 <= i3) {
            i = (i2 + i3) / 2;
            int compareTo2 = comparable.compareTo(((MapEntry) this.entryList.get(i)).key);
            if (compareTo2 < 0) {
                i3 = i - 1;
            } else if (compareTo2 <= 0) {
                return i;
            } else {
                i2 = i + 1;
            }
        }
        return -(i2 + 1);
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns a shared empty iterable when there is no overflow, so the empty placeholder map is
     * never asked for its entry set.
     */
    public final Iterable iterateOverflow() {
        Iterable iterable;
        if (this.overflowMap.isEmpty()) {
            iterable = DrawableUtil.EMPTY_ITERABLE;
        } else {
            iterable = this.overflowMap.entrySet();
        }
        return iterable;
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    public final boolean containsKey(Object obj) {
        // The key must be Comparable, or the cast throws ClassCastException.
        Comparable comparable = (Comparable) obj;
        return indexOfKey(comparable) >= 0 || this.overflowMap.containsKey(comparable);
    }

    public final SortedMap getOverflowSortedMap() {
        checkMutable();
        // The cast below holds because overflowMap is only ever the empty placeholder or a
        // TreeMap.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            this.overflowMap = new TreeMap();
        }
        return (SortedMap) this.overflowMap;
    }

    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int indexOfKey = indexOfKey(comparable);
        if (indexOfKey >= 0) {
            return ((MapEntry) this.entryList.get(indexOfKey)).setValue(obj);
        }
        checkMutable();
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.capacity);
        }
        // Decodes the insertion point from indexOfKey's negative result.
        int i = -(indexOfKey + 1);
        int i2 = this.capacity;
        // A position at or past capacity belongs after every listed key, so the entry goes
        // straight to the overflow.
        if (i >= i2) {
            return getOverflowSortedMap().put(comparable, obj);
        }
        // A full list gives up its largest entry to the overflow first. With capacity 2, a list
        // [a, c] and b inserted, c moves to the overflow and the list becomes [a, b].
        if (this.entryList.size() == i2) {
            MapEntry lastEntry = (MapEntry) this.entryList.remove(i2 - 1);
            getOverflowSortedMap().put(lastEntry.key, lastEntry.value);
        }
        this.entryList.add(i, new MapEntry(this, comparable, obj));
        return null;
    }

    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet(this, 0);
        }
        return this.entrySetView;
    }

    public final Object removeAt(int i) {
        checkMutable();
        Object obj = ((MapEntry) this.entryList.remove(i)).value;
        // The smallest overflow entry is moved to the list's end, keeping the list filled and
        // still sorted ahead of the overflow.
        if (!this.overflowMap.isEmpty()) {
            Iterator it = getOverflowSortedMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entryList.add(new MapEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return obj;
    }

    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey(comparable);
        return indexOfKey >= 0 ? ((MapEntry) this.entryList.get(indexOfKey)).value : this.overflowMap.get(comparable);
    }

    public final Object put(Object obj, Object obj2) {
        // Keys added through put must be FieldKey instances; any other type throws
        // ClassCastException.
        return putEntry((FieldKey) obj, obj2);
    }

    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey(comparable);
        // Looks in the list first and touches the overflow only when it is non-empty.
        return indexOfKey >= 0 ? removeAt(indexOfKey) : this.overflowMap.isEmpty() ? null : this.overflowMap.remove(comparable);
    }

    public final int size() {
        return this.entryList.size() + this.overflowMap.size();
    }
}
