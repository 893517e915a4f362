/*
 * Creates a shared counter backed by a file. It loads the native library, gets the counter file
 * from the host, and opens it read-write, creating it if it is absent. It then truncates the file
 * and creates the counter natively from its descriptor.
 */
package a_plugin

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException

class SharedCounterCreator(
    val producer: CounterFileHost
) : () -> SharedCounter {
    override fun invoke(): SharedCounter {
        System.loadLibrary("datastore_shared_counter")
        val file = FileProducer(producer, 0).invoke() as File

        var pfd: ParcelFileDescriptor? = null
        try {
            pfd = ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE
            )
            val fd = pfd.fd

            // Both native calls report failure through their return value, nonzero from truncation
            // and negative from creation, and each failure becomes an IOException.
            val truncateError = SharedCounter.sharedCounter.nativeTruncateFile(fd)
            if (truncateError != 0) {
                throw IOException("Failed to truncate counter file")
            }
            val value = SharedCounter.sharedCounter.nativeCreateSharedCounter(fd)
            if (value < 0) {
                throw IOException("Failed to mmap counter file")
            }
            return SharedCounter(value)
        } finally {
            // The descriptor is closed on success and on failure; the counter keeps only the
            // native value.
            pfd?.close()
        }
    }
}
