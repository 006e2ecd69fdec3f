package unnamed

import androidx.lifecycle.Observer

/** A LiveData observer that hands every value to its callback. */
class ObserverAdapter(val callback: Function1<Any?, Any?>, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
