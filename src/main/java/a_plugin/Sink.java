package a_plugin;

import java.io.Flushable;

/**
 * close and flush are redeclared without checked exceptions, so callers need no try/catch for
 * them.
 */
public interface Sink extends AutoCloseable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    void write(Buffer source, long byteCount);
}
