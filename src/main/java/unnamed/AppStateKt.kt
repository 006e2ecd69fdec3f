package unnamed

/**
 * App-wide start-up steps the screens trigger.
 */
object AppStateKt {
    /**
     * The branch data is in place: refresh it in the background so that branch names on the rows
     * stay current while the screen goes on.
     */
    @JvmStatic
    fun startSplashFlow() {
        BranchRepository.load { }
    }
}
