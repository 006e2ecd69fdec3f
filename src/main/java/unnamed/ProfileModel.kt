package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * The weakly held tier of the image memory cache: a bitmap evicted from the strong tier is kept
 * here under its key, with its extras and size in bytes, while something still refers to it.
 */
interface ProfileModel {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
