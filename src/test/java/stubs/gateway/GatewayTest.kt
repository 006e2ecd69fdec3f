package stubs.gateway

import android.os.Looper
import com.google.gson.JsonParser
import com.lanredor.arktrader.data.AppSession
import com.lanredor.arktrader.data.model.DataModel
import com.lanredor.arktrader.data.repository.LoginRepository
import com.lanredor.arktrader.startLocalGateway
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiService
import unnamed.RedisConnectionManager

/**
 * The gateway and feed rules the app's jobs rest on, through the app's own client: the server
 * entry is selected as the app selects a company, ApiService's ArkTraderApi talks to the gateway,
 * a login is kept by LoginRepository, and the price feed is RedisConnectionManager's subscription.
 * The feed test needs Redis on 127.0.0.1:6379.
 */
@RunWith(RobolectricTestRunner::class)
class GatewayTest {
    private val state = GatewayState.fromSeed()
    private val server = GatewayServer(state, "/api/")

    @Before
    fun start() {
        startLocalGateway(server)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun signIn() {
        val reply = ApiService.api.login(DataModel.LoginInRequestModel("demo", "demo123", LocalServerEntry.COMPANY_NAME, "Android")).execute()
        assertEquals(200, reply.code())
        LoginRepository.handleResponse(reply)
    }

    private fun balance() = ApiService.api.getFinancialStandings("1001").execute().body()!!.data.balance

    @Test
    fun aSeededUserSignsInAndReadsItsPositions() {
        signIn()
        val positions = ApiService.api.getTrades("1001").execute().body()!!.data
        assertEquals(listOf(5001L), positions.map { it.ticketID })
        // a wrong password is refused with the message the login screen shows
        val refused = ApiService.api.login(DataModel.LoginInRequestModel("demo", "wrong", "", "Android")).execute()
        assertEquals(401, refused.code())
        assertEquals("Invalid username or password", JsonParser.parseString(refused.errorBody()!!.string()).asJsonObject.get("message").asString)
        // and after logout the token opens nothing
        ApiService.api.logout().execute()
        assertEquals(401, ApiService.api.getTrades("1001").execute().code())
    }

    @Test
    fun marketOrderOpensAtTheCurrentPrice() {
        signIn()
        val symbol = state.symbols(1)[0].asJsonObject
        val policy = state.currencyPolicy("1").map { it.asJsonObject }.first { it.get("currencyId").asInt == 1 }
        // a buy deals at the ask plus the user's spread, which is how the app shows the ask
        val askShown = symbol.get("ask").asDouble + policy.get("spread").asDouble * Math.pow(10.0, -symbol.get("decimalDigits").asDouble)

        val form = DataModel.MarketForm(askShown, symbol.get("serverTime").asString, "", 1.0, "", 1, 1, 1001)
        val dealt = ApiService.api.createMarketOrder(DataModel.NewMarketRequestModel(listOf(form))).execute().body()!!.data.single()

        assertEquals("", dealt.message)
        assertEquals(askShown, dealt.posPrice, 1e-6)
        val opened = ApiService.api.getTrades("1001").execute().body()!!.data.single { it.ticketID != 5001L }
        assertEquals(dealt.posPrice, opened.posPrice, 0.0)
        assertEquals(1.0, opened.posAmount, 0.0)
    }

    @Test
    fun closingBooksTheProfit() {
        signIn()
        val before = balance()
        val position = ApiService.api.getTrades("1001").execute().body()!!.data[0]
        val bid = state.symbols(position.posCurrencyId)[0].asJsonObject.get("bid").asDouble

        val close = DataModel.CloseMarketForm(2.0, bid, "", "", position.ticketID)
        val closed = ApiService.api.closeMarketPosition(DataModel.CloseMarketRequest(listOf(close))).execute().body()!!.data.single()

        assertEquals("", closed.message)
        assertEquals(bid, closed.price, 1e-9)
        // a buy of 2 (contract size 1) opened at posPrice closes at the bid
        assertEquals(before + (bid - position.posPrice) * 2.0, balance(), 0.005)
        assertTrue(ApiService.api.getTrades("1001").execute().body()!!.data.isEmpty())
    }

    @Test
    fun anEntryOrderFillsWhenAPublishedPriceCrossesIt() {
        signIn()
        // the seeded buy limit 7001: 1.0 EURUSD at 1.08000, above which the ask stands
        val order = ApiService.api.getEntryOrders("1001").execute().body()!!.data.single()
        state.tick(mapOf(2 to 1.08100))
        assertEquals(listOf(order.orderId), ApiService.api.getEntryOrders("1001").execute().body()!!.data.map { it.orderId })

        // the ask shown (bid + 15 points + the 5-point spread) falls to 1.07920: the order fills there
        state.tick(mapOf(2 to 1.07900))
        assertTrue(ApiService.api.getEntryOrders("1001").execute().body()!!.data.isEmpty())
        val filled = ApiService.api.getTrades("1001").execute().body()!!.data.single { it.posCurrencyId == 2 }
        assertEquals(1, filled.posType)
        assertEquals(1.0, filled.posAmount, 0.0)
        assertEquals(1.07920, filled.posPrice, 1e-9)
        // and cancelling it now is refused: the order is gone
        val refused = ApiService.api.cancelEntry(DataModel.CancelEntryForm(listOf(order.orderId))).execute()
        assertEquals(404, refused.code())
        assertEquals("Order not found", JsonParser.parseString(refused.errorBody()!!.string()).asJsonObject.get("message").asString)
    }

    @Test
    fun aStopLossClosesThePositionAndBooksTheLoss() {
        signIn()
        val before = balance()
        val told = ArrayList<Double>()
        state.balanceListener = GatewayState.BalanceListener { _, amount -> told.add(amount) }
        // the seeded buy of 2 XAUUSD at 2340.00 has its stop loss at 2300.00; a buy closes at the bid
        state.tick(mapOf(1 to 2290.00))

        assertTrue(ApiService.api.getTrades("1001").execute().body()!!.data.isEmpty())
        assertTrue(ApiService.api.getSltps("1001").execute().body()!!.data.isEmpty())
        assertEquals(before - 100.0, balance(), 0.005)
        assertEquals(listOf(-100.0), told)
    }

    @Test
    fun aTickOnMessageQueueReachesTheAppsPriceListener() {
        val feeds = RedisFeeds(state, "127.0.0.1", 6379)
        RedisConnectionManager.connectRedis()
        feeds.start(100)
        val deadline = System.currentTimeMillis() + 10_000
        while (RedisConnectionManager.values[1] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        feeds.stop()
        RedisConnectionManager.disconnect()
        assertNotNull("no tick reached the price listener", RedisConnectionManager.values[1])
        // the ask of a tick: the current ask, give or take the steps since
        val ask = state.symbols(1)[0].asJsonObject.get("ask").asDouble
        assertEquals(ask, RedisConnectionManager.values[1]!!.toDouble(), ask * 0.01)
        assertTrue(AppSession.instance.serverUrl.endsWith(":${server.port()}/api/"))
    }
}
