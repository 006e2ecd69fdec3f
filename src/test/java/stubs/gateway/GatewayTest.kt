package stubs.gateway

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.model.response.CloseMarketResponse
import com.lanredor.arktrader.data.model.response.NewMarketResponse
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import redis.clients.jedis.Jedis
import redis.clients.jedis.JedisPubSub
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The gateway rules the app's jobs rest on, through Retrofit with the app's request forms and
 * response classes. The calls are the ArkTraderApi methods of the same names, copied here
 * (same paths and bodies) until unnamed/ArkTraderApi.kt is in the build; replies whose response
 * class is not in the build yet are read as JSON. The feed test needs Redis on 127.0.0.1:6379.
 */
class GatewayTest {

    interface ArkTraderApiCalls {
        @POST("apigateway/login/api/v1/login")
        fun login(@Body apiBody: DataModel.LoginInRequestModel): retrofit2.Call<JsonObject>
        @GET("apigateway/admin/api/v1/currency")
        fun getCurrencies(@Query("withDetail") withDetail: Boolean, @Query("scriptId") scriptId: Int?): retrofit2.Call<JsonObject>
        @GET("apigateway/admin/api/v1/currency/policy/{policyId}/{userType}")
        fun getCurrencyPolicy(@Path("policyId") policyId: String, @Path("userType") userType: String): retrofit2.Call<JsonObject>
        @GET("apigateway/financialStandings/api/v1/userFinancials/{userId}")
        fun getFinancialStandings(@Path("userId") userId: String): retrofit2.Call<JsonObject>
        @GET("apigateway/trading/api/v1/trading/{userId}")
        fun getTrades(@Path("userId") userId: String): retrofit2.Call<JsonObject>
        @POST("apigateway/trading/api/v1/client/trading/new/market")
        fun createMarketOrder(@Body apiBody: DataModel.NewMarketRequestModel): retrofit2.Call<NewMarketResponse>
        @POST("apigateway/trading/api/v1/client/trading/close/market")
        fun closePosition(@Body apiBody: DataModel.CloseMarketRequest): retrofit2.Call<CloseMarketResponse>
    }

    private lateinit var server: GatewayServer
    private lateinit var api: ArkTraderApiCalls
    private var token = ""

    @Before
    fun start() {
        server = GatewayServer(GatewayState.fromSeed(), "/api/")
        server.start("127.0.0.1", 0)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port()}/api/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ArkTraderApiCalls::class.java)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun signIn(): JsonObject {
        val reply = api.login(DataModel.LoginInRequestModel("demo", "demo123", "Ark", "Android v1@test")).execute()
        assertEquals(200, reply.code())
        val data = reply.body()!!.getAsJsonObject("data")
        token = data.get("token").asString
        return data
    }

    private fun balance() = api.getFinancialStandings("1001").execute().body()!!
        .getAsJsonObject("data").get("balance").asDouble

    @Test
    fun wrongPasswordIsRefused() {
        val reply = api.login(DataModel.LoginInRequestModel("demo", "wrong", "Ark", "Android v1@test")).execute()
        assertEquals(401, reply.code())
        val body = JsonParser.parseString(reply.errorBody()!!.string()).asJsonObject
        assertEquals("Invalid username or password", body.get("message").asString)
        // and no call gets through without the token of a successful login
        assertEquals(401, api.getTrades("1001").execute().code())
    }

    @Test
    fun marketOrderOpensAtTheCurrentPrice() {
        val me = signIn()
        val symbol = api.getCurrencies(true, 1).execute().body()!!.getAsJsonArray("data")[0].asJsonObject
        val policy = api.getCurrencyPolicy(me.get("currencyPolicyId").asString, me.get("userType").asString)
            .execute().body()!!.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("currencyId").asInt == 1 }
        // a buy deals at the ask plus the user's spread, which is how the app shows the ask
        val askShown = symbol.get("ask").asDouble +
            policy.get("spread").asDouble * Math.pow(10.0, -symbol.get("decimalDigits").asDouble)

        val form = DataModel.MarketForm(askShown, symbol.get("serverTime").asString, "", 1.0, "", 1, 1, 1001)
        val dealt = api.createMarketOrder(DataModel.NewMarketRequestModel(listOf(form))).execute().body()!!.data.single()

        assertEquals("", dealt.message)
        assertEquals(askShown, dealt.posPrice, 1e-6)
        val opened = api.getTrades("1001").execute().body()!!.getAsJsonArray("data").map { it.asJsonObject }
            .single { it.get("ticketID").asLong != 5001L }
        assertEquals(dealt.posPrice, opened.get("posPrice").asDouble, 0.0)
        assertEquals(1.0, opened.get("posAmount").asDouble, 0.0)
    }

    @Test
    fun closingBooksTheProfit() {
        signIn()
        val before = balance()
        val position = api.getTrades("1001").execute().body()!!.getAsJsonArray("data")[0].asJsonObject
        val bid = api.getCurrencies(true, position.get("posCurrencyId").asInt).execute().body()!!
            .getAsJsonArray("data")[0].asJsonObject.get("bid").asDouble

        val close = DataModel.CloseMarketForm(2.0, bid, "", "", position.get("ticketID").asLong)
        val closed = api.closePosition(DataModel.CloseMarketRequest(listOf(close))).execute().body()!!.data.single()

        assertEquals("", closed.message)
        assertEquals(bid, closed.price, 1e-9)
        // a buy of 2 (contract size 1) opened at posPrice closes at the bid
        val profit = (bid - position.get("posPrice").asDouble) * 2.0
        assertEquals(before + profit, balance(), 0.005)
        assertTrue(api.getTrades("1001").execute().body()!!.getAsJsonArray("data").isEmpty)
    }

    @Test
    fun aTickOnMessageQueueReachesASubscriber() {
        val received = ArrayBlockingQueue<String>(4)
        val subscriber = object : JedisPubSub() {
            override fun onMessage(channel: String, message: String) {
                received.offer(message)
                unsubscribe()
            }
        }
        val listening = thread { Jedis("127.0.0.1", 6379).use { it.subscribe(subscriber, RedisFeeds.PRICE_CHANNEL) } }
        val deadline = System.currentTimeMillis() + 5000
        while (!subscriber.isSubscribed && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("not subscribed to Redis on 127.0.0.1:6379", subscriber.isSubscribed)

        val feeds = RedisFeeds(GatewayState.fromSeed(), "127.0.0.1", 6379)
        feeds.start(100)
        val message = received.poll(5, TimeUnit.SECONDS)
        feeds.stop()
        listening.join(2000)

        assertNotNull("no tick on messageQueue", message)
        val ticks: JsonArray = JsonParser.parseString(message).asJsonArray
        assertEquals(3, ticks.size())
        val tick = ticks[0].asJsonObject
        for (key in listOf("ID", "Ask", "Bid", "High", "Low", "Open", "Close", "LastPrice")) {
            assertFalse(key, tick.get(key).isJsonNull)
        }
        assertTrue(tick.get("TickTime").asString.matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d\.\d{3}""")))
    }
}
