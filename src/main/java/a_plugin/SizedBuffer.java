/*
 * Pairs a ByteBuffer with an int size kept apart from the buffer's own limit.
 */
package a_plugin;

import java.nio.ByteBuffer;

public final class SizedBuffer {
    public final int size;
    public final ByteBuffer data;

    public SizedBuffer(int size, ByteBuffer data) {
        this.size = size;
        this.data = data;
    }
}
