package unnamed

import android.content.Context
import com.lanredor.arktrader.view.MainActivity

/** Static access to the application context and the main screen for code outside any screen. */
object AppGlobals {
    @JvmStatic
    fun getContext(): Context = AppUtils.getAppContext()

    @JvmStatic
    fun appContext(): Context = AppUtils.getAppContext()

    @JvmStatic
    fun mainActivity(): MainActivity = AppUtils.getMainActivity()
}
