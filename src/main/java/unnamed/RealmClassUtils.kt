package unnamed

import android.graphics.Bitmap

/** Size helpers for cached bitmaps. */
object RealmClassUtils {
    /** The bytes the bitmap's pixels take in memory (its allocation, which may exceed its size). */
    @JvmStatic
    fun byteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
