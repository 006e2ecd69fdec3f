/*
 * Gives typed access to one quote row. The row holds the symbol, ask and bid texts, a colour bar,
 * a checkbox, two buttons, three ConstraintLayout areas and two icons. Each inflate path ends in
 * bind(), which looks up every child once by id. Callers then reach the views through the fields
 * without further lookups. Either inflate overload also works with no parent view.
 */
package com.osensetrader.osensetrader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.osensetrader.osensetrader.R

/** View binding of layout quotes_simple_item.xml, written by hand in the form the build tools generate. */
class QuotesSimpleItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvSymbol: TextView,
    @JvmField val tvAsk: TextView,
    @JvmField val tvBid: TextView,
    @JvmField val quoteColorBar: View,
    @JvmField val ibCheck: CheckBox,
    @JvmField val btnTrade: Button,
    @JvmField val btnEsouk: Button,
    @JvmField val clSell: ConstraintLayout,
    @JvmField val clBuy: ConstraintLayout,
    @JvmField val clBottom: ConstraintLayout,
    @JvmField val imgSort: ImageView,
    @JvmField val ivHoldingsLabel: ImageView,
) : ViewBinding {

    /**
     * Returns the row's LinearLayout root, as cast in bind().
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuotesSimpleItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuotesSimpleItemBinding {
            // Passing the list as parent without attaching gives the row root the layout params
            // its XML declares. Adding it to the parent is left to the flag below.
            val root = inflater.inflate(R.layout.quotes_simple_item, parent, false)
            // Only when asked and a parent exists; with attachToParent true and a null parent the
            // row stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each lookup uses requireViewById, which throws for an id the layout lacks, so a layout
         * edit that drops or renames an id fails here rather than later. The root must be a
         * LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): QuotesSimpleItemBinding = QuotesSimpleItemBinding(
            rootView as LinearLayout,
            rootView.requireViewById<TextView>(R.id.tvSymbol),
            rootView.requireViewById<TextView>(R.id.tvAsk),
            rootView.requireViewById<TextView>(R.id.tvBid),
            rootView.requireViewById<View>(R.id.quoteColorBar),
            rootView.requireViewById<CheckBox>(R.id.ibCheck),
            rootView.requireViewById<Button>(R.id.btnTrade),
            rootView.requireViewById<Button>(R.id.btnEsouk),
            rootView.requireViewById<ConstraintLayout>(R.id.clSell),
            rootView.requireViewById<ConstraintLayout>(R.id.clBuy),
            rootView.requireViewById<ConstraintLayout>(R.id.clBottom),
            rootView.requireViewById<ImageView>(R.id.imgSort),
            rootView.requireViewById<ImageView>(R.id.ivHoldingsLabel),
        )
    }
}
