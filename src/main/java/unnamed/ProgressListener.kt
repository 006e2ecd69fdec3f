package unnamed

/** Told how far a task has got, and when it is done. */
interface ProgressListener {
    fun onProgress(progress: Int)
    fun onDone()
}
