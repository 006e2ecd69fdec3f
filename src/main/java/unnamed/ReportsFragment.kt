/*
 * Shows the reports menu with its login and trade entries. onCreateView inflates the layout,
 * checks that every required view is there and wraps them in a ReportsBinding. onActivityCreated,
 * which runs after it, uses that binding to suit Arabic and night mode and attaches a
 * ReportsClickListener to each entry: action 0 for login and 1 for trade. Because binding is
 * lateinit, any use of it before onCreateView has run throws.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.ATraderApp
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

class ReportsFragment : BaseFragment() {

    /**
     * Set only in onCreateView and read in onActivityCreated.
     */
    lateinit var binding: ReportsBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val reportsViewModel = ViewModelProvider(this).get(ReportsViewModel::class.java)
        // The language comes from the stored "LANGUAGE_CODE" preference, "en" when unset, compared
        // without case.
        if (AppUtils.getPrefs().pull("LANGUAGE_CODE", "en").equals("ar", true)){
            binding.tvLogin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left, 0, 0, 0)
            binding.tvTrade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left, 0, 0, 0)
            // Right gravity plus the leading left arrow lays the entries out for right-to-left
            // reading.
            binding.tvLogin.gravity = Gravity.RIGHT
            binding.tvTrade.gravity = Gravity.RIGHT
        }

        // Night mode is read from the "is_night_mode" preference, false when unset, and only the
        // divider colours change with it.
        if (ATraderApp.prefs.pull("is_night_mode", false)){
            binding.divider1.setBackgroundColor(ATraderApp.appContext.getColor(R.color.light_black))
            binding.divider2.setBackgroundColor(ATraderApp.appContext.getColor(R.color.light_black))
        }else{
            binding.divider1.setBackgroundColor(ATraderApp.appContext.getColor(R.color.GreyCA))
            binding.divider2.setBackgroundColor(ATraderApp.appContext.getColor(R.color.GreyCA))
        }

        binding.tvLogin.setOnClickListener(ReportsClickListener(this, 0))
        binding.tvTrade.setOnClickListener(ReportsClickListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let { setToolbarTitle(it.getString(R.string.reports)) }
        // The title is set both through the activity and directly on the toolbar view when that
        // view exists.
        getToolbarTitleView()?.text = getString(R.string.reports)
        val view = inflater.inflate(R.layout.reports_fragment, container, false)

        // Every view of the reports layout is required
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // The parent layout is only checked for presence; the binding keeps the root, the two
        // entries and the two dividers.
        ViewBindings.findChildViewById<View>(view, R.id.ll_parent) as LinearLayout? ?: throw missingView(R.id.ll_parent)
        val tvLogin = ViewBindings.findChildViewById<View>(view, R.id.tv_login) as AppCompatTextView?
            ?: throw missingView(R.id.tv_login)
        val tvTrade = ViewBindings.findChildViewById<View>(view, R.id.tv_trade) as AppCompatTextView?
            ?: throw missingView(R.id.tv_trade)
        val divider1 = ViewBindings.findChildViewById<View>(view, R.id.v_divider1) ?: throw missingView(R.id.v_divider1)
        val divider2 = ViewBindings.findChildViewById<View>(view, R.id.v_divider2) ?: throw missingView(R.id.v_divider2)
        val layout = view as ConstraintLayout
        binding = ReportsBinding(layout, tvLogin, tvTrade, divider1, divider2)
        return layout
    }
}
