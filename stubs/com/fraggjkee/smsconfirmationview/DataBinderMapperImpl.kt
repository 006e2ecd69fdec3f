// Stand-in for the data-binding mapper of the sms-confirmation-view library
// (com.github.fraggjkee:sms-confirmation-view), which the package registry does not serve. The app's
// mapper lists it among its dependencies; no other part of the library is used, so this mapper
// binds no layouts.
package com.fraggjkee.smsconfirmationview

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View?, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
