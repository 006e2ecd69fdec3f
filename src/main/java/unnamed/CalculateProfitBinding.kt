package unnamed

import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * The views of the profit calculator (calculate_profit_fragment) that CurrencyPairScreen works
 * with: the price and trade-size steppers and fields, the side and symbol pickers and the total.
 */
class CalculateProfitBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closePriceMinusButton: ImageButton,
    @JvmField val closePriceAddButton: ImageButton,
    @JvmField val openPriceMinusButton: ImageButton,
    @JvmField val openPriceAddButton: ImageButton,
    @JvmField val tradeSizeAddButton: ImageButton,
    @JvmField val tradeSizeMinusButton: ImageButton,
    @JvmField val closePriceEdit: EditText,
    @JvmField val openPriceEdit: EditText,
    @JvmField val tradeSizeEdit: EditText,
    @JvmField val buySellSpinner: MaterialSpinner,
    @JvmField val currencyPairView: MaterialAutoCompleteTextView,
    @JvmField val totalView: TextView
) {
    /** The symbol picker (spinner_currencyPair), under its layout name; the same view as currencyPairView. */
    val spinnerCurrencyPair: MaterialAutoCompleteTextView
        get() = currencyPairView
}
