/*
 * Incremental hash state fed from a little-endian byte buffer in 16-byte stripes. flushRemainder
 * flips the buffer and hands each complete stripe to processStripe. It then compacts the buffer,
 * so leftover bytes stay at the front for the next fill. processed counts the bytes consumed.
 */
package a_plugin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamHasher {
    public final ByteBuffer buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
    public final int bufferSize;
    public final int stripeSize;
    public long seed1;
    public long seed2;
    public int processed;

    public StreamHasher() {
        bufferSize = 16;
        stripeSize = 16;
        seed2 = seed1 = 0;
        processed = 0;
    }

    public final void flushRemainder() {
        ByteBuffer buffer = this.buffer;
        buffer.flip();
        while (buffer.remaining() >= stripeSize) {
            processStripe(buffer);
        }
        buffer.compact();
    }

    // Mixes one 16-byte stripe into the two 64-bit hash lanes
    public final void processStripe(ByteBuffer buffer) {
        long first = buffer.getLong();
        long second = buffer.getLong();
        long previous1 = this.seed1;
        long rotated = Long.rotateLeft(this.seed1 = Long.rotateLeft(first * -8663945395140668459L, 31) * 5545529020109919103L
                ^ previous1, 27);
        long previous2 = this.seed2;
        // seed1 folds in the old seed2, and seed2 then folds in this new seed1, so the two lanes
        // depend on each other and on stripe order.
        this.seed1 = (rotated + previous2) * 5L + 1390208809L;
        this.seed2 = (Long.rotateLeft(this.seed2 = Long.rotateLeft(second * 5545529020109919103L, 33) * -8663945395140668459L ^ previous2,
                31) + this.seed1) * 5L + 944331445L;
        processed += 16;
    }
}
