/*
 * Loads a whole chunk as one sample. load clears any pending offsets on the output's tracks and
 * sends mediaFormat to the track for trackType. It then streams bytes from the data source into
 * that track until sampleData returns -1. bytesLoaded persists across calls, so a repeated load
 * resumes at that offset. At the end, one sample's metadata is written with the total byte count.
 * The source is closed in every case, and loadFinished is set only when reading finishes without
 * an exception. cancelLoad does nothing.
 */
package a_plugin;

import java.io.IOException;

public final class ProgressiveMediaLoader extends BaseMediaLoader {
    public long bytesLoaded;
    public boolean loadFinished;
    public final int trackType;
    public final StateHolder4 mediaFormat;

    public ProgressiveMediaLoader(MediaDataSource dataSource, ErrorInfo dataSpec, StateHolder4 trackFormat,
            int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, long chunkIndex,
            int trackType, StateHolder4 mediaFormat) {
        super(dataSource, dataSpec, trackFormat, selectionReason, selectionData, startTimeUs, endTimeUs,
                -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.trackType = trackType;
        this.mediaFormat = mediaFormat;
    }

    @Override
    public final boolean isLoadingFinished() {
        return loadFinished;
    }

    @Override
    public final void load() throws IOException {
        CountingDataSource source = dataSource;
        ChunkOutput output = extractorOutput;
        Exceptions.checkNotNull(output);
        TrackState[] tracks = output.tracks;
        int result = 0;
        for (TrackState track : tracks) {
            if (track.pendingOffset != 0L) {
                track.pendingOffset = 0L;
                track.dirty = true;
            }
        }
        SampleSink trackOutput = output.getTrackOutput(trackType);
        trackOutput.format(mediaFormat);
        try {
            ErrorInfo spec = this.dataSpec;
            long position = bytesLoaded;
            long length = spec.length;
            // Opens only the unread remainder. With length 1000 and 400 bytes loaded, the subrange
            // starts at 400 and spans 600; an unknown length of -1 stays -1.
            long opened = source.open(spec.subrange(position, length == -1L ? -1L : length - position));
            long end = opened != -1L ? opened + bytesLoaded : opened;
            ChunkExtractorInput input = new ChunkExtractorInput(dataSource, bytesLoaded, end);
            for (; result != -1; result = trackOutput.sampleData(input, Integer.MAX_VALUE, true)) {
                bytesLoaded += (long) result;
            }
            int sampleSize = (int) bytesLoaded;
            trackOutput.sampleMetadata(timeUs, 1, sampleSize, 0, null);
        } finally {
            MiscUtils2.closeQuietly(source);
        }
        loadFinished = true;
    }

    @Override
    public final void cancelLoad() {}
}
