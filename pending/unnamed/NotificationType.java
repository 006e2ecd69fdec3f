/*
 * Named value whose name and text come from a NameHolder that LogCategoryRegistry creates for
 * "Notification" under ChannelCategory. All instances are equal and share one fixed hash code. The
 * static block sets ordinal to 0 and builds one instance without keeping it.
 */
package unnamed;

public final class NotificationType implements Named {
    public static final int ordinal;

    public final NameHolder channelName;

    static {
        ordinal = 0;
        new NotificationType();
    }

    public NotificationType() {
        this.channelName = LogCategoryRegistry.create("Notification", ChannelCategory.INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationType)) return false;
        return true;
    }

    @Override
    public String getName() {
        return channelName.name;
    }

    @Override
    public int hashCode() {
        return -401628729;
    }

    @Override
    public String toString() {
        return channelName.toString();
    }
}
