/*
 * Writes the message to the Android debug log under the tag MyLog.
 */
package unnamed

import android.util.Log

object MyLog {
    fun print(message: String) {
        Log.d("MyLog", message)
    }
}
