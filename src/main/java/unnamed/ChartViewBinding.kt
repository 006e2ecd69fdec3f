package unnamed

import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * Views of two screens under one binding. ChartFragment fills the chart_view_fragment views one by
 * one after the no-argument constructor; MarginCalculatorFragment passes the calculate_margin_fragment
 * views to the second constructor. Each screen reads only the fields it filled.
 */
class ChartViewBinding() {

    // chart_view_fragment (ChartFragment)
    lateinit var amountAdd: ImageButton
    lateinit var amountMinus: ImageButton
    lateinit var buyBtn: Button
    lateinit var etAmount: AppCompatEditText
    lateinit var oneClickLayout: ConstraintLayout
    lateinit var sellBtn: Button
    lateinit var tvAskVal: Button
    lateinit var tvBidVal: Button
    lateinit var webView: WebView

    // calculate_margin_fragment (MarginCalculatorFragment)
    lateinit var root: ConstraintLayout
    lateinit var addButton: ImageButton
    lateinit var minusButton: ImageButton
    lateinit var amountEdit: EditText
    lateinit var sideSpinner: MaterialSpinner
    lateinit var currencyPairView: MaterialAutoCompleteTextView
    lateinit var holdingMarginView: TextView
    lateinit var intradyMarginView: TextView
    lateinit var rateView: TextView

    /** The symbol picker (spinner_currencyPair), under its layout name; the same view as currencyPairView. */
    val spinnerCurrencyPair: MaterialAutoCompleteTextView
        get() = currencyPairView

    constructor(
        root: ConstraintLayout,
        addButton: ImageButton,
        minusButton: ImageButton,
        amountEdit: EditText,
        sideSpinner: MaterialSpinner,
        currencyPairView: MaterialAutoCompleteTextView,
        holdingMarginView: TextView,
        intradyMarginView: TextView,
        rateView: TextView
    ) : this() {
        this.root = root
        this.addButton = addButton
        this.minusButton = minusButton
        this.amountEdit = amountEdit
        this.sideSpinner = sideSpinner
        this.currencyPairView = currencyPairView
        this.holdingMarginView = holdingMarginView
        this.intradyMarginView = intradyMarginView
        this.rateView = rateView
    }
}
