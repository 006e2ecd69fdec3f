// Stand-in for the sticky-layoutmanager library (com.github.qiujayen:sticky-layoutmanager, JitPack
// only, not served). Only the API the app uses: a vertical LinearLayoutManager over an adapter
// that reports its header items. The stand-in lays the list out as LinearLayoutManager does and
// does not pin the headers.
package com.jay.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class StickyHeadersLinearLayoutManager<T>(context: Context?) : LinearLayoutManager(context)
        where T : RecyclerView.Adapter<*>, T : StickyHeaders
