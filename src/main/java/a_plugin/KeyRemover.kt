package a_plugin

/**
 * Under the owner's monitor, removes the key from the owner's cache, whatever the kind.
 */
class KeyRemover(val owner: AuthTokenRefresher, val key: String, val kind: Int) : ThrowingConsumer<Any> {
    override fun accept(value: Any) {
        // Kind 0 receives errors, other kinds receive string results; both drop the key
        when (kind) {
            0 -> synchronized(owner) { owner.cache.remove(key) }
            else -> synchronized(owner) { owner.cache.remove(key) }
        }
    }
}
