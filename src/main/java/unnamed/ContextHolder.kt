package unnamed

import android.content.Context

/** Holds the context from which ViewHolderAdapter.get builds its ContextComponent. */
interface ContextHolder {
    val context: Context
}
