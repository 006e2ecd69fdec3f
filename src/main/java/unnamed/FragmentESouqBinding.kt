package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of e_souk_fragment: primary is the item list (rv_souk) and secondary the currency
 * tabs (tab_script_filter). kind tells which layout was bound.
 */
class FragmentESouqBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val primary: View,
    @JvmField val secondary: View,
    @JvmField val kind: Int
)
