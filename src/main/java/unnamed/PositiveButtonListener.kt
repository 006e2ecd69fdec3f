package unnamed

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * A date picker's OK: its selection goes to [callback] (kind 1: the classic statement's period,
 * with a DateRangeCallback).
 */
class PositiveButtonListener(val callback: Function1<Any?, Any?>, val kind: Int) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback.invoke(selection)
    }
}
