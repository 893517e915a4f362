/*
 * Exposes a FileOutputStream as a plain OutputStream by passing each write variant and flush
 * straight through, so the owner closes fileOutputStream itself.
 */
package a_plugin

import java.io.FileOutputStream
import java.io.OutputStream

class FileOutputStreamAdapter(val fileOutputStream: FileOutputStream) : OutputStream() {
    override fun write(b: Int) = fileOutputStream.write(b)
    override fun write(b: ByteArray) = fileOutputStream.write(b)
    override fun write(bytes: ByteArray, off: Int, len: Int) = fileOutputStream.write(bytes, off, len)
    override fun flush() = fileOutputStream.flush()

    // The wrapped stream is left open.
    override fun close() {}
}
