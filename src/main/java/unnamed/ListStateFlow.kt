package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Observable holder of a screen's current value (a list, a flag or a standing). setValue from the
 * main thread, postValue from any other; update and emit set the value as setValue does.
 */
open class ListStateFlow<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(initial: T) : super(initial)

    fun update(value: T) {
        setValue(value)
    }

    fun emit(value: T) {
        setValue(value)
    }
}
