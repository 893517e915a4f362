package a_plugin

import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.functions.Function0

/**
 * Kind 0 reports whether [node] is attached; any other kind returns the bounds of the focused
 * node inside the focus target of [node], or null when nothing there has focus.
 */
class FocusSearchLambda(val kind: Int, val node: FocusNode) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> node.isAttached
            else -> {
                val target = node.focusTarget
                // A detached target, or one with no focus below it, yields null.
                if (target.node.isAttached) {
                    val state = (target as FocusTargetNode).focusState()
                    if (state.hasFocus()) {
                        // When the target itself has focus its own rect is used; otherwise the
                        // owner's active target gives its rect relative to the target's
                        // coordinates.
                        if (state.isFocused()) {
                            target.focusRect(null)
                        } else {
                            (RenderUtils.ownerOf(target).focusOwner as FocusOwnerImpl)
                                .activeFocusTarget()
                                ?.focusRect(RenderUtils.coordinatesOf(target))
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }
}
