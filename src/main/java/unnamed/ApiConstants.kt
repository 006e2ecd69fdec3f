package unnamed

/**
 * Base URLs of the licence (company directory) server, tried in order: ServerRepository.rebuildApi
 * moves to the next one after a failure. The real hosts are not in the recovered code; these are
 * the project's stand-in directory (README), under two names.
 */
object ApiConstants {
    @JvmField
    val baseUrls = arrayOf(
        "http://127.0.0.1:8089/",
        "http://localhost:8089/"
    )
}
