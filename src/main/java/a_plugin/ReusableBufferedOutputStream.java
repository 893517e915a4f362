/*
 * Buffered output stream that can be closed and then pointed at a new underlying stream, reusing
 * its buffer. close flushes, closes the wrapped stream, and rethrows the first failure without
 * declaring it. reset is meant to follow close.
 */
package a_plugin;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ReusableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;

    public ReusableBufferedOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    @Override // java.io.BufferedOutputStream, java.io.FilterOutputStream, java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            Throwable th;
            // Marked closed before flushing, so the stream counts as closed even if flush or the
            // inner close fails.
            this.closed = true;
            try {
                flush();
                th = null;
            } catch (Throwable th2) {
                // A flush failure is kept, and the wrapped stream is still closed. A later close
                // failure is dropped in favor of the flush failure.
                th = th2;
            }
            try {
                this.out.close();
            } catch (Throwable th3) {
                if (th == null) {
                    th = th3;
                }
            }
            if (th == null) {
                return;
            }
            String str = UtilConstants.tag;
            throw th;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void reset(OutputStream outputStream) {
        // The state check is given the closed flag, so reset expects close to have run first.
        Exceptions.checkState(this.closed);
        this.out = outputStream;
        // Zeroing the count drops any bytes still buffered, so only new writes reach the new
        // stream.
        this.count = 0;
        this.closed = false;
    }

    public ReusableBufferedOutputStream(OutputStream outputStream, int i) {
        super(outputStream, i);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
