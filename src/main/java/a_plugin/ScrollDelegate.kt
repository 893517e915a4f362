/*
 * The default scrollBy casts itself to DefaultScrollDelegate and scrolls with the default
 * callback.
 */
package a_plugin

interface ScrollDelegate : ScrollHandler {

    override suspend fun scrollBy(target: ScrollTarget, value: Float): Float {
        return (this as DefaultScrollDelegate).scrollWithCallback(target, value, ScrollCallbacks.DEFAULT_CALLBACK)
    }
}
