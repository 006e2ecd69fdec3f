/*
 * Hosts two statement screens as child fragments in one container and switches between them with a
 * radio group. onCreateView inflates the layout itself, checks each required child view in turn
 * and builds a StatementsBinding, throwing with the missing view's resource name otherwise.
 * onViewCreated checks the first radio button and shows the first child, then installs the
 * listener so later checks swap children. showFragment hides the added children and shows or adds
 * the target in one transaction, so each child keeps its state across switches. applyFilter
 * forwards a period to whichever child getCurrentFragment returns.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.lanredor.arktrader.view.fragment.BaseFragment
import com.osensetrader.osensetrader.R

class StatementsFragment: BaseFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and every method reading the radio buttons must
     * run after it.
     */
    private lateinit var binding: StatementsBinding

    /**
     * Both child fragments are taken from the child manager when it restored them, otherwise
     * built lazily once, and then reused, so their state survives switching.
     */
    val moneyFragment: HistoryStatementFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<HistoryStatementFragment>().firstOrNull()
            ?: HistoryStatementFragment().apply {
                // A new history fragment gets an empty argument Bundle; the dollar fragment gets
                // none.
                arguments = Bundle()
            }
    }

    val metalFragment: DollarStatementFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<DollarStatementFragment>().firstOrNull()
            ?: DollarStatementFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title is set through setToolbarTitle and also directly on the title view; onResume
        // repeats the same pair.
        setToolbarTitle(getString(R.string.statements))
        getToolbarTitleView()?.text = getString(R.string.statements)
        val root = inflater.inflate(R.layout.fragment_gcc_statements, container, false)
        // Id of the first required child that is missing, reported below
        var missingId = R.id.ll_statement_segment
        // missingId moves ahead before each lookup. If the segment layout and metal button exist
        // but the money button does not, the exception names r_money_statement.
        if ((ViewBindings.findChildViewById<View>(root, R.id.ll_statement_segment) as LinearLayout?) != null) {
            missingId = R.id.r_metal_statement
            val metalButton = ViewBindings.findChildViewById<View>(root, R.id.r_metal_statement) as RadioButton?
            if (metalButton != null) {
                missingId = R.id.r_money_statement
                val moneyButton = ViewBindings.findChildViewById<View>(root, R.id.r_money_statement) as RadioButton?
                if (moneyButton != null) {
                    missingId = R.id.rg_statement_type
                    val typeGroup = ViewBindings.findChildViewById<View>(root, R.id.rg_statement_type) as RadioGroup?
                    if (typeGroup != null) {
                        missingId = R.id.statements_container
                        if ((ViewBindings.findChildViewById<View>(root, R.id.statements_container) as FrameLayout?) != null) {
                            // The container is only checked for presence and is not kept. A root
                            // that is not a ConstraintLayout throws ClassCastException here.
                            val layout = root as ConstraintLayout
                            binding = StatementsBinding(layout, metalButton, moneyButton, typeGroup, 18)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.statements))
        getToolbarTitleView()?.text = getString(R.string.statements)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing the listener first keeps the check below from running the switch logic, and the
        // first child is shown directly instead.
        binding.rgStatementType.setOnCheckedChangeListener(null)
        binding.rMetalStatement.isChecked = true
        showFragment(moneyFragment)

        // Checking r_metal_statement shows moneyFragment and r_money_statement shows
        // metalFragment; any other id is ignored.
        binding.rgStatementType.setOnCheckedChangeListener { _, checkedId ->
            val target = when (checkedId) {
                R.id.r_metal_statement -> moneyFragment
                R.id.r_money_statement -> metalFragment
                else -> return@setOnCheckedChangeListener
            }
            showFragment(target)
        }
    }

    override fun getScreenId(): Long {
        return FragmentIds.STATEMENTS
    }

    fun getCurrentFragment(): BaseFragment {
        // Chosen from the money radio button: checked gives metalFragment, otherwise
        // moneyFragment, matching the listener's mapping.
        return if (binding.rMoneyStatement.isChecked) metalFragment else moneyFragment
    }

    fun applyFilter(period: Int) {
        // Dispatches on the current child's type, calling onPeriodClicked on the history fragment
        // or onTabSelected on the dollar fragment with the same period.
        when (getCurrentFragment()) {
            is HistoryStatementFragment -> moneyFragment.onPeriodClicked(period)
            is DollarStatementFragment -> metalFragment.onTabSelected(period)
        }
    }

    fun showFragment(target: BaseFragment) {
        val tr = childFragmentManager.beginTransaction()
        // Reading both lazy properties creates or reclaims both children even if only one is ever
        // shown.
        val fragments: List<Fragment> = ArrayList<Fragment>(listOf(moneyFragment, metalFragment))
        for (frag in fragments) {
            // Only added children can be hidden, so one not yet added is skipped.
            if (frag.isAdded) {
                tr.hide(frag)
            }
        }

        if (target.isAdded) {
            tr.show(target)
        } else {
            // The first display adds the target to statements_container. Later displays only show
            // it, leaving its view and state in place.
            tr.add(R.id.statements_container, target)
        }
        // commit schedules the transaction instead of running it at once.
        tr.commit()
        getToolbarTitleView()?.text = getString(R.string.statements)
    }

}
