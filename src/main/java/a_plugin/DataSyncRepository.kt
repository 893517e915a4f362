/*
 * Implements SyncStore on top of one SyncEngine, built from the constructor arguments, with
 * recipesDatabase as download-and-persist source, keepMeta as entry remover and a fixed producer
 * buffer of 3 with batches of 2.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

class DataSyncRepository(
    keepValidFor: Long,
    keepMeta: CanonicalPath,
    private val recipesDatabase: SourceFileSystem,
    dispatcher: CoroutineContext,
) : SyncStore {
    private val syncEngine =
        SyncEngine(
            downloadAndPersist = recipesDatabase,
            removeEntry = keepMeta,
            dispatcher = dispatcher,
            keepValidFor = keepValidFor,
            producerBufferSize = 3,
            producerBufferBatchSize = 2,
        )

    /**
     * Closing this store entry closes the wrapped engine handle.
     */
    class ClosableHandle(val handle: SyncEngine.Handle) : SyncStoreEntry {
        override fun close() {
            handle.close()
        }
    }

    class SessionRef(val ref: SyncEngine.Session)

    companion object
}
