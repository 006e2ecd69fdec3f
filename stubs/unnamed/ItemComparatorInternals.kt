package unnamed

import androidx.recyclerview.widget.RecyclerView

/*
 * Stand-ins for the library internals ItemComparator (app comparators merged with library ones)
 * sorts, which no served package exposes: RecyclerView's GapWorker prefetch task (package-private),
 * a Realm schema property's sort key and an ordered entry of a library list. Only the fields
 * ItemComparator reads; nothing in the app sorts them.
 */

/** GapWorker.Task. */
class PrefetchTask {
    @JvmField var immediate: Boolean = false
    @JvmField var velocity: Int = 0
    @JvmField var distance: Int = 0
    @JvmField var recyclerView: RecyclerView? = null
}

class SchemaProperty(@JvmField val sortKey: String)

class OrderedEntry(@JvmField val order: Int)
