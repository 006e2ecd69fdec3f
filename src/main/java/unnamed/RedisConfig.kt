package unnamed

/** Where a Redis feed lives: host, port (6379 when the saved host names none) and password. */
data class RedisConfig(val host: String, val port: Int, val password: String)
