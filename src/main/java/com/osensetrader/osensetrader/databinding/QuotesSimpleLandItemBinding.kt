/*
 * Gives typed access to another quote row layout. Next to symbol, ask and bid it has time, low and
 * high texts. It has no colour bar, trade buttons, sell or buy areas and no holdings icon, so code
 * written for the other row binding cannot use it unchanged. Inflating and binding work the same
 * way: every child is looked up once by id in bind().
 */
package com.osensetrader.osensetrader.databinding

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

/** View binding of layout quotes_simple_land_item.xml, written by hand in the form the build tools generate. */
class QuotesSimpleLandItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvSymbol: TextView,
    @JvmField val tvAsk: TextView,
    @JvmField val tvBid: TextView,
    @JvmField val tvTime: TextView,
    @JvmField val tvLow: TextView,
    @JvmField val tvHigh: TextView,
    @JvmField val ibCheck: CheckBox,
    @JvmField val clBottom: ConstraintLayout,
    @JvmField val imgSort: ImageView,
) : ViewBinding {

    /**
     * Returns the LinearLayout root, cast in bind().
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuotesSimpleLandItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuotesSimpleLandItemBinding {
            // Inflates without attaching; a given parent only supplies the root's layout params.
            val root = inflater.inflate(R.layout.quotes_simple_land_item, parent, false)
            // With attachToParent true and a null parent, nothing is added and the row stays
            // detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws for any of the nine ids the layout lacks, and the root cast
         * throws if the root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): QuotesSimpleLandItemBinding = QuotesSimpleLandItemBinding(
            rootView as LinearLayout,
            rootView.requireViewById<TextView>(R.id.tvSymbol),
            rootView.requireViewById<TextView>(R.id.tvAsk),
            rootView.requireViewById<TextView>(R.id.tvBid),
            rootView.requireViewById<TextView>(R.id.tvTime),
            rootView.requireViewById<TextView>(R.id.tvLow),
            rootView.requireViewById<TextView>(R.id.tvHigh),
            rootView.requireViewById<CheckBox>(R.id.ibCheck),
            rootView.requireViewById<ConstraintLayout>(R.id.clBottom),
            rootView.requireViewById<ImageView>(R.id.imgSort),
        )
    }
}
