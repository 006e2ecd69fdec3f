package com.lanredor.arktrader.view.viewmodel

import androidx.lifecycle.ViewModel
import com.lanredor.arktrader.data.model.Symbol

/**
 * State of the add-symbol wizard: the step shown (0 is the first) and the symbols picked from its
 * list. Back steps to the previous step; at step 0 the screen closes.
 */
class AddSymbolViewModel : ViewModel() {

    @JvmField
    var currentStep = 0

    val symbols = ArrayList<Symbol>()

    fun previousStep() {
        if (currentStep > 0) {
            currentStep--
        }
    }

    /** A symbol tapped in the list; picking it again does not add it twice. */
    fun addSymbol(symbol: Symbol) {
        if (!symbols.contains(symbol)) {
            symbols.add(symbol)
        }
    }
}
