/*
 * Keeps images in memory only through weak references, so the garbage collector can still reclaim
 * a cached image. Each key maps to a list of entries kept newest-first by timestamp. get returns
 * the first entry whose image is still live, and set inserts in timestamp order. Both calls count
 * toward a periodic sweep of cleared references, while remove and clear act at once.
 */
package a_plugin

import java.lang.ref.WeakReference

/**
 * Cache that holds images only through weak references, grouped by key and
 * ordered by descending timestamp.
 */
class WeakResultCache : ResultCache {

    private val cache: MutableMap<MemoryCacheKey, MutableList<CacheEntry>> = mutableMapOf()
    private var modifyCount = 0

    override fun get(key: MemoryCacheKey): ImageValue? {
        val entries = cache[key] ?: return null
        // Walks the entries newest to oldest and skips collected images. Returns null when every
        // reference is cleared.
        val result = entries.firstNotNullOfOrNull { entry -> entry.reference.get()?.let { image -> ImageValue(image, entry.extras) } }
        evictStaleEntries()
        return result
    }

    override fun set(key: MemoryCacheKey, image: Image3, extras: Map<String, Any?>, timestamp: Long) {
        val entries = cache.getOrPut(key) { mutableListOf() }
        val newEntry = CacheEntry(WeakReference(image), extras, timestamp)
        if (entries.isNotEmpty()) {
            for (i in entries.indices) {
                val entry = entries[i]
                // The new entry goes before the first entry whose timestamp is not greater than
                // its own, or replaces it if it holds the same image instance. For example, with
                // timestamps [30, 20, 10], setting 20 inserts at index 1.
                if (timestamp >= entry.timestamp) {
                    if (entry.reference.get() === image) {
                        entries[i] = newEntry
                        break
                    }
                    entries.add(i, newEntry)
                    break
                }
            }
            // CacheEntry keeps identity equality, so this is true only when no slot was found. The
            // entry is then the oldest and goes at the end.
            if (newEntry !in entries) {
                entries.add(newEntry)
            }
        } else {
            entries.add(newEntry)
        }
        evictStaleEntries()
    }

    override fun remove(key: MemoryCacheKey): Boolean {
        return cache.remove(key) != null
    }

    override fun clear() {
        modifyCount = 0
        cache.clear()
    }

    // Drops cleared references and empty keys, once every 10 calls
    private fun evictStaleEntries() {
        // The counter starts at 0, so the sweep runs on the 11th call after a reset.
        if (modifyCount++ >= 10) {
            modifyCount = 0

            val iterator = cache.values.iterator()
            while (iterator.hasNext()) {
                val entries = iterator.next()
                when (entries.size) {
                    0, 1 -> {
                        val entry = entries.firstOrNull()
                        if (entry?.reference?.get() == null) {
                            iterator.remove()
                        }
                    }
                    else -> {
                        // offset keeps index aligned after removeAt shifts later items left. For
                        // example, if the first of three entries is cleared, i=1 reads index 0.
                        var offset = 0
                        repeat(entries.size) { i ->
                            val index = i - offset
                            if (entries[index].reference.get() == null) {
                                entries.removeAt(index)
                                offset++
                            }
                        }
                        if (entries.isEmpty()) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    internal class CacheEntry(
        val reference: WeakReference<Image3>,
        val extras: Map<String, Any?>,
        val timestamp: Long
    )
}
