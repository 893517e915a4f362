/*
 * Finds a view's content size in pixels and waits for a draw pass when the size is not yet known.
 * awaitSize returns at once when resolveSize succeeds. Otherwise it suspends, registers a pre-draw
 * listener on the view's ViewTreeObserver and removes it again if the coroutine is cancelled.
 * Implementations must also be ViewVisibility, since both methods cast this to it.
 */
package a_plugin

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver : ValueProvider2 {
    override suspend fun awaitSize(): ContentValue {
        resolveSize()?.let { return it }

        return suspendCancellableCoroutine { cont ->
            val viewTreeObserver = (this as ViewVisibility).view.viewTreeObserver
            val preDrawListener = PreDrawSizeListener(this, viewTreeObserver, cont, 1)

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            cont.invokeOnCancellation(PreDrawListenerRemover(this, viewTreeObserver, preDrawListener, 1))
        }
    }

    fun resolveSize(): ContentValue? {
        val viewVisibility = this as ViewVisibility
        val view: View = viewVisibility.view
        val visible = viewVisibility.visible
        // Padding counts only when visible is true. Height is resolved only after width succeeds,
        // and both must be known to produce a ContentValue.
        var width: Dimension? = resolveDimension(
            paramSize = view.layoutParams?.width ?: -1,
            declared = view.width,
            padding = if (visible) view.paddingLeft + view.paddingRight else 0,
        )

        if (width != null) {
            val height = resolveDimension(
                paramSize = view.layoutParams?.height ?: -1,
                declared = view.height,
                padding = if (visible) view.paddingTop + view.paddingBottom else 0,
            )

            if (height != null) {
                return ContentValue(width, height)
            }
        }

        return null
    }

    companion object {
        /**
         * A missing layout param is passed as -1, which equals MATCH_PARENT and falls through to
         * the measured size. Example: param 300 with padding 20 gives 280; MATCH_PARENT with
         * padding 20 gives -21, so a measured 0 before layout yields null and awaitSize waits.
         */
        fun resolveDimension(paramSize: Int, declared: Int, padding: Int): Dimension? {
            // WRAP_CONTENT yields UndefinedDimension without looking at the measured size.
            if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return UndefinedDimension
            }

            (paramSize - padding).takeIf {
                it > 0
            }?.let { max ->
                return Dimension.a(max)
            }

            (declared - padding).takeIf {
                it > 0
            }?.let { max ->
                return Dimension.a(max)
            }

            return null
        }
    }
}
