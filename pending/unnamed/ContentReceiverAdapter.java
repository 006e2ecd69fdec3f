/*
 * Bridges the platform content listener to a ContentListenerHolder. Incoming ContentInfo is
 * wrapped as a ContentPayload and handed on, and whatever payload the holder leaves is turned back
 * into ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final ContentListenerHolder handler;

    public ContentReceiverAdapter(ContentListenerHolder contentListenerHolder) {
        this.handler = contentListenerHolder;
    }

    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        ContentPayload contentPayload = new ContentPayload(new ContentInfoWrapper(contentInfo));
        // The holder must be a ContentListenerImpl or this cast throws ClassCastException.
        ContentPayload result = ((ContentListenerImpl) this.handler).onReceiveContent(view, contentPayload);
        if (result == null) {
            return null;
        }
        // Getting the same payload back maps straight to the original ContentInfo, skipping the
        // unwrap.
        if (result == contentPayload) {
            return contentInfo;
        }
        Object unwrapped = result.compat.unwrap();
        Objects.requireNonNull(unwrapped);
        return (ContentInfo) unwrapped;
    }
}
