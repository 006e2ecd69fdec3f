package stubs.gateway

/** Moves the symbol's bid to bid in one tick of the stand-in's feed, as RedisFeeds' ticks do. */
fun GatewayState.moveBid(symbolId: Int, bid: Double) {
    tick(mapOf(symbolId to bid))
}
