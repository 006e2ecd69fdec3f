/*
 * Stand-in for the broker's price and account feeds, written from the app's readers
 * (PriceMessageListener, ProcessPriceFeed.kt, RedisConnectionManager.onReflectionMessage); it is
 * not the broker's server.
 *
 * Publishes on a Redis server:
 *  - channel messageQueue: every interval, a JSON array with one tick per symbol,
 *    {ID, Ask, Bid, High, Low, Open, Close, LastPrice, TickTime "yyyy-MM-dd HH:mm:ss.SSS"},
 *    each price moved by a small random step;
 *  - channel clients_reflection_<userId>: each balance change the gateway makes, as
 *    {FUNCTION_TOKEN "11", AFFECTED_ID userId, data {trxAmount, memberTransOption}}, where
 *    memberTransOption "1" adds trxAmount to the balance and "2" takes it off.
 * A Redis that is down only costs the messages of that moment; publishing goes on when it is back.
 */
package stubs.gateway;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public final class RedisFeeds {

    public static final String PRICE_CHANNEL = "messageQueue";
    public static final String REFLECTION_CHANNEL = "clients_reflection_";

    private final GatewayState state;
    private final JedisPool pool;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "gateway-feeds");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean warned;

    public RedisFeeds(GatewayState state, String host, int port) {
        this.state = state;
        this.pool = new JedisPool(host, port);
    }

    /** Starts the ticks and hooks the account changes to the gateway. */
    public void start(long tickMillis) {
        state.balanceListener = (userId, amount) -> executor.execute(() -> publishBalance(userId, amount));
        executor.scheduleAtFixedRate(() -> publish(PRICE_CHANNEL, state.tick().toString()), 0, tickMillis,
                TimeUnit.MILLISECONDS);
    }

    public void stop() {
        executor.shutdownNow();
        pool.close();
    }

    private void publishBalance(int userId, double amount) {
        JsonObject data = new JsonObject();
        data.addProperty("trxAmount", BigDecimal.valueOf(Math.abs(amount)).toPlainString());
        data.addProperty("memberTransOption", amount >= 0 ? "1" : "2");
        JsonObject message = new JsonObject();
        message.addProperty("FUNCTION_TOKEN", "11");
        message.addProperty("AFFECTED_ID", String.valueOf(userId));
        message.add("data", data);
        publish(REFLECTION_CHANNEL + userId, message.toString());
    }

    private void publish(String channel, String message) {
        try (Jedis jedis = pool.getResource()) {
            jedis.publish(channel, message);
            warned = false;
        } catch (RuntimeException e) {
            if (!warned) System.err.println("gateway: cannot publish on Redis: " + e.getMessage());
            warned = true;
        }
    }
}
