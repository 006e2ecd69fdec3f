package unnamed

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * The views of fragment_esouk_cart (the cart fragment ModeController), named after their ids.
 */
@Suppress("PropertyName")
class CartBinding(
    val root: ConstraintLayout,
    val btn_checkout: Button,
    val gcc_goods_charges: SummaryPanelBinding,
    val ll_gcc_payment_segment: LinearLayout,
    val ll_payment: ConstraintLayout,
    val ll_payment_spinner: ConstraintLayout,
    val r_fund_balance: RadioButton,
    val r_metal_balance: RadioButton,
    val rg_payment_type: RadioGroup,
    val rv_cart: RecyclerView,
    val tab_script_filter: TabLayout
)
