package a_plugin

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A class that implements a reentrant lock for one process. It stores the threadLock for each name in a
 * static registry so other instances will block, if the same name is used.
 */

public class CrossProcessLock(name: String, lockDir: File?, useLockFile: Boolean) {

    public companion object {
        /**
         * A registry of all locks. By using this locks will be handed out and located by name.
         */
        private val lockRegistry: MutableMap<String, Lock> = hashMapOf()
    }

    /**
     * Instances with the same name share one ReentrantLock. Registry entries are never removed.
     */
    private val threadLock: Lock =
        synchronized(lockRegistry) {
            lockRegistry.getOrPut(name) { ReentrantLock() }
        }

    private var fileChannel: FileChannel? = null

    private val lockFile: File? = lockDir?.let { File(it, "$name.lck") }

    private val useLockFile: Boolean

    /**
     *
     * @param useLockFile indicate if the lock should use a file to block other processes. If the
     * lock file can not be accessed the lock will not block other processes.
     */
    init {
        this.useLockFile = useLockFile
    }

    /**
     * Lock the [CrossProcessLock]
     */
    public fun lock() {
        threadLock.lock()
        if (useLockFile) {
            val lockFile = lockFile
            // Any IOException, including a missing lock directory, leaves fileChannel null. In
            // that case only the thread lock is held and other processes are not blocked.
            try {
                if (lockFile == null) {
                    throw IOException("No lock directory was provided.")
                }
                // Create directories if not existing
                lockFile.parentFile?.mkdirs()
                fileChannel = FileOutputStream(lockFile).channel
                // Blocks until no other process holds a lock on this file.
                fileChannel!!.lock()
            } catch (exception: IOException) {
                try {
                    fileChannel?.close()
                } catch (ignore: IOException) {
                }
                fileChannel = null
            }
        }
    }

    /**
     * Unlock the [CrossProcessLock]
     */
    public fun unlock() {
        // Closing the channel also releases its file lock, which happens before the thread lock is
        // released. Close errors are ignored so that unlock always runs.
        try {
            fileChannel?.close()
        } catch (ignore: IOException) {
        }
        threadLock.unlock()
    }
}
