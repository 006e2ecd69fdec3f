/*
 * Tests whether the bit at position bitIndex of the given int is one, returning the answer boxed.
 */
package unnamed;

public final class BitFlagChecker extends BitFlagBase {
    public final Boolean isFlagSet(int i) {
        return Boolean.valueOf((i & (1 << bitIndex)) != 0);
    }

    public BitFlagChecker(int i, int i2) {
        super(i, i2);
    }
}
