package a_plugin

import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers a listener for [file] with the shared observer of its parent directory,
 * emits once and keeps the registration until the channel is closed.
 */
fun watchFileChanges(file: File): suspend ProducerScope<Unit>.() -> Unit = {
    val listener = FileChangeListener(file, this)
    val path = file.parentFile!!.canonicalFile.path
    synchronized(FileChangeObserver.LOCK) {
        // Registry lookup, listener add and the size check happen under one LOCK, so each
        // canonical parent path gets a single observer that is started once.
        val observer = FileChangeObserver.registry.getOrPut(path) { FileChangeObserver(path) }
        observer.listeners.add(listener)
        // The first listener of a directory starts its observer.
        if (observer.listeners.size == 1) {
            observer.startWatching()
        }
    }
    val onClose = ObserverCallback(1, path, listener)
    send(Unit)
    awaitClose(CloseHandler(onClose))
}
