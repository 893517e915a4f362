/*
 * A callable that undoes two registrations on one AbstractComposeView when invoked: it removes the
 * attach-state listener, then drops the pooling container listener from the view's listener
 * holder.
 */
package a_plugin

import androidx.compose.ui.platform.AbstractComposeView

/**
 * Detach listener from the AbstractComposeView.
 */
internal class ComposeViewDetacher(
    val view: AbstractComposeView,
    val attachListener: ViewAttachListener2,
    val recomposerListener: PoolingContainerListener
) : () -> Unit {
    override fun invoke() {
        view.removeOnAttachStateChangeListener(attachListener)
        view.poolingContainerListenerHolder().listeners.remove(recomposerListener)
    }
}
