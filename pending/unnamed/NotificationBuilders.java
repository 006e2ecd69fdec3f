/*
 * Static forwards to Notification builder setters that exist from API level 24. Each returns the
 * builder it was given, so calls can be chained.
 */
package unnamed;

import android.app.Notification;
import android.widget.RemoteViews;

public abstract class NotificationBuilders {
    /**
     * Sets whether the system may offer generated reply choices for this action.
     */
    public static Notification.Action.Builder setGeneratedReplies(Notification.Action.Builder builder, boolean allowGeneratedReplies) {
        return builder.setAllowGeneratedReplies(allowGeneratedReplies);
    }

    public static Notification.Builder setCustomBigContent(Notification.Builder builder, RemoteViews views) {
        return builder.setCustomBigContentView(views);
    }

    public static Notification.Builder setCustomContent(Notification.Builder builder, RemoteViews views) {
        return builder.setCustomContentView(views);
    }

    public static Notification.Builder setCustomHeadsUpContent(Notification.Builder builder, RemoteViews views) {
        return builder.setCustomHeadsUpContentView(views);
    }

    /**
     * Supplies the earlier replies shown with the notification's remote input.
     */
    public static Notification.Builder setRemoteInputHistory(Notification.Builder builder, CharSequence[] text) {
        return builder.setRemoteInputHistory(text);
    }
}
