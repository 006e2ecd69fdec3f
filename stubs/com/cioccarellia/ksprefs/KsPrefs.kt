// Stand-in for the KsPrefs library (com.cioccarellia:ksprefs), which the package registry does not
// serve. It carries only what the app calls: the constructor with its config block, pull, push and
// exists. Values are kept for real in the SharedPreferences file named by namespace.
package com.cioccarellia.ksprefs

import android.content.Context
import com.cioccarellia.ksprefs.config.KspConfig

class KsPrefs(
    appContext: Context,
    namespace: String = appContext.packageName,
    config: KspConfig.() -> Unit = {}
) {
    // The app's block asks for plain text, automatic saving and apply(), which is what push does.
    internal val config = KspConfig().apply(config)

    private val sharedPreferences = appContext.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    /**
     * Values are stored as text, as the library does, so a key pushed as an Int can be pulled
     * back as a Long; pull converts the text to the type of fallback.
     */
    fun <T : Any> push(key: String, value: T) {
        sharedPreferences.edit().putString(key, value.toString()).apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> pull(key: String, fallback: T): T {
        val text = sharedPreferences.getString(key, null) ?: return fallback
        return when (fallback) {
            is String -> text
            is Boolean -> text.toBoolean()
            is Int -> text.toInt()
            is Long -> text.toLong()
            is Float -> text.toFloat()
            is Double -> text.toDouble()
            else -> throw IllegalArgumentException("Type ${fallback::class.java.name} is not supported")
        } as T
    }

    fun exists(key: String): Boolean = sharedPreferences.contains(key)

    companion object
}
