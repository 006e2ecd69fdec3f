package unnamed

/**
 * Something that hands back a result it holds (MultiPurposeHelper's getResult). Callers that
 * build "ResultHandler(kind, a, b)" build a MultiPurposeHelper, whose constructor is (kind,
 * secondary, primary).
 */
interface ResultHandler {
    fun getResult(): Any?
}
