/*
 * One view holder serves three layouts: each group of lateinit fields belongs to one of them,
 * while root and toolbar are shared. Nothing is found or checked here; the inflating screen
 * assigns the fields after inflation. Reading a field that its screen never assigned throws
 * UninitializedPropertyAccessException, so code for one layout must read only that layout's group,
 * root and toolbar.
 */
package unnamed

import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * The views of a screen, filled field by field by the screen that inflates its layout: the cash
 * request form (activity_add_cash_request), the two-factor set-up (activity_enable_2fa) and the
 * eSouq cart (activity_esouk_cart). Each screen sets only its own fields.
 */
class ActivityAddCashRequestBinding {
    /**
     * Every screen using this holder must assign root and toolbar, since no layout group covers
     * them.
     */
    lateinit var root: ConstraintLayout
    lateinit var toolbar: Toolbar

    // activity_add_cash_request
    lateinit var bSubmit: Button
    lateinit var etAmount: EditText
    lateinit var etComment: EditText
    lateinit var etSecondPwd: TextInputEditText
    lateinit var spinnerBranch: MaterialSpinner
    lateinit var toolbarTitle: TextView
    lateinit var tvAccount: TextView
    lateinit var tvMaxWithdraw: TextView

    // activity_enable_2fa
    lateinit var btnCopy: ImageButton
    lateinit var btnVerify: Button
    lateinit var etCode: TextInputEditText
    lateinit var imgQrCode: ImageView
    lateinit var llSetupKey: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var tilCode: TextInputLayout
    lateinit var tvInstruction: AppCompatTextView
    lateinit var tvSetupKey: AppCompatTextView

    // activity_esouk_cart
    lateinit var btnCheckout: Button
    /**
     * gccGoodsCharges is typed SummaryPanelBinding rather than as a view, so the cart screen must
     * assign a binding object here.
     */
    lateinit var gccGoodsCharges: SummaryPanelBinding
    lateinit var llGccPaymentSegment: LinearLayout
    lateinit var llPayment: ConstraintLayout
    lateinit var llPaymentSpinner: ConstraintLayout
    lateinit var rFundBalance: RadioButton
    lateinit var rMetalBalance: RadioButton
    lateinit var rgPaymentType: RadioGroup
    lateinit var rvCart: RecyclerView
}
