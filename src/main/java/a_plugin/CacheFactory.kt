/*
 * Builds one of two cache objects, chosen by kind. Kind 0 makes a new in-memory cache on every
 * call, layered over a tracking or an empty MemoryCacheManager, following the flags in
 * MemoryCacheSettings. Any other kind returns a single disk cache that is built once under a lock
 * and then stored in DiskCacheHolder.pendingCallback for reuse.
 */
package a_plugin

import android.app.ActivityManager
import android.content.pm.ApplicationInfo

internal class CacheFactory(
    private val source: ImageLoaderOptions,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val settings = MemoryCacheSettings(source.context)
                val disk = settings.createDisk()
                val memory = settings.createMemory(disk)
                CombinedMemoryCache(memory, disk)
            }
            else -> synchronized(DiskCacheHolder.UNUSED_FILTER) {
                DiskCacheHolder.pendingCallback ?: DiskCacheBuilder().apply {
                    // Throws IllegalStateException when the context has no cache directory, and
                    // nothing is stored, so a later call tries again.
                    val cacheDir = source.context.cacheDir ?: error("cacheDir == null")
                    cacheDir.mkdirs()
                    cacheDirectory = CachePath.fromFile(cacheDir.d())
                }.build().also {
                    DiskCacheHolder.pendingCallback = it
                }
            }
        }
    }

    private fun MemoryCacheSettings.createDisk(): MemoryCacheManager = when {
        diskCache -> TrackingMemoryCacheManager()
        else -> EmptyMemoryCacheManager()
    }

    private fun MemoryCacheSettings.createMemory(disk: MemoryCacheManager): StrongCache = when {
        // A computed size of 0 (percent not above 0.0) still gives an EmptyStrongCache that wraps
        // disk.
        memoryCache -> calculateMemoryCacheSize().let { size ->
            if (size > 0) SizedStrongCache(size, disk) else EmptyStrongCache(disk)
        }
        else -> EmptyStrongCache(disk)
    }

    // Share of the app's memory class (large heap if requested), in bytes.
    private fun MemoryCacheSettings.calculateMemoryCacheSize() = when {
        // Example: a percent of 0.25 with memory class 256 gives 0.25 * 256 * 1024 * 1024 =
        // 67108864 bytes. When the lookup fails, the default of 256 is used.
        memoryCachePercent > 0.0 -> {
            var memoryClass = 256
            try {
                val manager = context.getSystemService(ActivityManager::class.java)!!
                memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    manager.largeMemoryClass
                } else {
                    manager.memoryClass
                }
            } catch (e: Exception) {
                // keeps the default memory class
            }
            (memoryCachePercent * memoryClass * 1024 * 1024).toInt()
        }
        else -> 0
    }
}
