/*
 * Static shortcut returning the value type TypedArray reports at index i.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrays {
    public static int type(TypedArray typedArray, int i) {
        return typedArray.getType(i);
    }
}
