package com.lanredor.arktrader.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lanredor.arktrader.view.viewmodel.AddSymbolViewModel
import unnamed.AppContainer
import unnamed.ClickHandler

/**
 * The add-symbol wizard. Back walks the wizard's steps backwards (ClickHandler kind 0) and closes
 * the screen from the first step.
 */
class AddSymbolActivity : BaseActivity() {

    lateinit var addSymbolViewModel: AddSymbolViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AppContainer.setup(this)
        super.onCreate(savedInstanceState)
        addSymbolViewModel = ViewModelProvider(this)[AddSymbolViewModel::class.java]
        onBackPressedDispatcher.addCallback(this, ClickHandler(this, 0))
    }
}
