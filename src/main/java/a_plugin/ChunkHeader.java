/*
 * Reads an 8-byte chunk header, a 4-byte type followed by a 4-byte size, through input.peek into a
 * scratch buffer.
 */
package a_plugin;

import java.io.IOException;

public final class ChunkHeader {
    public final int type;
    public final long size;

    public ChunkHeader(int type, long size) {
        this.type = type;
        this.size = size;
    }

    public static ChunkHeader peek(ExtractorInput input, ByteBuffer2 scratch) throws IOException {
        input.peek(0, 8, scratch.data);
        scratch.setPosition(0);
        int chunkType = scratch.readInt();
        // The size is read unsigned into a long, so values above Integer.MAX_VALUE stay positive.
        long chunkSize = scratch.readUnsignedInt();
        return new ChunkHeader(chunkType, chunkSize);
    }
}
