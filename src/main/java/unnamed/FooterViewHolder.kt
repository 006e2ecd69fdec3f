package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a list's footer row; it shows nothing and is never bound. */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
