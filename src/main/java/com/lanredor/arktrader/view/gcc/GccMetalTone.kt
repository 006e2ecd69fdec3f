package com.lanredor.arktrader.view.gcc

/**
 * The metal colour pairs of the GCC theme: a light and a dark shade per metal. NEUTRAL is used
 * when there is no symbol (or the symbol is not a metal).
 */
enum class GccMetalTone(val lightColor: Int, val darkColor: Int) {
    GOLD(0xFFE6C66E.toInt(), 0xFFB8892B.toInt()),
    SILVER(0xFFDADADA.toInt(), 0xFF8C8C8C.toInt()),
    NEUTRAL(0xFF9EB6CF.toInt(), 0xFF4A6785.toInt())
}
