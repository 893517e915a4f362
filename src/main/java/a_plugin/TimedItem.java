/*
 * Holds a key with fixed start and end times, plus a lastUsed value that callers set.
 */
package a_plugin;

public final class TimedItem {
    public final long endTime;
    public final Key key;
    public long lastUsed;
    public final long startTime;

    public TimedItem(Key key, long startTime, long endTime) {
        this.key = key;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
