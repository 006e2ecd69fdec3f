/*
 * Growable bit sequence packed into int words: bit n lives in word n/32 at position n&31, lowest
 * position first. appendBit and appendBits grow the array through ensureCapacity, then set only
 * the one bits, relying on fresh words starting at zero. get reads a stored position, and equals,
 * hashCode and toString work from bitCount and the array together.
 */
package unnamed;

import java.util.Arrays;

public final class BitVector implements Cloneable {
    public static final int[] EMPTY_BITS = new int[0];
    /**
     * Number of appended bits; array positions at or above it are spare capacity.
     */
    public int bitCount;
    public int[] bits;

    public BitVector() {
        this.bitCount = 0;
        this.bits = EMPTY_BITS;
    }

    public final void appendBit(boolean z) {
        ensureCapacity(this.bitCount + 1);
        if (z) {
            int[] iArr = this.bits;
            int i = this.bitCount;
            int i2 = i / 32;
            iArr[i2] = (1 << (i & 31)) | iArr[i2];
        }
        this.bitCount++;
    }

    public final void appendBits(int i, int i2) {
        if (i2 < 0 || i2 > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.bitCount + i2);
        int i3 = this.bitCount;
        // Walks from the highest of the low i2 bits of i downwards, so appendBits(0b101, 3)
        // appends 1, 0, 1 in that order.
        for (int i4 = i2 - 1; i4 >= 0; i4--) {
            if (((1 << i4) & i) != 0) {
                int[] iArr = this.bits;
                int i5 = i3 / 32;
                iArr[i5] = iArr[i5] | (1 << (i3 & 31));
            }
            i3++;
        }
        this.bitCount = i3;
    }

    // Grows the backing array with a 0.75 load factor.
    public final void ensureCapacity(int i) {
        if (i > this.bits.length * 32) {
            // Sizes in words from the needed bits divided by 0.75, rounded up: growing an empty
            // vector to 1 bit gives ceil(1.33) = 2 bits, one word; needing 33 bits gives 44 bits,
            // two words.
            int[] iArr = new int[(((int) Math.ceil(i / 0.75f)) + 31) / 32];
            int[] iArr2 = this.bits;
            System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
            this.bits = iArr;
        }
    }

    public final Object clone() {
        int[] iArr = (int[]) this.bits.clone();
        int i = this.bitCount;
        BitVector bitVector = new BitVector(0);
        bitVector.bits = iArr;
        bitVector.bitCount = i;
        return bitVector;
    }

    public final boolean get(int i) {
        // There is no check against bitCount; an index past the array's end throws
        // ArrayIndexOutOfBoundsException.
        return (this.bits[i / 32] & (1 << (i & 31))) != 0;
    }

    public final int getSizeInBytes() {
        // Rounds up, so 9 bits need 2 bytes.
        return (this.bitCount + 7) / 8;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof BitVector) {
            BitVector bitVector = (BitVector) obj;
            // Arrays.equals compares the whole backing arrays, so the word count matters as well
            // as bitCount and the bit values.
            return this.bitCount == bitVector.bitCount && Arrays.equals(this.bits, bitVector.bits);
        }
        return false;
    }

    public final int hashCode() {
        return (this.bitCount * 31) + Arrays.hashCode(this.bits);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder((this.bitCount / 8) + 1 + this.bitCount);
        for (int i = 0; i < this.bitCount; i++) {
            // A space opens each group of eight, so ten set bits print as " XXXXXXXX XX".
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(get(i) ? 'X' : '.');
        }
        return sb.toString();
    }

    public BitVector(int i) {
    }
}
