/*
 * Locates byte positions in an Ogg stream by granule position through a state machine that
 * advances on each read call. A call may return a byte position that the caller must seek to
 * before calling again. State 0 starts measuring by jumping near the end, and state 1 scans pages
 * to the last one, whose granule becomes the duration. startSeek enters state 2, which narrows a
 * byte range by interpolation. State 3 then walks forward page by page, and state 4 is idle, where
 * read returns -1.
 */
package a_plugin;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageSeeker implements OggSeeker {
    /**
     * Byte position where measuring began; the scan hands it back so the caller resumes reading
     * there.
     */
    public long initialPosition;
    public long targetGranule;
    /**
     * Bisection bounds: byte positions plus the granules known at them. startSeek resets them to
     * the whole byte range and to granules 0 and duration.
     */
    public long lowPosition;
    public long highPosition;
    public long lowGranule;
    public long highGranule;
    public final OggStreamReader source;
    public final long startByte;
    public final long endByte;
    /**
     * 0 means the duration is not yet measured, 1 scanning for the last page, 2 bisecting, 3
     * walking forward, 4 idle; read throws IllegalStateException on any other value.
     */
    public int state;
    /**
     * Granule of the last page, used as the stream length. Zero means unknown, and createSeekMap
     * then returns null.
     */
    public long duration;
    public final OggPageReader pageReader;

    public OggPageSeeker(OggStreamReader source, long startByte, long endByte, long firstPageSize, long firstPageGranule, boolean firstPageIsLast) {
        Exceptions.checkArgument(startByte >= 0 && endByte > startByte);
        this.source = source;
        this.startByte = startByte;
        this.endByte = endByte;
        // When the first page already spans the whole byte range or is flagged as the last page,
        // its granule is the duration and no scan is needed.
        if (firstPageSize != endByte - startByte && !firstPageIsLast) {
            this.state = 0;
        } else {
            this.duration = firstPageGranule;
            this.state = 4;
        }
        this.pageReader = new OggPageReader();
    }

    @Override
    public final SeekMap createSeekMap() {
        if (this.duration != 0) {
            return new OggSeekMap(this);
        }
        return null;
    }

    @Override
    public final long read(ExtractorInput input) throws IOException {
        // Each call does one step. A value of -1 or more is a seek request or "nothing to do",
        // while values below -1 encode a found granule as -(granule + 2).
        int state = this.state;
        long endByte = this.endByte;
        OggPageReader pageReader = this.pageReader;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state != 4) {
                            throw new IllegalStateException();
                        }
                        return -1L;
                    }
                } else {
                    // Bisect between lowPosition and highPosition towards the target granule.
                    long position;
                    // Equal bounds mean the bisection is over, and the forward walk takes over.
                    if (this.lowPosition == this.highPosition) {
                        position = -1L;
                    } else {
                        long startPosition = input.getPosition();
                        // If no page header appears before highPosition, the caller is sent back
                        // to lowPosition. If the input is already there, no page exists in the
                        // range and an IOException is thrown.
                        if (!pageReader.skipToPageHeader(input, this.highPosition)) {
                            position = this.lowPosition;
                            if (position == startPosition) {
                                throw new IOException("No ogg page can be found.");
                            }
                        } else {
                            pageReader.populate(input, false);
                            // Only peeked bytes are discarded, so input.getPosition() below still
                            // refers to the start of this page.
                            input.resetPeekPosition();
                            long target = this.targetGranule;
                            long granule = pageReader.granulePosition;
                            long granuleDistance = target - granule;
                            int pageSize = pageReader.headerSize + pageReader.bodySize;
                            // Landing fewer than 72000 granules before the target is close enough
                            // to stop bisecting and switch to walking forward.
                            if (0L <= granuleDistance && granuleDistance < 72000L) {
                                position = -1L;
                            } else {
                                // A page past the target makes the position where this step began
                                // the new high bound. Otherwise the low bound moves to just after
                                // this page.
                                if (granuleDistance < 0L) {
                                    this.highPosition = startPosition;
                                    this.highGranule = granule;
                                } else {
                                    this.lowPosition = input.getPosition() + pageSize;
                                    this.lowGranule = pageReader.granulePosition;
                                }
                                long high = this.highPosition;
                                position = this.lowPosition;
                                // Once fewer than 100000 bytes separate the bounds, both collapse
                                // onto lowPosition and the caller seeks there. The next call then
                                // sees equal bounds and starts walking.
                                if (high - position < 100000L) {
                                    this.highPosition = position;
                                } else {
                                    // Otherwise the next position is interpolated by granule,
                                    // stepped back one page (two when past the target) and clamped
                                    // to [lowPosition, highPosition - 1]. Example: bounds 4000 to
                                    // 1000000, granules 0 to 480000, a 4000-byte page at 0 and
                                    // target 240000 give 996000 * 240000 / 480000 - 4000 = 494000.
                                    long pageOffset = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                                    long basePosition = input.getPosition() - pageOffset;
                                    long highPos = this.highPosition;
                                    long lowPos = this.lowPosition;
                                    position = MediaUtil.constrainValue((highPos - lowPos) * granuleDistance / (this.highGranule - this.lowGranule) + basePosition, lowPos, highPos - 1L);
                                }
                            }
                        }
                    }
                    if (position != -1L) {
                        return position;
                    }
                    this.state = 3;
                }
                // Walk forward page by page until the page after the target granule is reached.
                while (true) {
                    // The result -(lowGranule + 2) reports the granule of the last page not beyond
                    // the target; for any granule of 0 or more it is at most -2, so it cannot be
                    // confused with -1.
                    pageReader.skipToPageHeader(input, -1L);
                    pageReader.populate(input, false);
                    if (pageReader.granulePosition > this.targetGranule) {
                        input.resetPeekPosition();
                        this.state = 4;
                        return -(this.lowGranule + 2L);
                    }
                    input.skipFully(pageReader.headerSize + pageReader.bodySize);
                    this.lowPosition = input.getPosition();
                    this.lowGranule = pageReader.granulePosition;
                }
            }
        } else {
            // The current position is saved and the caller is asked to seek near the end. If the
            // stream is too short for that, scanning starts right here.
            long position = this.initialPosition = input.getPosition();
            this.state = 1;
            // Jump close to the end, at most one maximum-size page before it.
            long nearEnd = endByte - 65307L;
            if (nearEnd > position) {
                return nearEnd;
            }
        }
        pageReader.type = 0;
        pageReader.granulePosition = 0L;
        pageReader.pageSegmentCount = 0;
        pageReader.headerSize = 0;
        pageReader.bodySize = 0;
        // Without any further page header the stream cannot be measured, so an EOFException is
        // thrown.
        if (!pageReader.skipToPageHeader(input, -1L)) {
            throw new EOFException();
        }
        pageReader.populate(input, false);
        input.skipFully(pageReader.headerSize + pageReader.bodySize);
        long lastGranule = pageReader.granulePosition;
        // Pages are skipped until one carries the end-of-stream flag (4), no header is found,
        // endByte is reached or a header fails to parse. The last granule seen becomes the
        // duration.
        while ((pageReader.type & 4) != 4 && pageReader.skipToPageHeader(input, -1L) && input.getPosition() < endByte && pageReader.populate(input, true)) {
            int size = pageReader.headerSize + pageReader.bodySize;
            try {
                input.skipFully(size);
            } catch (EOFException e) {
                break;
            }
            lastGranule = pageReader.granulePosition;
        }
        this.duration = lastGranule;
        this.state = 4;
        // Returning initialPosition sends the caller back to where it stood before measuring.
        return this.initialPosition;
    }

    @Override
    public final void startSeek(long j) {
        // The target is clamped to [0, duration - 1], so 900000 with a duration of 480000 becomes
        // 479999. The bounds then span the full byte range so that read starts bisecting.
        this.targetGranule = MediaUtil.constrainValue(j, 0L, this.duration - 1);
        this.state = 2;
        this.lowPosition = this.startByte;
        this.highPosition = this.endByte;
        this.lowGranule = 0L;
        this.highGranule = this.duration;
    }
}
