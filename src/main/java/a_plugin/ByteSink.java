/*
 * Byte destination contract: write a counted span from a buffer, flush, close and report its
 * timeout.
 */
package a_plugin;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    SinkTimeout timeout();

    void write(Buffer2 source, long byteCount);
}
