/*
 * Lock-free get-or-create. A fast path returns an already stored loader. Otherwise a loop builds
 * one and publishes it with compare-and-set, so racing callers converge on a single instance.
 */
package a_plugin

import android.content.Context

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the shared image loader, or a factory for it, and creates the loader only once.
 */
object ImageLoaderSingleton {
    /**
     * Null or a factory means the loader is not yet resolved. Once a loader is stored, every later
     * call takes the fast path.
     */
    @JvmField
    val imageLoaderRef = AtomicReference<Any?>(null)

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoaderInstance {
        val ref = imageLoaderRef
        val existing = ref.get() as? ImageLoaderInstance
        if (existing == null) {
            var created: ImageLoaderInstance? = null
            while (true) {
                val current = ref.get()
                val loader: ImageLoaderInstance?
                if (current is ImageLoaderInstance) {
                    loader = current
                } else {
                    // A loader built on an earlier pass is kept across retries, so losing a race
                    // does not build a second one.
                    if (created == null) {
                        // Sources are tried in order: the stored factory, then the application
                        // context if it is a factory, then the default factory.
                        created = (current as? ImageLoaderFactory)?.newImageLoader(context)
                        if (created == null) {
                            val appFactory = context.applicationContext as? ImageLoaderFactory
                            created = if (appFactory != null) {
                                appFactory.newImageLoader(context)
                            } else {
                                DefaultImageLoaderFactory.instance.newImageLoader(context)
                            }
                        }
                    }
                    loader = created
                }
                do {
                    // Publishes only if the reference still holds the value read. If another
                    // thread changed it, the outer loop rereads and adopts a loader that thread
                    // stored.
                    if (ref.compareAndSet(current, loader)) {
                        return loader as ImageLoaderInstance
                    }
                } while (ref.get() === current)
            }
        }
        return existing
    }
}
