/*
 * Reads a whole InputStream into one byte array. It fills a queue of ever larger buffers, then
 * joins only the bytes actually read. readStream owns the queue and passes it, with the total
 * count, to concatenateBuffers. The join relies on the queued buffers, taken in order, holding at
 * least that many bytes.
 */
package a_plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {
    static {
        new ByteStreamsHelper();
    }

    public static byte[] concatenateBuffers(ArrayDeque arrayDeque, int i) {
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) arrayDeque.remove();
        // A single buffer that holds exactly the data is returned without copying.
        if (first.length == i) {
            return first;
        }
        // Example: i = 300 with a 128-byte first buffer copies those 128 bytes into a 300-byte
        // result, then takes 172 bytes from the next buffer and writes them at offset 128.
        byte[] result = Arrays.copyOf(first, i);
        int length = i - first.length;
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = (byte[]) arrayDeque.remove();
            int count = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, i - remaining, count);
            remaining -= count;
        }
        return result;
    }

    public static byte[] readStream(InputStream stream) throws IOException {
        // Throws NullPointerException at once when the stream is null.
        stream.getClass();
        ArrayDeque arrayDeque = new ArrayDeque(20);
        // This evaluates to 128, so buffers hold 128, 512, 2048, 8192, 16384 bytes and so on.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        while (totalRead < 2147483639) {
            // Shortens the last buffer so the total never passes the cap.
            int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
            byte[] buffer = new byte[chunkSize];
            arrayDeque.add(buffer);
            int offset = 0;
            while (offset < chunkSize) {
                int read = stream.read(buffer, offset, chunkSize - offset);
                if (read == -1) {
                    // At end of stream, joins only the bytes read, so a partly filled last buffer
                    // is cut short.
                    return concatenateBuffers(arrayDeque, totalRead);
                }
                offset += read;
                totalRead += read;
            }
            // Grow the next buffer: fourfold while small, then twofold, saturating at int range.
            bufferSize = NumberUtils.saturatedCast((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
        }
        // Once the cap is filled, one more byte means the data cannot fit.
        if (stream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatenateBuffers(arrayDeque, 2147483639);
    }
}
