/*
 * Reads Ogg page headers from an extractor input. skipToPageHeader moves forward one byte at a
 * time until the next four bytes match the capture pattern or the limit is reached, and it leaves
 * the read position on the match. populate then peeks the 27-byte fixed header and the segment
 * table, filling the type, granule position, segment count, header size, body size and lace
 * values, and returns whether a full header was read.
 */
package a_plugin;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageReader {
    public int bodySize;
    public int headerSize;
    /**
     * Sized 255 because the segment count comes from one unsigned byte, so at most 255 lace values
     * exist.
     */
    public final int[] laceValues = new int[255];
    public long granulePosition;
    public int pageSegmentCount;
    public final ByteBuffer2 scratch = new ByteBuffer2(255);
    public int type;

    public final boolean skipToPageHeader(ExtractorInput input, long limit) throws IOException {
        // Peeking has to start at the read position, because each check resets the peek position
        // back to it.
        Assertions.checkState(input.getPosition() == input.getPeekPosition());
        this.scratch.reset(4);
        // A limit of -1 means no bound; otherwise, with a limit of 100, the last window checked
        // starts at 95.
        while (limit == -1L || input.getPosition() + 4L < limit) {
            boolean success = false;
            try {
                success = input.peekFully(this.scratch.data, 0, 4, true);
            } catch (EOFException e) {
                // End of input is treated as no further page header.
            }
            if (!success) {
                break;
            }
            this.scratch.setPosition(0);
            // "OggS" capture pattern
            if (this.scratch.readUnsignedInt() == 1332176723L) {
                input.resetPeekPosition();
                return true;
            }
            input.resetPeekPosition();
            input.skip(1);
        }
        // When no header is found, the rest of the input is skipped up to the limit, or to its end
        // when there is no bound, before false is returned.
        while ((limit == -1L || input.getPosition() < limit) && input.skip(1) != -1) {
        }
        return false;
    }

    public final boolean populate(ExtractorInput input, boolean quiet) throws IOException {
        // Fields are reset first; if the segment table then cannot be read, the header fields
        // already parsed stay set while bodySize stays 0.
        this.type = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.bodySize = 0;
        this.scratch.reset(27);
        boolean success;
        try {
            success = input.peekFully(this.scratch.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw e;
            }
            success = false;
        }
        // "OggS" capture pattern
        if (success && this.scratch.readUnsignedInt() == 1332176723L) {
            // A nonzero version byte throws unless quiet is set; in quiet mode the method returns
            // false.
            if (this.scratch.readUnsignedByte() != 0) {
                if (!quiet) {
                    throw ParserException.fromMessage("unsupported bit stream revision");
                }
            } else {
                this.type = this.scratch.readUnsignedByte();
                this.granulePosition = this.scratch.readLittleEndianLong();
                // Three 32-bit fields are read and dropped to reach the segment count at byte 26.
                this.scratch.readLittleEndianUnsignedInt();
                this.scratch.readLittleEndianUnsignedInt();
                this.scratch.readLittleEndianUnsignedInt();
                int segmentCount = this.scratch.readUnsignedByte();
                this.pageSegmentCount = segmentCount;
                // For example, 3 segments give a 30-byte header, and lace values 255, 255 and 10
                // give a body of 520 bytes.
                this.headerSize = segmentCount + 27;
                this.scratch.reset(segmentCount);
                boolean segmentsRead;
                try {
                    segmentsRead = input.peekFully(this.scratch.data, 0, this.pageSegmentCount, quiet);
                } catch (EOFException e) {
                    if (!quiet) {
                        throw e;
                    }
                    segmentsRead = false;
                }
                if (segmentsRead) {
                    for (int i = 0; i < this.pageSegmentCount; i++) {
                        int segmentLength = this.scratch.readUnsignedByte();
                        this.laceValues[i] = segmentLength;
                        this.bodySize += segmentLength;
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
