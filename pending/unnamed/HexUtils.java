/*
 * Turns a byte range into hex text, two characters per byte, with HEX_CHARS serving as a 16-entry
 * lookup table.
 */
package unnamed;

import java.util.ArrayList;

public abstract class HexUtils {
    public static final ArrayList HEX_CHARS = kotlin.collections.c.v0(new CharRangeValue('0', '9'), new CharRangeValue('a', 'f'));

    public static final String toHex(byte[] bArr, int i, int i2) {
        // Output length is twice the range; an i2 below i gives a negative size and
        // NegativeArraySizeException.
        char[] cArr = new char[(i2 - i) * 2];
        int i3 = 0;
        for (; i < i2; i++) {
            byte b = bArr[i];
            int i4 = i3 + 1;
            ArrayList hexChars = HexUtils.HEX_CHARS;
            // Masking after the shift removes sign extension: byte 0xFF is −1, −1 >> 4 is −1, and
            // & 0xf gives 15.
            cArr[i3] = (Character) hexChars.get(b >> 4 & 0xf);
            i3 += 2;
            cArr[i4] = (Character) hexChars.get(b & 0xf);
        }
        return new String(cArr);
    }
}
