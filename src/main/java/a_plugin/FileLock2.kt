/*
 * Pairs a process-wide ReentrantLock, shared by every instance with the same file name, with a
 * FileLocker created only when useStore is true.
 */
package a_plugin

import java.util.concurrent.locks.ReentrantLock

class FileLock2(filename: String, useStore: Boolean) {
    val store: FileLocker?
    val lock: ReentrantLock

    init {
        this.lock = getLock(filename)
        this.store = if (useStore) FileLocker(filename) else null
    }

    companion object {
        // One lock per file name, shared by every instance
        val locksByFilename = mutableMapOf<String, ReentrantLock>()

        private fun getLock(filename: String): ReentrantLock {
            // Locking the companion makes lookup-and-insert atomic, so two threads never create
            // separate locks for one name; entries are never removed.
            synchronized(this) {
                var lock = locksByFilename[filename]
                if (lock == null) {
                    lock = ReentrantLock()
                    locksByFilename[filename] = lock
                }
                return lock
            }
        }
    }
}
