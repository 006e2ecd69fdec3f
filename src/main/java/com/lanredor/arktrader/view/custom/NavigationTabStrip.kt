package com.lanredor.arktrader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The statement screens' tab strip (SearchTabBinding.tabStrip), placed in their layouts. */
class NavigationTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
