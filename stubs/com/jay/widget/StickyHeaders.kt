// Part of the stand-in for the sticky-layoutmanager library (com.github.qiujayen:sticky-layoutmanager,
// JitPack only, not served). See StickyHeadersLinearLayoutManager.kt.
package com.jay.widget

/** Implemented by the adapter: whether the item at position is a header that sticks to the top. */
interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}
