package unnamed

object StringUtils {
    /**
     * Separator of the multi-value strings stored in one field, such as several server URLs in
     * ServerRealm.serverUrl.
     */
    const val STRING_PIPE = "|"
}
