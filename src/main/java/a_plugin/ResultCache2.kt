/*
 * Caches the outcome of suspend font loads, keyed by font plus the loader's cache key. Non-null
 * results go into a Buffer3 of 16 entries, while null results go into a separate map, and every
 * read and write holds the same lock. load checks both stores and returns a hit directly; on a
 * miss it runs loadBlock and records the outcome. store writes a value with the same null or
 * non-null routing.
 */
package a_plugin

class ResultCache2 {
    
    val cache = Buffer3<Key, CachedResult>(BUFFER_SIZE)
    val nullResults = MapFactory.create<Key, CachedResult>()
    val lock = CacheLock()

    suspend fun load(font: StateHolder3, loader: FontLoader, loadBlock: MultiStepSuspendLambda): Any? {
        val key = Key(font, loader.cacheKey())

        // The lock is released before loadBlock runs, so two callers missing the same key can both
        // load, and the later write replaces the earlier one.
        val memoryCache = synchronized(lock) {
            val loadHelper = cache.get(key) ?: nullResults.get(key)
            loadHelper
        }

        if (memoryCache != null) {
            // A cached null result returns null here without calling loadBlock again.
            return memoryCache.value
        }

        return loadBlock.invoke().also { loaded ->
            synchronized(lock) {
                if (loaded == null) {
                    nullResults.set(key, CachedResult(null))
                } else {
                    cache.put(key, CachedResult(loaded))
                }
            }
        }
    }

    class Key(
        val font: StateHolder3,
        val loaderKey: Any?
    ) {
        /**
         * Two keys are equal when both the font and the loader key are equal; hashCode uses the
         * same two parts to stay consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false
            return font == other.font && loaderKey == other.loaderKey
        }

        override fun hashCode(): Int {
            val result = font.hashCode() * 31
            return result + (loaderKey?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Key(font=$font, loaderKey=$loaderKey)"
        }
    }

    companion object {
        private const val BUFFER_SIZE = 16

        /**
         * Lets callers put a value into the cache without running a load.
         */
        @JvmStatic
        fun store(resultCache: ResultCache2, font: StateHolder3, loader: FontLoader, value: Any?) {
            val key = Key(font, loader.cacheKey())
            synchronized(resultCache.lock) {
                if (value == null) {
                    resultCache.nullResults.set(key, CachedResult(null))
                } else {
                    resultCache.cache.put(key, CachedResult(value))
                }
            }
        }
    }
}
