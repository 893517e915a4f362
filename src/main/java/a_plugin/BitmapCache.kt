/*
 * Keeps bitmaps per key as weak references with metadata and a priority, so the cache never keeps
 * a bitmap alive by itself. put keeps each key's list sorted by descending priority, and get
 * returns the first entry whose bitmap has not been collected. get, put and trimMemory are
 * synchronized and share accessCount. Every eleventh get or put, and some trimMemory levels, prune
 * collected entries and empty keys through removeEmptyEntries, which also resets the counter.
 */
package a_plugin

import android.graphics.Bitmap
import java.lang.ref.WeakReference

class BitmapCache : BitmapMemoryCache {
    class CacheEntry(
        val hash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val metadata: Map<String, Any>,
        val priority: Int
    )

    var accessCount: Int = 0
    val entries: LinkedHashMap<CacheKey, ArrayList<CacheEntry>> = LinkedHashMap()

    companion object

    @Synchronized
    override fun trimMemory(level: Int) {
        // Only levels of 10 and above prune, except exactly 20: level 5 and level 20 do nothing,
        // while level 15 prunes.
        if (level >= 10 && level != 20) {
            removeEmptyEntries()
        }
    }

    @Synchronized
    override fun get(key: CacheKey): BitmapResult? {
        // An unknown key returns null without counting as an access.
        val list = entries[key] ?: return null
        var result: BitmapResult? = null
        val size = list.size
        for (i in 0 until size) {
            val element = list[i]
            val bitmap = element.bitmapRef.get()
            val value = if (bitmap != null) BitmapResult(bitmap, element.metadata) else null
            if (value != null) {
                result = value
                break
            }
        }
        // The old value is compared before the increment, so old values 0 to 9 pass through and
        // the eleventh call prunes, and pruning sets the count back to 0.
        if (accessCount++ >= 10) {
            removeEmptyEntries()
        }
        return result
    }

    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, metadata: Map<String, Any>, priority: Int) {
        val list = entries.getOrPut(key) { ArrayList() }
        // The identity hash is a cheap first check before the reference comparison below.
        val identityHashCode = System.identityHashCode(bitmap)
        val newEntry = CacheEntry(identityHashCode, WeakReference(bitmap), metadata, priority)
        // Entries stay ordered by descending priority; an entry for the same bitmap is replaced.
        val size = list.size
        var index = 0
        while (true) {
            if (index >= size) {
                list.add(newEntry)
                break
            }
            val entry = list[index]
            // The scan skips higher priorities and stops at the first entry with equal or lower
            // priority: for priorities [5,3,1], a new 3 lands at index 1, before the old 3, unless
            // it is the same bitmap.
            if (priority < entry.priority) {
                index++
                continue
            }
            if (entry.hash == identityHashCode && entry.bitmapRef.get() === bitmap) {
                list[index] = newEntry
            } else {
                list.add(index, newEntry)
            }
            break
        }
        if (accessCount++ >= 10) {
            removeEmptyEntries()
        }
    }

    /** Drops entries whose bitmaps were collected and keys left without entries. */
    fun removeEmptyEntries() {
        accessCount = 0
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val entriesList = iterator.next()
            // A list of zero or one entries is dropped when it is empty or its single bitmap was
            // collected.
            if (entriesList.size <= 1) {
                val bitmap = entriesList.firstOrNull()?.bitmapRef?.get()
                if (bitmap == null) {
                    iterator.remove()
                }
                continue
            }
            val size = entriesList.size
            var removed = 0
            for (i in 0 until size) {
                // Each removal shifts later elements left: for size 3 with index 0 removed, i=1
                // reads index 0.
                val index = i - removed
                if (entriesList[index].bitmapRef.get() == null) {
                    entriesList.removeAt(index)
                    removed++
                }
            }
            if (entriesList.isEmpty()) {
                iterator.remove()
            }
        }
    }
}
