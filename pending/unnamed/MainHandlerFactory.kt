/*
 * Creates a Handler on a given Looper whose messages are asynchronous where the platform allows
 * it, then, during object initialization, hands a main-looper handler to
 * kotlinx.coroutines.android.a and ignores any failure.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    fun createMainHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and later the static createAsync factory is looked up by reflection and
            // invoked with a null receiver.
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            method.invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java, Boolean::class.java
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        try {
            kotlinx.coroutines.android.a(createMainHandler(Looper.getMainLooper()), false)
        } catch (e: Throwable) {
            // Failures while creating the main dispatcher are ignored
        }
    }
}
