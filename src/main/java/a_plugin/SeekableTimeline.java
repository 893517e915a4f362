/*
 * Adapts a PiecewiseTimeline built from a single start time to the PositionSeeker interface. The
 * start time, end time and segment count are all fixed at construction. Duration, seekability and
 * seek points come straight from the timeline. getPositionUs maps a segment index through the
 * timeline's time index.
 */
package a_plugin;

import java.math.RoundingMode;

public final class SeekableTimeline implements PositionSeeker {
    public final PiecewiseTimeline timeline;
    public final int segmentCount;
    public final long startUs;
    public final long endUs;

    public SeekableTimeline(long scanEndTimeUs, long startUs, long endUs) {
        long[] startTimesUs = new long[] {startUs};
        long[] endTimesUs = new long[] {0L};
        timeline = new PiecewiseTimeline(startTimesUs, endTimesUs, scanEndTimeUs);
        this.startUs = startUs;
        this.endUs = endUs;
        // The count is derived only when scanEndTimeUs differs from the sentinel tested here.
        boolean durationKnown = scanEndTimeUs != -9223372036854775807L;
        // Worked bounds: a scaled result of 0, or one of 3,000,000,000 (above Integer.MAX_VALUE),
        // both leave segmentCount at -2147483647.
        if (durationKnown) {
            // If startUs exceeds endUs the difference is negative, so the count falls to the unset
            // value.
            long scaled = MathUtil.scaleLargeValue(endUs - startUs, 8L, scanEndTimeUs, RoundingMode.HALF_UP);
            // Values outside the positive int range count as unset.
            segmentCount = scaled > 0L && scaled <= Integer.MAX_VALUE ? (int) scaled : -2147483647;
        } else {
            segmentCount = -2147483647;
        }
    }

    @Override
    public long getDurationUs() {
        return timeline.durationUs;
    }

    @Override
    public long getPositionUs(long segmentIndex) {
        LongList timeIndex = timeline.timeIndex;
        // An empty time index gives no position, so the method returns the same sentinel that
        // marks an unknown scan end.
        if (timeIndex.size == 0) {
            return -9223372036854775807L;
        }
        // The index found for segmentIndex within timeline.times is passed to indexToTime on the
        // time index.
        return timeIndex.indexToTime(
                MathUtil.findPositionIndex(timeline.times, segmentIndex));
    }

    @Override
    public long getEndUs() {
        return endUs;
    }

    @Override
    public long getStartUs() {
        return startUs;
    }

    @Override
    public boolean isSeekable() {
        return timeline.isSeekable();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return timeline.getSeekPoints(timeUs);
    }

    @Override
    public int getSegmentCount() {
        return segmentCount;
    }
}
