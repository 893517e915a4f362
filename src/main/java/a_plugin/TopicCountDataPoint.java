/*
 * Immutable value that pairs a timestamp with a count, with equality, hashing and text all built
 * from both fields.
 */
package a_plugin;

public final class TopicCountDataPoint {
    public final long timestamp;

    public final int count;

    public TopicCountDataPoint(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TopicCountDataPoint)) {
            return false;
        }
        TopicCountDataPoint otherDataPoint = (TopicCountDataPoint) other;
        if (this.timestamp != otherDataPoint.timestamp) {
            return false;
        }
        return this.count == otherDataPoint.count;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the timestamp hash plus the count hash; for example, timestamp 2 and
        // count 5 give 31*2 + 5 = 67.
        return Integer.hashCode(this.count) + (Long.hashCode(this.timestamp) * 31);
    }

    @Override
    public final String toString() {
        return "TopicCountDataPoint(timestamp=" + this.timestamp + ", count=" + this.count + ")";
    }
}
