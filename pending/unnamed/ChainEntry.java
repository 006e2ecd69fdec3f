/*
 * Immutable key/value pair that also carries next and previous links, so entries can form a doubly
 * linked chain while still being seen as a Map.Entry.
 */
package unnamed;

import java.util.Map;

public final class ChainEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public ChainEntry next;
    public ChainEntry previous;

    public ChainEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChainEntry)) {
            return false;
        }
        ChainEntry chainEntry = (ChainEntry) obj;
        // Only another ChainEntry can be equal, not any other Map.Entry. Key and value must be
        // non-null, because a null key throws NullPointerException here.
        if (this.key.equals(chainEntry.key) && this.value.equals(chainEntry.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of the two hashes; a key and a value with equal hashes give 0.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
