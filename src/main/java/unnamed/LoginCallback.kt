package unnamed

/** Told how a login ends: the accounts are loaded, or the login failed. */
interface LoginCallback {
    fun onSuccess()
    fun onError(error: Throwable)
}
