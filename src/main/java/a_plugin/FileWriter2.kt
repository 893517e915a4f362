/*
 * Serializes a value into the file, replacing its contents, and fails with IllegalStateException
 * once the scope is closed.
 */
package a_plugin

import java.io.File
import java.io.FileOutputStream

internal class FileWriter2<T : Any>(file: File, serializer: Serializer) : SerializedFileReader<T>(
    file,
    serializer,
),
    WriteScope<T> {
    suspend fun writeAndSync(value: T) {
        check(!closed.get()) { "This scope has already been closed." }
        FileOutputStream(file).use { stream ->
            serializer.writeTo(
                value,
                FileOutputStreamAdapter(stream),
            )
            // Forces the written bytes to storage before the stream is closed.
            stream.fd.sync()
        }
    }

}
