/*
 * Holds a serializer, a per-file Coordinator factory and a file producer for a DataStore, with a
 * companion set and lock shared across instances.
 */
package a_plugin

import java.io.File

internal class SerializedFileStore<T : Any>(
    private val serializer: Serializer<T>,
    private val coordinatorProducer: (File) -> Coordinator = { createDefaultCoordinator(it) },
    private val produceFile: () -> File,
) : DataStore<T> {

    companion object {
        val activeFiles = mutableSetOf<String>()
        val lock = Any()
    }
}
