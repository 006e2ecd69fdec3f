/*
 * Binds the quotes_advanced_oct_item row, which has the same price, time, spread, check, sort and
 * extra fields as quotes_advanced_item plus buy and sell blocks (clBuy, clSell) with their labels.
 * Every inflate path ends in bind, which looks up each child by id and fails at once if one is
 * missing, so no field is ever null. The three-argument inflate always inflates detached and adds
 * the root to the parent itself only when asked.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.osensetrader.osensetrader.R

/** View binding of layout quotes_advanced_oct_item.xml, written by hand in the form the build tools generate. */
class QuotesAdvancedOctItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvSymbol: TextView,
    @JvmField val tvAsk: TextView,
    @JvmField val tvBid: TextView,
    @JvmField val tvLow: TextView,
    @JvmField val tvHigh: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val tvSpread: TextView,
    @JvmField val clBuy: ConstraintLayout,
    @JvmField val clSell: ConstraintLayout,
    @JvmField val tvBuyLabel: TextView,
    @JvmField val tvSellLabel: TextView,
    @JvmField val rowColorBar: View,
    @JvmField val ibCheck: CheckBox,
    @JvmField val imgSort: ImageView,
    @JvmField val tvExtraChange: TextView,
    @JvmField val tvExtraOpen: TextView,
    @JvmField val tvExtraClose: TextView,
    @JvmField val tvExtraLast: TextView,
    @JvmField val ivHoldingsLabel: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the inflated root gets no layout params from any container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuotesAdvancedOctItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuotesAdvancedOctItemBinding {
            // Passing parent with false lets the parent supply layout params while leaving the
            // attaching to the next line.
            val root = inflater.inflate(R.layout.quotes_advanced_oct_item, parent, false)
            // When attachToParent is true but parent is null, nothing is attached and the binding
            // is still returned.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException when an id such as clBuy or tvSellLabel
         * is absent, and the root cast throws ClassCastException unless quotes_advanced_oct_item's
         * root is a LinearLayout. The lookups run in constructor order, so the first missing id is
         * the one reported.
         */
        @JvmStatic
        fun bind(rootView: View): QuotesAdvancedOctItemBinding = QuotesAdvancedOctItemBinding(
            rootView as LinearLayout,
            rootView.requireViewById<TextView>(R.id.tvSymbol),
            rootView.requireViewById<TextView>(R.id.tvAsk),
            rootView.requireViewById<TextView>(R.id.tvBid),
            rootView.requireViewById<TextView>(R.id.tvLow),
            rootView.requireViewById<TextView>(R.id.tvHigh),
            rootView.requireViewById<TextView>(R.id.tvTime),
            rootView.requireViewById<TextView>(R.id.tvSpread),
            rootView.requireViewById<ConstraintLayout>(R.id.clBuy),
            rootView.requireViewById<ConstraintLayout>(R.id.clSell),
            rootView.requireViewById<TextView>(R.id.tvBuyLabel),
            rootView.requireViewById<TextView>(R.id.tvSellLabel),
            rootView.requireViewById<View>(R.id.rowColorBar),
            rootView.requireViewById<CheckBox>(R.id.ibCheck),
            rootView.requireViewById<ImageView>(R.id.imgSort),
            rootView.requireViewById<TextView>(R.id.tvExtraChange),
            rootView.requireViewById<TextView>(R.id.tvExtraOpen),
            rootView.requireViewById<TextView>(R.id.tvExtraClose),
            rootView.requireViewById<TextView>(R.id.tvExtraLast),
            rootView.requireViewById<ImageView>(R.id.ivHoldingsLabel),
        )
    }
}
