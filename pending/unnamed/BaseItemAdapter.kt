/*
 * Keeps one section of items inside a larger adapter host: models pass through the interceptor
 * into ItemWrapper objects, get ids from idDistributor, and are stored in the ItemStore list.
 * Mutations convert between host-wide (global) positions and indexes in this local list using the
 * host's offset lookups. Insert, set, replace, remove and clear then report the affected range
 * through the store's own host. With no host, the section is treated as starting at position 0.
 * enabled hides the section from count() without discarding its items.
 */
package unnamed

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

abstract class BaseItemAdapter(
    interceptor: (Any?) -> ItemWrapper?
) : AdapterElement {

    /**
     * Backing store, starting enabled with an empty ArrayList; range notifications go to this
     * store's host, not to this class's host.
     */
    internal val items = ItemStore().apply {
        enabled = true
        list = ArrayList()
    }
    /**
     * Index of this section within the host, -1 until set; getGlobalOffset turns it into the
     * global position of the section's first item.
     */
    internal var offset = -1
    override var host: AdapterHost? = null
    internal val modelInterceptor = interceptor

    var enabled = true
    var idDistributor = IdDistributorRegistry.DEFAULT
    val distributeIds = true
    override val filter = ItemFilter(this)


    // PUBLIC API

    fun addItems(vararg items: Any) {
        addModels(items.toList())
    }

    /**
     * Models the interceptor maps to null are dropped. The rest are handed to the store at the
     * section's global offset, or at 0 when detached.
     */
    fun addModels(models: List<Any?>) {
        val wrappers = interceptModels(models)
        if (distributeIds) {
            idDistributor.assignIds(wrappers)
        }

        val h = host
        val s = items
        if (h != null) {
            s.addAll(h.getGlobalOffset(offset), wrappers)
        } else {
            s.addAll(0, wrappers)
        }
    }

    /**
     * A disabled section reports 0 even though its list still holds its items.
     */
    fun count() = if (enabled) items.list.size else 0

    /**
     * index is a global position, and subtracting the section start gives the local index: with
     * start 5 and index 7 the items go in at local 2. An empty list returns before the store or
     * host is touched.
     */
    fun insert(index: Int, list: List<Any?>) {
        if (distributeIds) {
            idDistributor.assignIds(list)
        }
        if (list.isEmpty()) {
            return
        }
        val h = host
        val start = h?.getGlobalOffset(offset) ?: 0
        items.list.addAll(index - start, list)
        items.host?.notifyAdapterItemRangeInserted(index, list.size)
    }

    fun setItems(list: List<Any?>, resetFilter: Boolean) {
        if (distributeIds) {
            idDistributor.assignIds(list)
        }
        // When asked and a constraint is set, the filter is cleared first so the new list is not
        // shown through an old constraint.
        if (resetFilter && filter.hasConstraint != null)
            filter.performFiltering(null)
        val h = host
        // Extensions see the new list before the store changes.
        h?.extensions?.values?.forEach { it.onItemsChanged(list) }
        val start = h?.getGlobalOffset(offset) ?: 0
        val nc = list.size
        val current = items.list
        val oc = current.size
        // The copy is skipped when the caller passed the store's own list, because clearing it
        // would also empty the source.
        if (list !== current) {
            if (current.isNotEmpty()) {
                current.clear()
            }
            current.addAll(list)
        }
        val fa = items.host
        if (fa != null) {
            // Notifications describe the size change. With start 10: old 3, new 5 gives changed
            // 10..12 and inserted 13..14; old 5, new 2 gives changed 10..11 and removed 12..14;
            // new 0 removes all old positions.
            if (nc > oc) {
                if (oc > 0) {
                    fa.notifyAdapterItemRangeChanged(start, oc)
                }
                fa.notifyAdapterItemRangeInserted(start + oc, nc - oc)
            } else if (nc > 0) {
                fa.notifyAdapterItemRangeChanged(start, nc)
                if (nc < oc) {
                    fa.notifyAdapterItemRangeRemoved(start + nc, oc - nc)
                }
            } else if (nc == 0) {
                fa.notifyAdapterItemRangeRemoved(start, oc)
            } else {
                fa.notifyDataSetChanged()
            }
        }
    }

    fun removeAt(position: Int) {
        val h = host
        // position is global; the value from getLocalOffset is subtracted from it to reach the
        // list index.
        val start = h?.getLocalOffset(position) ?: 0
        val localPos = position - start
        items.list.removeAt(localPos)
        items.host?.notifyAdapterItemRangeRemoved(position, 1)
    }

    fun clear() {
        val h = host
        val start = h?.getGlobalOffset(offset) ?: 0
        val count = items.list.size
        items.list.clear()
        // Reports the whole former range as removed, starting at the section's global offset.
        items.host?.notifyAdapterItemRangeRemoved(start, count)
    }

    /**
     * Walks each item of this section by global position. The visitor removes top-level items
     * whose identifier matches id, and drawer items are also passed to AppUtils.findMatchingItem
     * with the same visitor. Without a host nothing is visited.
     */
    fun visitItems(id: Long) {
        // Removes the items whose identifier matches id
        val visitor = ItemVisitor { _, item, position ->
            if (item.identifier == id && position != -1) {
                removeAt(position)
            }
            false
        }
        val h = host ?: return
        val l = h.getGlobalOffset(offset)
        for (i in 0 until count()) {
            val globalIndex = l + i
            val pair = h.getWrapper(globalIndex)
            // Positions with no wrapper are skipped, and the visitor runs only when the host also
            // returned a first element.
            val wrapper = pair.second ?: continue
            pair.first?.let {
                visitor.visit(it, wrapper, globalIndex)
            }
            val drawerItem = wrapper as? IDrawerItem<*> ?: continue
            pair.first?.let {
                AppUtils.findMatchingItem(it, globalIndex, drawerItem, visitor, false)
            }
        }
    }

    operator fun set(index: Int, item: IDrawerItem<*>) {
        // A null from the interceptor leaves the slot unchanged. Otherwise the new wrapper gets
        // one id, replaces the slot, and is reported as one changed position.
        val wrapper = modelInterceptor(item) ?: return
        if (distributeIds) {
            idDistributor.assignId(wrapper)
        }
        val h = host
        val start = h?.getLocalOffset(index) ?: 0
        items.list[index - start] = wrapper
        items.host?.notifyAdapterItemRangeChanged(index, 1)
    }

    /**
     * Both flags are updated so count() and the store agree. Everything is redrawn because the
     * visible size jumps between 0 and the full size.
     */
    fun updateEnabled(enabled: Boolean) {
        this.enabled = enabled
        items.enabled = enabled
        host?.notifyDataSetChanged()
    }


    // INTERNAL

    internal fun interceptModels(models: List<Any?>) =
        ArrayList<ItemWrapper>().apply {
            // Keeps the order of the models and leaves out any the interceptor returns null for.
            models.forEach { model ->
                modelInterceptor(model)?.let {
                    add(it)
                }
            }
        }

}
