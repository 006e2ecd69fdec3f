package unnamed

import android.view.View
import java.util.WeakHashMap

/*
 * Stands in for androidx.core.view.ViewCompat's private per-view map (its view property animators,
 * held weakly), which merged code reads before each ViewCompat call. No served package exposes it.
 */
object ViewCompatCache {
    @JvmField
    val viewMap: WeakHashMap<View, Any> = WeakHashMap()
}
