/*
 * Value pair of an int index and a nullable value, with equality, hashing and a string form over
 * both fields.
 */
package unnamed;

public final class IndexedValue
{
    public final int index;
    public final Object value;
    
    public IndexedValue(final int index, final Object value) {
        this.index = index;
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndexedValue)) {
            return false;
        }
        final IndexedValue indexedValue = (IndexedValue)o;
        if (this.index != indexedValue.index) {
            return false;
        }
        if (!Checks.areEqual(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Hash is index·31 plus the value's hash, or plus 0 for null; index 2 with a null value
        // hashes to 62.
        final int hashCode = Integer.hashCode(this.index) * 31;
        final Object value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }
    
    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
