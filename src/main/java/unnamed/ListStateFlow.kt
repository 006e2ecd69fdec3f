package unnamed

import android.os.Looper

import androidx.lifecycle.MutableLiveData

/**
 * Observable holder of a screen's current value (a list, a flag or a standing). setValue from the
 * main thread, postValue from any other; update and emit set the value from either.
 */
open class ListStateFlow<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(initial: T) : super(initial)

    fun update(value: T) {
        emit(value)
    }

    /** On the main thread the value is set at once; from another (the account feed) it is posted. */
    fun emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
