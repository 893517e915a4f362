/*
 * Snapshot cache over a CacheReader built from the given file system, directory, cleanup
 * dispatcher and size limit. SnapshotOpener commits an editor and fetches its snapshot, which
 * SnapshotHandle wraps and closes.
 */
package a_plugin

class SnapshotStore(
    maxSize: Long,
    directory: CanonicalPath,
    val sourceFileSystem: SourceFileSystem,
    cleanupDispatcher: CleanupDispatcher
) : SnapshotCache {
    val core: CacheReader = CacheReader(
        sourceFileSystem,
        directory,
        cleanupDispatcher,
        maxSize,
        1,
        2
    )

    companion object

    class SnapshotOpener(
        val editor: CacheReader.Editor
    ) {
        fun open(): SnapshotHandle? {
            val cache = editor.cache
            // Commit and lookup run under one lock on the cache, so other code synchronizing on it
            // sees them as one step.
            val snapshot = synchronized(cache) {
                editor.complete(true)
                cache.snapshotFor(editor.entry.key)
            }
            return if (snapshot != null) {
                SnapshotHandle(snapshot)
            } else {
                null
            }
        }
    }

    class SnapshotHandle(
        val snapshot: CacheReader.Snapshot
    ) : CacheSnapshot {
        override fun close() {
            snapshot.close()
        }
    }
}
