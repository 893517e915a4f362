/*
 * Runs cache initialization on a separately named thread while holding the cache's monitor. The
 * condition variable is opened inside that lock, before initialization starts. A thread released
 * by it that then synchronizes on the same cache therefore waits until initializeCache has
 * returned.
 */
package a_plugin;

import android.os.ConditionVariable;

public final class SimpleCacheInitThread extends Thread {
    public final MediaCache cache;
    public final ConditionVariable initialized;

    public SimpleCacheInitThread(MediaCache cache, ConditionVariable initialized) {
        super("ExoPlayer:SimpleCacheInit");
        this.cache = cache;
        this.initialized = initialized;
    }

    @Override
    public final void run() {
        synchronized (cache) {
            initialized.open();
            MediaCache.initializeCache(cache);
        }
    }
}
