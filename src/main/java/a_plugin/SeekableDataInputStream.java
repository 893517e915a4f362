/*
 * Adds seeking to a byte-ordered input stream by marking its start at construction and resetting
 * to that mark for backward moves.
 */
package a_plugin;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInputStream extends ByteOrderedDataInputStream {
   public SeekableDataInputStream(InputStream in) {
      super(in);
      if (!in.markSupported()) {
         throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
      } else {
         this.mDataInputStream.mark(Integer.MAX_VALUE);
      }
   }

   public SeekableDataInputStream(byte[] buf) {
      super(buf);
      this.mDataInputStream.mark(Integer.MAX_VALUE);
   }

   /**
    * A backward seek resets to the start and then skips the whole position; a forward seek skips
    * only the gap. For example, from position 10, seeking to 4 skips 4 bytes and seeking to 15
    * skips 5.
    */
   public final void seek(long position) throws IOException {
      if (this.mPosition > position) {
         this.mPosition = 0;
         this.mDataInputStream.reset();
      } else {
         position -= (long)this.mPosition;
      }

      int toSkip = (int)position;
      this.skipFully(toSkip);
   }
}
