/*
 * Returns a long timestamp for a text layout and an int argument.
 */
package a_plugin;

public interface TimestampProvider {
    long getTimestamp(TextLayoutInfo textLayoutInfo, int i);
}
