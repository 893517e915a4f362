package a_plugin;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class ByteBufferDecoder {
    public abstract EntryBatch decodeBuffer(ByteInput in, ByteBuffer buf);

    /**
     * Rejects a null buffer first, then its shape, before handing it to decodeBuffer.
     */
    public final EntryBatch decode(ByteInput in) {
        ByteBuffer buf = in.data;
        Objects.requireNonNull(buf);
        // the buffer must be a whole, array-backed buffer read from the start
        Exceptions.checkArgument(buf.position() == 0 && buf.hasArray() && buf.arrayOffset() == 0);

        return decodeBuffer(in, buf);
    }
}
