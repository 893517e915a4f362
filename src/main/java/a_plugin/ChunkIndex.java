/*
 * Describes a seekable stream as parallel arrays of chunk sizes, byte offsets, start times and
 * durations, and answers seek requests from the start-time array.
 */
package a_plugin;

import java.util.Arrays;

public final class ChunkIndex implements SeekMap {
    public final int length;
    public final long[] offsets;
    public final int[] sizes;
    public final long[] timesUs;
    public final long[] durationsUs;
    public final long totalDurationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        int length = sizes.length;
        this.length = length;
        if (length > 0) {
            // Duration is the last chunk's start plus its duration, e.g. a start of 9000000 us and
            // a duration of 1000000 us give 10000000 us; with no chunks it is 0.
            this.totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            this.totalDurationUs = 0L;
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long[] times = this.timesUs;
        int index = MediaUtil.binarySearchFloor(times, timeUs, true);
        SeekPoint seekPoint = new SeekPoint(times[index], this.offsets[index]);
        // If the chosen chunk starts strictly before the requested time and is not the last one,
        // the following chunk is returned as a second point, so the caller has a position on each
        // side of the time.
        if (seekPoint.timeUs < timeUs && index != this.length - 1) {
            int next = index + 1;
            return new SeekPoints(seekPoint, new SeekPoint(times[next], this.offsets[next]));
        }
        return new SeekPoints(seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.totalDurationUs;
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }
}
