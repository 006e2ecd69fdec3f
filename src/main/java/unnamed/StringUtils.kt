package unnamed

object StringUtils {
    /**
     * Separator of the multi-value strings stored in one field, such as several server URLs in
     * ServerRealm.serverUrl.
     */
    const val STRING_PIPE = "|"

    /**
     * A number's text with its percent sign after it, as the percentage margins are shown: for
     * example ("1.0000", "%") gives "1.0000%".
     */
    @JvmStatic
    fun withPercent(value: String, percentSign: String): String = value + percentSign

    /** Appends before, the number and after to builder: one labelled cell of the statement's tables. */
    @JvmStatic
    fun appendPart(builder: StringBuilder, before: String, value: Double, after: String) {
        builder.append(before).append(value).append(after)
    }
}
