package unnamed

import com.lanredor.arktrader.data.model.SoukItem

/** Kind 3: an eSouq item of the GCC home board was tapped; the eSouq cart opens. */
class ItemClickAction(private val kind: Int) : (SoukItem) -> Unit {
    override fun invoke(item: SoukItem) {
        when (kind) {
            3 -> ClickAction(1).invoke()
        }
    }
}
