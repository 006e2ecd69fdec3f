/*
 * Map entry kept by a SortedArrayMap, ordered by key and equal to any Map.Entry with an equal key
 * and value.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Map.Entry, Comparable {
    public final SortedArrayMap owner;
    public final Comparable key;
    public Object value;

    public SortedMapEntry(SortedArrayMap map, Comparable k, Object val) {
        this.owner = map;
        this.key = k;
        this.value = val;
    }

    @Override
    public final int compareTo(Object o) {
        // Casts the argument to SortedMapEntry and compares keys; a null key here throws
        // NullPointerException.
        Comparable k2 = ((SortedMapEntry) o).key;
        return key.compareTo(k2);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Map.Entry)) return false;
        Map.Entry that = (Map.Entry) o;
        return (key == null ? that.getKey() == null : key.equals(that.getKey()))
                && (value == null ? that.getValue() == null : value.equals(that.getValue()));
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, which is the Map.Entry rule, so this matches entries
        // from other maps.
        return (key   == null ? 0 : key.hashCode()) ^
                (value == null ? 0 : value.hashCode());
    }

    @Override
    public final Object setValue(Object val) {
        // The owner's check runs first, so if it throws, the old value is kept.
        owner.checkMutable();
        Object ret = value;
        value = val;
        return ret;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
