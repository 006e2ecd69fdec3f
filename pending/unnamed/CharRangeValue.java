/*
 * A char range that treats all empty ranges (start after end) as equal and prints as start..end.
 */
package unnamed;

public final class CharRangeValue extends CharRangeBase {
    static {
        new CharRangeValue('\001', '\000');
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CharRangeValue) {
            CharRangeValue range = (CharRangeValue) other;
            // Two empty ranges are equal whatever their bounds, so 'b'..'a' equals 'z'..'y'.
            if (KotlinIntrinsics.compare(this.start, this.end) > 0 && KotlinIntrinsics.compare(range.start, range.end) > 0) {
                return true;
            }
            return this.start == range.start && this.end == range.end;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Empty ranges share hash -1 to match equals; otherwise 'a'..'c' gives 97*31+99 = 3106.
        if (KotlinIntrinsics.compare(this.start, this.end) > 0) {
            return -1;
        }
        return (this.start * 31) + this.end;
    }

    @Override
    public String toString() {
        return this.start + ".." + this.end;
    }

    public CharRangeValue(char start, char endInclusive) {
        super(start, endInclusive);
    }
}
