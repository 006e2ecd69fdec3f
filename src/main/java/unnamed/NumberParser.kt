package unnamed

import java.math.BigDecimal

/**
 * Parsing of the numbers the screens show and the user types. Callers strip or keep the ","
 * grouping as they need; the nullable forms give null for text that is not a number.
 */
object NumberParser {
    @JvmStatic
    fun parseDouble(text: String): Double? = text.toDoubleOrNull()

    @JvmStatic
    fun toDoubleOrNull(text: String): Double? = text.toDoubleOrNull()

    @JvmStatic
    fun parseNumber(text: String): Double? = text.toDoubleOrNull()

    /** A typed amount with "," grouping; 0.0 when it is not a number. */
    @JvmStatic
    fun parseAmount(text: String): Double = text.replace(",", "").toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun toDouble(value: BigDecimal): Double = value.toDouble()
}
