package unnamed

/**
 * Gives the schema information of a message class. ViewHolderAdapter combines an array of
 * sources, the first that supports a type answering for it.
 */
interface MessageInfoSource {
    fun isSupported(messageType: Class<*>): Boolean
    fun messageInfoFor(messageType: Class<*>): MessageSchemaInfo
}
