/*
 * Computes the channel buffer size once, at class load, from the named property lookup with 64, 1
 * and 2147483646.
 */
package a_plugin;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER_SIZE = (int) ComposeHelpers.getLongProperty(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer");
}
