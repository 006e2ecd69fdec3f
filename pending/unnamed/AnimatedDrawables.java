/*
 * Starts playback only when the drawable is an AnimatedVectorDrawable; any other drawable, or
 * null, is left untouched.
 */
package unnamed;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawables {

    public static void startAnimation(Drawable resource) {
        if (resource  instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) resource).start();
        }
    }
}
