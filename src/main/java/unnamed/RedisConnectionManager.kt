package unnamed

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lanredor.arktrader.data.AppContext
import com.lanredor.arktrader.data.PriceMessageListener
import com.lanredor.arktrader.data.RedisSubscriber
import com.lanredor.arktrader.data.model.FinancialStanding
import com.lanredor.arktrader.data.model.Symbol
import com.lanredor.arktrader.data.repository.UserRepository
import com.lanredor.arktrader.view.LoginActivity
import com.lanredor.arktrader.view.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object RedisConnectionManager {

    @JvmField var priceConfig: RedisConfig? = null
    @JvmField var clientConfig: RedisConfig? = null

    //======================================================================
    @JvmField var priceFeed: RedisSubscriber? = null
    @JvmField var clientReflection: RedisSubscriber? = null

    @Volatile @JvmField var closed = false
    @JvmField val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    @JvmField val priceStarted = AtomicBoolean(false)
    @JvmField val clientStarted = AtomicBoolean(false)
    @JvmField val generation = AtomicLong()

    @Volatile @JvmField var configLoaded = false

    @JvmField var dialog: AlertDialog? = null

    @JvmField var pending = HashMap<String, Symbol>()
    @JvmField val values = HashMap<Int, String>()
    @JvmField val labels = HashMap<Int, String>()

    // ENGLISH: Decimal digits received with function token 31
    // ESPAÑOL: Dígitos decimales recibidos con el token de función 31
    @JvmField val decimalDigitsByKey = HashMap<Int, Int>()

    //======================================================================
    @JvmStatic
    fun logout() {
        val prefs = AppUtils.getPrefs()

        prefs.push("username", "")
        prefs.push("password", "")

        val myPid = android.os.Process.myPid()
        android.os.Process.killProcess(myPid)
    }

    //======================================================================
    @JvmStatic
    fun connectRedis() {
        // ENGLISH: Load config from preferences if not loaded yet
        // ESPAÑOL: Cargar config desde preferencias si no se ha cargado
        if (priceConfig == null && !configLoaded) {
            try {
                val prefs = AppUtils.getPrefs()

                val rawPriceHost = prefs.pull("SELECTED_SERVER_REDIS_HOST", "")
                val rawClientHost = prefs.pull("SELECTED_SERVER_CREDIS_HOST", "")
                val savedPassword = prefs.pull("SELECTED_SERVER_REDIS_PW", "")

                if (rawPriceHost.isNotEmpty() && savedPassword.isNotEmpty()) {
                    // ENGLISH: Decrypt DES password / ESPAÑOL: Desencriptar contraseña DES
                    val password = decryptPassword(savedPassword)

                    // ENGLISH: Split price host on ':' - host first, then port
                    // ESPAÑOL: Dividir host de precios por ':' - primero host, luego puerto
                    val priceParts = rawPriceHost.split(":")
                    val priceHost = priceParts[0].trim()

                    // ENGLISH: Validate price hostname is not empty
                    // ESPAÑOL: Validar que el hostname de precios no esté vacío
                    if (priceHost.isBlank()) {
                        Log.e("RedisConnectionManager", "Price Redis hostname is empty in preferences")
                    } else {
                        // ENGLISH: Port is at index 1, defaulting to 6379
                        // ESPAÑOL: El puerto está en índice 1, por defecto 6379
                        val priceRedisPort = priceParts.getOrNull(1)?.trim()?.toIntOrNull() ?: 6379

                        priceConfig = RedisConfig(
                            host = priceHost,
                            port = priceRedisPort,
                            password = password
                        )

                        // ESPAÑOL: Mismo parsing para el host de reflejo de cliente
                        if (rawClientHost.isNotEmpty()) {
                            // ENGLISH: Split client host on ':' - host first, then port
                            // ESPAÑOL: Dividir host de cliente por ':' - primero host, luego puerto
                            val clientParts = rawClientHost.split(":")
                            val clientHost = clientParts[0].trim()

                            // ENGLISH: Validate client hostname is not empty
                            // ESPAÑOL: Validar que el hostname de cliente no esté vacío
                            if (clientHost.isNotBlank()) {
                                // ENGLISH: Port is at index 1, defaulting to 6379
                                // ESPAÑOL: El puerto está en índice 1, por defecto 6379
                                val clientRedisPort = clientParts.getOrNull(1)?.trim()?.toIntOrNull() ?: 6379

                                clientConfig = RedisConfig(
                                    host = clientHost,
                                    port = clientRedisPort,
                                    password = password
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("RedisConnectionManager", "Error loading from preferences: ${e.message}", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // ENGLISH: Reset state for new connection session / ESPAÑOL: Reiniciar estado para nueva sesión de conexión
        closed = false
        priceStarted.set(false)
        clientStarted.set(false)

        // ENGLISH: Bump generation; the new listeners receive the new value
        // ESPAÑOL: Incrementar generación; los nuevos listeners reciben el nuevo valor
        val connectGen = generation.incrementAndGet()

        // --- Subscriber price feed --- //
        val cfg = priceConfig
        if (cfg == null) {
            Log.w("RedisConnectionManager", "Price config is null - cannot connect to price feed")
        } else if (cfg.host.isBlank()) {
            Log.e("RedisConnectionManager", "Price Redis hostname is empty - cannot connect to price feed")
        } else {
            priceFeed?.stop()

            val messageListener = PriceMessageListener(connectGen)

            val reconnectListener = FeedListener(0, connectGen)

            val statusListener = FeedListener(1, connectGen)

            priceFeed = RedisSubscriber(
                feedName = "PriceFeed",
                config = cfg,
                channels = listOf("messageQueue"),
                messageListener = messageListener,
                reconnectListener = reconnectListener,
                statusListener = statusListener
            )
            priceFeed?.start()
        }

        // --- End price feed --- //

        // --- Subscriber client reflection --- //
        val clientCfg = clientConfig
        if (clientCfg == null) {
            Log.w("RedisConnectionManager", "Client config is null - cannot connect to client reflection")
        } else if (clientCfg.host.isBlank()) {
            Log.e("RedisConnectionManager", "Client Redis hostname is empty - cannot connect to client reflection")
        } else {
            val userId = AppContext.getInstance().userId
            val personalChannel = "clients_reflection_$userId"

            clientReflection?.stop()

            val reflectionListener = ReflectionListener(connectGen)

            val reconnectListener = CallbackAdapter(6)

            val statusListener = CallbackAdapter(7)

            clientReflection = RedisSubscriber(
                feedName = "ClientReflection",
                config = clientCfg,
                channels = listOf("clients_reflection", personalChannel),
                messageListener = reflectionListener,
                reconnectListener = reconnectListener,
                statusListener = statusListener
            )
            clientReflection?.start()
        }
        // --- End client reflection --- //
    }

    //======================================================================
    @JvmStatic
    fun decryptPassword(encrypted: String): String {
        if (encrypted.isEmpty()) return ""

        return try {
            // ENGLISH: Key is an empty string -> UTF-8 bytes -> DESKeySpec
            // ESPAÑOL: La key es string vacío -> bytes UTF-8 -> DESKeySpec
            val desKey = DESKeySpec("".toByteArray())

            val keyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey: SecretKey = keyFactory.generateSecret(desKey)

            val decryptor = DesDecryptor(secretKey)
            val decrypted = decryptor.decryptBase64(encrypted)
            decryptor.cipher = null
            decrypted
        } catch (e: Exception) {
            Log.e("RedisConnectionManager", "Decryption error: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
    }

    //======================================================================
    @JvmStatic
    fun disconnect() {
        // ENGLISH: Bump generation so the current session's value is no longer current
        // ESPAÑOL: Incrementar generación para que el valor de la sesión actual deje de ser vigente
        generation.incrementAndGet()
        closed = true
        AppContext.getInstance().redisConnected = false
        priceFeed?.stop()
        clientReflection?.stop()
        priceFeed = null
        clientReflection = null
    }

    //======================================================================
    @JvmField var priceHandler: ConfigFunction? = null
    @JvmField var clientHandler: ConfigFunction? = null

    @JvmStatic
    fun onReconnectRequired(json: JSONObject) {
        val affectedId = json.optString("AFFECTED_ID", "")

        // ENGLISH: Session key from data.redisKey, empty when absent
        // ESPAÑOL: Clave de sesión desde data.redisKey, vacía si no existe
        val dataObject = if (json.has("data")) json.optJSONObject("data") else null
        val redisKey = dataObject?.optString("redisKey", "") ?: ""

        val session = AppContext.AppSession
        val currentUserId = session.getInstance().userId
        val currentSessionKey = session.getInstance().redisKey

        if (affectedId.equals(currentUserId, ignoreCase = true) &&
            (redisKey.equals(currentSessionKey, ignoreCase = true) || redisKey.isEmpty())
        ) {
            disconnect()
            Handler(Looper.getMainLooper()).postDelayed({ connectRedis() }, 2000)
        }
    }

    //======================================================================
    @JvmStatic
    fun onForceLogout(json: JSONObject) {
        val affectedId = json.optString("AFFECTED_ID", "")
        val session = AppContext.AppSession

        val currentUserId = session.getInstance().userId

        val sameId = affectedId.equals(currentUserId, ignoreCase = true)

        if (sameId && !session.getInstance().isRestApi) {
            disconnect()
            UserRepository.clearSession()

            if (!session.getInstance().loginRedirectDisabled) {
                val activity = AppUtils.getCurrentActivity()

                if (activity != null) {
                    // ENGLISH: Mark forced logout and return to the login screen
                    // ESPAÑOL: Marcar cierre forzado y volver a la pantalla de login
                    UserRepository.forcedLogout = true

                    if (activity is MainActivity) {
                        activity.clearAndCloseActivity(
                            LoginActivity::class.java,
                            true
                        )
                    }
                }
            }
        }
    }

    //======================================================================
    @JvmStatic
    fun revertTrx(json: JSONObject, standing: FinancialStanding) {
        val rawAmount = json.optString("trxAmount", "0")
        val trxAmount = rawAmount.replace(",", "")

        // ENGLISH: Handle case where trxAmount has no leading zero (e.g., ".50" instead of "0.50")
        // ESPAÑOL: Manejar caso donde trxAmount no tiene cero inicial (ej: ".50" en vez de "0.50")
        val normalizedAmount = if (trxAmount.startsWith(".")) "0$trxAmount" else trxAmount

        // ENGLISH: Parse amount - return if it is zero or cannot be parsed
        // ESPAÑOL: Parsear monto - retornar si es cero o no se puede parsear
        val amount = normalizedAmount.toDoubleOrNull() ?: 0.0
        if (amount == 0.0) {
            return
        }
        val memberTransOption = json.optString("memberTransOption", "")

        when (memberTransOption) {
            "1", "5" -> standing.balance -= amount
            "2" -> standing.balance += amount
            "3" -> standing.credit -= amount
            "4" -> standing.credit += amount
            "6" -> standing.bonus -= amount
        }
    }

    //======================================================================
    @JvmStatic
    fun applyTrx(json: JSONObject, standing: FinancialStanding) {
        val rawAmount = json.optString("trxAmount", "0")
        val trxAmount = rawAmount.replace(",", "")

        // ENGLISH: Handle case where trxAmount has no leading zero (e.g., ".50" instead of "0.50")
        // ESPAÑOL: Manejar caso donde trxAmount no tiene cero inicial (ej: ".50" en vez de "0.50")
        val normalizedAmount = if (trxAmount.startsWith(".")) "0$trxAmount" else trxAmount
        val amount = normalizedAmount.toDoubleOrNull() ?: 0.0
        val memberTransOption = json.optString("memberTransOption", "")

        when (memberTransOption) {
            "1", "5" -> standing.balance += amount
            "2" -> standing.balance -= amount
            "3" -> standing.credit += amount
            "4" -> standing.credit -= amount
            "6" -> standing.bonus += amount
        }
    }

    //======================================================================
    @JvmStatic
    fun onReflectionMessage(message: String) {
        try {
            val json = JSONObject(message)
            if (!json.has("FUNCTION_TOKEN") || !json.has("AFFECTED_ID")) {
                return
            }

            val functionToken = json.getString("FUNCTION_TOKEN")
            val affectedId = json.getString("AFFECTED_ID")

            if (functionToken == "31") {
                val data = json.getJSONObject("data")
                decimalDigitsByKey[data.getInt("")] = data.getInt("decimalDigits")
                return
            }

            val session = AppContext.getInstance()

            if (!affectedId.equals(session.userId, ignoreCase = true)) {
                return
            }

            val currentStanding = MarginCalculator.currentStanding
            val newStanding = currentStanding.copy()
            val data = json.optJSONObject("data") ?: return

            when (functionToken) {
                "11" -> applyTrx(data, newStanding)
                "12" -> applyTrxDifference(data, newStanding)
                "13" -> revertTrx(data, newStanding)
            }

            if (newStanding != currentStanding) {
                MarginCalculator.updateStanding(newStanding)
            }
        } catch (e: Exception) {
            Log.e("RedisConnectionManager", "Error processing reflection: ${e.message}", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    //======================================================================
    @JvmStatic
    fun applyTrxDifference(json: JSONObject, standing: FinancialStanding) {
        val trxAmount = json.optString("trxAmount", "0").replace(",", "").toDouble()
        val trxPreviousAmount = json.optString("trxPreviousAmount", "0").replace(",", "").toDouble()
        val difference = trxAmount - trxPreviousAmount
        val memberTransOption = json.optString("memberTransOption", "")

        when (memberTransOption) {
            "1", "5" -> standing.balance += difference
            "2" -> standing.balance -= difference
            "3" -> standing.credit += difference
            "4" -> standing.credit -= difference
            "6" -> standing.bonus += difference
        }
    }
}
