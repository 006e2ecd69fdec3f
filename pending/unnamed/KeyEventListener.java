package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener {

    /**
     * Returns whether the listener handled the given key event.
     */
    boolean onKeyEvent(KeyEvent event);

}
