/*
 * Walks an offset table and a run table from two buffers in step. Each advance() reads one offset,
 * and when the index reaches the start of the next run it loads that run's value into chunkIndex.
 * The constructor must run first, because it positions both buffers at byte 12 and reads their
 * entry counts.
 */
package a_plugin;

/** Iterates through chunks in terms of the samples they contain. */
public final class ChunkIterator {
    public final boolean isLargeOffset;
    public final int length;
    public int nextChunkStart;
    public final ParsableBuffer sampleTable;
    public int remainingEntries;

    public ChunkIterator(ParsableBuffer chunkTable, ParsableBuffer sampleTable, boolean isLargeOffset) throws ParserException {
        this.chunkTable = chunkTable;
        this.sampleTable = sampleTable;
        this.isLargeOffset = isLargeOffset;
        sampleTable.setPosition(12);
        this.length = sampleTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingEntries = chunkTable.readUnsignedIntToInt();
        ComposeCheck.checkInput("first_chunk must be 1", chunkTable.readInt() == 1);
        // Starts at -1 so that the first advance() reads index 0, which matches the initial 0 of
        // nextChunkStart.
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int next = this.sampleIndex + 1;
        this.sampleIndex = next;
        if (next == this.length) {
            return false;
        }
        this.offset = this.isLargeOffset ? this.sampleTable.readUnsignedLongToLong() : this.sampleTable.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkStart) {
            this.chunkIndex = this.chunkTable.readUnsignedIntToInt();
            this.chunkTable.skipBytes(4);
            int remaining = this.remainingEntries - 1;
            this.remainingEntries = remaining;
            // Stored run starts are 1-based, so a stored 5 becomes index 4. With no runs left, -1
            // never matches and chunkIndex keeps its last value.
            this.nextChunkStart = remaining > 0 ? this.chunkTable.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }

    public final ParsableBuffer chunkTable;
    public int chunkIndex;
    public int sampleIndex;
    public long offset;
}
