package unnamed

/** The receiver a forwarding ProgressListener (ViewHolderAdapter) hands progress and completion to. */
interface ProgressDelegate {
    fun onProgress(progress: Int)
    fun onDone()
}
