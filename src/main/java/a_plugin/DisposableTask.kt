/*
 * Kind 0 removes the payload runnable from the holder's view. Every other kind holds
 * FileChangeObserver.LOCK for the whole lookup, returns early if the path has no observer, removes
 * the callback, and unregisters and stops the observer once its last listener is gone.
 */
package a_plugin

/**
 * Removes a posted callback or a file observer registration, selected by [kind].
 */
class DisposableTask(val kind: Int, val target: Any, val payload: Any) : DisposableHandle {
    override fun dispose() {
        when (kind) {
            0 -> (target as DensityHolder).view.removeCallbacks(payload as Runnable)
            else -> synchronized(FileChangeObserver.LOCK) {
                val registry = FileChangeObserver.registry
                val observer = registry[target as String] ?: return
                observer.listeners.remove(payload as FileNameMatchCallback)
                if (observer.listeners.isEmpty()) {
                    registry.remove(target)
                    observer.stopWatching()
                }
            }
        }
    }
}
