package unnamed

import com.google.gson.GsonBuilder
import com.lanredor.arktrader.data.AppSession
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holder of the trading-gateway client. Its base URL is the session's serverUrl; selecting another
 * server resets retrofitBuilder and builds api again.
 */
object ApiService {
    lateinit var api: ArkTraderApi

    /**
     * Token of the signed-in session, sent with every gateway request; empty before login. The
     * session sets it from the login answer (AppContext.setLoginResponse).
     */
    var token: String = ""

    var retrofitBuilder: Retrofit.Builder? = null

    fun init() {
        api = createBuilder().build().create(ArkTraderApi::class.java)
    }

    /**
     * The builder is cached and only rebuilt after it is reset to null, which is how a new
     * serverUrl takes effect. The token is read on every request, so a new token needs no rebuild.
     */
    fun createBuilder(): Retrofit.Builder {
        if (retrofitBuilder == null) {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    chain.proceed(
                        if (token.isEmpty()) request
                        else request.newBuilder().header("Authorization", "Bearer $token").build()
                    )
                }
                .build()
            retrofitBuilder = Retrofit.Builder()
                .baseUrl(AppSession.getInstance().serverUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        }
        return retrofitBuilder!!
    }
}

// The same holder under the names the Kotlin callers import.
typealias ApiClient = ApiService
