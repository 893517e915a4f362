/*
 * Routes nested-scroll pre and post scroll and fling calls to the node found above parent, but
 * only while parent is attached; otherwise each call returns a zero offset or velocity. Post-fling
 * alone falls back to fallback when no attached node is found. getScope reads scopeProvider, which
 * by default returns the scope field at call time.
 */
package a_plugin

import androidx.compose.ui.input.nestedscroll.a

class NestedScrollDelegate {
    @JvmField
    var parent: a? = null
    @JvmField
    var fallback: a? = null
    @JvmField
    var scopeProvider: () -> NestedCoroutineScope? = { scope }
    @JvmField
    var scope: NestedCoroutineScope? = null

    // The node above the attached one, or null while nothing is attached.
    private val attachedParent: a?
        get() {
            val node = parent
            return if (node != null && node.isAttached) findParentNode(node) as a? else null
        }

    suspend fun onPostFlingSuspend(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        // attachedParent is recomputed on every read, so this check and the call below each look
        // up the node again.
        if (attachedParent == null) {
            return fallback?.onPostFling(consumed, available) ?: FlingVelocity(0L)
        }
        return attachedParent?.onPostFling(consumed, available) ?: FlingVelocity(0L)
    }

    fun onPostScroll(source: Int, consumed: ScrollOffset, available: ScrollOffset): ScrollOffset {
        return attachedParent?.onPostScroll(consumed, available, source) ?: ScrollOffset(0L)
    }

    suspend fun onPreFlingSuspend(available: FlingVelocity): FlingVelocity {
        return attachedParent?.onPreFling(available) ?: FlingVelocity(0L)
    }

    fun onPreScroll(source: Int, available: ScrollOffset): ScrollOffset {
        return attachedParent?.onPreScroll(available, source) ?: ScrollOffset(0L)
    }

    /**
     * Throws IllegalStateException when the provider yields null, e.g. with the default provider
     * before scope has been set.
     */
    fun getScope(): NestedCoroutineScope {
        return scopeProvider() ?: error(
            "in order to access nested coroutine scope you need to attach " +
            "dispatcher to the `Modifier.nestedScroll` first."
        )
    }
}
