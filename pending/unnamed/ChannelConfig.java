/*
 * Holds the default channel buffer size, got from systemProp with default 64 and bounds 1 to
 * 2147483646.
 */
package unnamed;

public final class ChannelConfig {
    public static final ChannelConfig INSTANCE = new ChannelConfig();
    public static final int defaultBufferSize = (int) ActionBarHelper.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
}
