/*
 * Stand-in for the broker's servers (trading gateway, price and account feeds, licence
 * directory), written from the app's callers; it is not the broker's server.
 *
 * Starts the feeds' publisher and the gateway on this machine. Settings, each a system property
 * or else an environment variable:
 *   gateway.host / GATEWAY_HOST              address to listen on, default 127.0.0.1
 *   gateway.port / GATEWAY_PORT              port, default 8089
 *   gateway.basePath / GATEWAY_BASE_PATH     path of the gateway's base URL, default /api/
 *   gateway.redis / GATEWAY_REDIS            Redis host:port to publish on, default 127.0.0.1:6379
 *   gateway.tickMillis / GATEWAY_TICK_MILLIS milliseconds between price ticks, default 1000
 */
package stubs.gateway;

public final class GatewayMain {

    private GatewayMain() {
    }

    static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) value = System.getenv(env);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public static void main(String[] args) throws Exception {
        String host = setting("gateway.host", "GATEWAY_HOST", "127.0.0.1");
        int port = Integer.parseInt(setting("gateway.port", "GATEWAY_PORT", "8089"));
        String basePath = setting("gateway.basePath", "GATEWAY_BASE_PATH", "/api/");
        String redis = setting("gateway.redis", "GATEWAY_REDIS", "127.0.0.1:6379");
        long tickMillis = Long.parseLong(setting("gateway.tickMillis", "GATEWAY_TICK_MILLIS", "1000"));

        GatewayState state = GatewayState.fromSeed();
        int colon = redis.lastIndexOf(':');
        RedisFeeds feeds = colon < 0 ? new RedisFeeds(state, redis, 6379)
                : new RedisFeeds(state, redis.substring(0, colon), Integer.parseInt(redis.substring(colon + 1)));
        feeds.start(tickMillis);
        GatewayServer server = new GatewayServer(state, basePath);
        server.start(host, port);
        System.out.println("gateway: http://" + host + ":" + server.port() + basePath + " (licence directory http://"
                + host + ":" + server.port() + "/, refuses), feeds on redis " + redis);
        Thread.currentThread().join();
    }
}
