/*
 * OutputStream that gathers bytes in an array borrowed from an LruBufferPool and hands them to the
 * wrapped stream in full-buffer chunks. flush and close push out any partial buffer. close also
 * closes the wrapped stream and returns the array to the pool; buffer is null afterwards, so no
 * writes may follow close.
 */
package a_plugin;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
   public final OutputStream out;
   public final BufferPool pool;
   public byte[] buffer;
   public int count;

   public PooledBufferedOutputStream(OutputStream out, BufferPool byteArrayPool) {
      this.out = out;
      this.pool = byteArrayPool;
      Class type = byte[].class;
      // Asks the pool for a 65536-byte array; all the code below is sized from buffer.length
      // rather than from that constant.
      this.buffer = (byte[]) ((LruBufferPool) byteArrayPool).get(65536, type);
   }

   @Override
   public final void close() throws IOException {
      OutputStream out = this.out;
      try {
         // The finally block closes the wrapped stream even when flushing throws.
         this.flush();
      } finally {
         out.close();
      }

      byte[] buffer = this.buffer;
      if (buffer != null) {
         ((LruBufferPool) this.pool).put(buffer);
         // Clearing the field keeps a second close from returning the same array to the pool
         // twice.
         this.buffer = null;
      }
   }

   @Override
   public final void flush() throws IOException {
      int count = this.count;
      OutputStream out = this.out;
      if (count > 0) {
         out.write(this.buffer, 0, count);
         this.count = 0;
      }

      out.flush();
   }

   @Override
   public final void write(int i) throws IOException {
      byte[] buffer = this.buffer;
      int count = this.count;
      int newCount = count + 1;
      this.count = newCount;
      buffer[count] = (byte) i;
      // A full buffer is written out at once, so count stays below buffer.length between calls.
      if (newCount == buffer.length && newCount > 0) {
         this.out.write(buffer, 0, newCount);
         this.count = 0;
      }
   }

   @Override
   public final void write(byte[] b) throws IOException {
      this.write(b, 0, b.length);
   }

   @Override
   public final void write(byte[] b, int off, int len) throws IOException {
      int written = 0;

      while (true) {
         int remaining = len - written;
         int offset = off + written;
         int count = this.count;
         OutputStream out = this.out;
         // When the buffer is empty and at least a full buffer's worth remains, the bytes go
         // straight to the wrapped stream with no copy.
         if (count == 0 && remaining >= this.buffer.length) {
            out.write(b, offset, remaining);
            break;
         }

         // Example with a 65536-byte buffer already holding 1000 bytes and len 70000: the first
         // pass copies 64536 bytes, which fills the buffer and sends it, and the next pass copies
         // the last 5464. A len of 0 copies nothing and exits.
         int chunk = Math.min(remaining, this.buffer.length - count);
         System.arraycopy(b, offset, this.buffer, this.count, chunk);
         int newCount = this.count + chunk;
         this.count = newCount;
         written += chunk;
         byte[] buffer = this.buffer;
         if (newCount == buffer.length && newCount > 0) {
            out.write(buffer, 0, newCount);
            this.count = 0;
         }

         if (written >= len) {
            break;
         }
      }

   }
}
