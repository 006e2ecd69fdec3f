package unnamed

/** The app-wide loading indicator, shown over the main screen while a request runs. */
class AppLoader private constructor() {
    fun hide() {
        AppUtils.getMainActivity().hideLoading()
    }

    companion object {
        private val instance = AppLoader()

        @JvmStatic
        fun getInstance(): AppLoader = instance
    }
}
