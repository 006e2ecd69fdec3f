/*
 * Gives callers an InputEventTracker through the shared static factory. Each abstract method takes
 * the o20 argument last and returns Object, recording nothing, a Uri, or a Uri together with an
 * input event.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public abstract class InputEventTracker {
    public static final SourceRecorderFactory factory = new SourceRecorderFactory();

    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public static final InputEventTracker obtain(Context context) {
        return factory.obtain(context);
    }

    public abstract Object recordEvent(o20 continuation);

    public abstract Object recordUriInputEvent(Uri uri, InputEvent inputEvent, o20 continuation);

    public abstract Object recordUri(Uri uri, o20 continuation);
}
