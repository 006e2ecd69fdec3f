package unnamed

/** Schema information of one message class, as a MessageInfoSource gives it. */
interface MessageSchemaInfo
