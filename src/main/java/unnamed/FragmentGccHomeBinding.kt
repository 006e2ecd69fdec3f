package unnamed

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_gcc_home.xml (the GCC home board), filled by ScriptHomeFragment. */
class FragmentGccHomeBinding(
    val root: ConstraintLayout,
    val btnCart: ImageButton,
    val btnDrawer: ImageButton,
    val clPriceBlock: ConstraintLayout,
    val flChartContainer: FrameLayout,
    val flEsouqContainer: FrameLayout,
    val llScriptSegment: LinearLayout,
    val llWelcome: ConstraintLayout,
    val rgScriptSegment: RadioGroup,
    val rvEsouqItems: RecyclerView,
    val tvCompanyName: TextView,
    val tvHello: TextView,
    val tvScriptChange: TextView,
    val tvScriptLabel: TextView,
    val tvScriptPrice: TextView,
    val tvWelcomeBack: TextView,
    val webviewChart: WebView
)
