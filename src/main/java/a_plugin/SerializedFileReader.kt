package a_plugin

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class SerializedFileReader(val file: File, val serializer: Serializer) : DataReadScope {

    val closed = AtomicBoolean(false)

    override fun close() {
        closed.set(true)
    }

    /**
     * Throws IllegalStateException once closed. A read already past this check is not interrupted
     * by close.
     */
    open suspend fun readFile(): Any? {
        if (closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        return try {
            file.inputStream().use {
                serializer.readFrom(it)
            }
        } catch (e: FileNotFoundException) {
            val file = file
            val serializer = serializer
            if (file.exists()) {
                file.inputStream().use {
                    serializer.readFrom(it)
                }
            } else {
                serializer.defaultValue
            }
        }
    }
}
