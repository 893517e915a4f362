/*
 * Wraps a WorkStore so each of its calls on the delegate runs under one private lock, which makes
 * get, remove and contains mutually exclusive across threads.
 */
package a_plugin

class SynchronizedWorkStore(private val delegate: WorkStore) : WorkStore {
    private val lock = Any()

    override fun get(id: WorkGenerationInfo) = synchronized(lock) {
        delegate.get(id)
    }

    override fun removeById(id: WorkGenerationInfo) = synchronized(lock) {
        delegate.removeById(id)
    }

    override operator fun contains(id: WorkGenerationInfo) = synchronized(lock) {
        delegate.contains(id)
    }

    override fun remove(workSpecId: String) = synchronized(lock) {
        delegate.remove(workSpecId)
    }
}
