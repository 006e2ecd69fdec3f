package unnamed

/**
 * Receives the client reflection messages (account changes) of connection [generation] and hands
 * them to RedisConnectionManager.onReflectionMessage; messages of an older connection are dropped.
 */
class ReflectionListener(val generation: Long) : (String, String) -> Unit {
    override fun invoke(channel: String, message: String) {
        if (generation != RedisConnectionManager.generation.get()) return
        RedisConnectionManager.onReflectionMessage(message)
    }
}
