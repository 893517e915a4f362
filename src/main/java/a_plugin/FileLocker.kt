/*
 * Holds an exclusive lock on the path filename plus ".lck" and creates parent directories as
 * needed. acquire does nothing while a channel is already held. Any failure closes and clears the
 * channel, then rethrows as IllegalStateException.
 */
package a_plugin

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

public class FileLocker(filename: String) {
    val lockFilePath = "$filename.lck"
    var channel: FileChannel? = null

    @Throws(IOException::class)
    public fun acquire() {
        val lockFilePath = lockFilePath
        val channel = this.channel
        if (channel == null) {
            try {
                val file = File(lockFilePath)
                file.parentFile?.mkdirs()
                this.channel = FileOutputStream(file).channel
                // FileChannel.lock blocks until the whole-file lock is granted.
                this.channel?.lock()
            } catch (error: Throwable) {
                this.channel?.close()
                this.channel = null
                throw IllegalStateException("Unable to lock file: '$lockFilePath'.", error)
            }
        }
    }
}
