package unnamed

import com.lanredor.arktrader.view.ESoukCartActivity

/**
 * A no-argument action bound to a target; kind picks what it runs.
 * Kind 1: the cart screen redraws its goods charges (SoukCartAdapter's summary refresh).
 */
class VoidAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as ESoukCartActivity).updateChargesView()
        }
    }
}
