package unnamed

import org.json.JSONObject

/** Number reading of the price feed's JSON. */
object JsonNumbers {
    /** The number under [key] (a JSON number or numeric text), or null when the key is absent or null. */
    @JvmStatic
    fun getNumber(key: String, obj: JSONObject): Number? {
        if (!obj.has(key) || obj.isNull(key)) return null
        return obj.getDouble(key)
    }
}
