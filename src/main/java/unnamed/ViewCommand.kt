package unnamed

import android.view.View

/** An action performed on a view (an accessibility action); true when it was handled. */
interface ViewCommand {
    fun perform(view: View): Boolean
}
