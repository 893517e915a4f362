/*
 * Runs one of two actions on a RevealManager, chosen by id. With id 0 it starts the initial reveal
 * animation at most once and returns manager.observer.value. With any other id it offers an event
 * to the active items and returns Unit.
 */
package a_plugin

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.launch

class ItemSelectionLambda(val manager: RevealManager, val id: Int) : () -> Any {
    override fun invoke(): Any {
        when (id) {
            0 -> {
                // The reveal must not have started yet, the controller must be enabled and the
                // observer must be running; otherwise the call only returns the observer value.
                if (!manager.initialRevealStarted && manager.controller.isEnabled.value && manager.observer.isRunning()) {
                    val activeItem = manager.pending
                        .firstOrNull { it.transition.value.manager.isActive.value }
                    if (activeItem != null) {
                        // A null config skips the animation, but initialRevealStarted is still
                        // set, so the reveal is not tried again.
                        activeItem.transition.value.config?.let {
                            val spring = SpringSpec(it.dampingRatio, it.stiffness, Offset.VisibilityThreshold)
                            manager.controller.scope.launch { manager.animateReveal(spring) }
                        }
                        manager.initialRevealStarted = true
                    }
                }
                return manager.observer.value
            }
            else -> {
                // stops at the first active item that handles the event
                for (item in manager.items) {
                    // Because of the &&, handle() runs only on active items.
                    if (item.transition.value.manager.isActive.value && item.handle()) {
                        break
                    }
                }
                return Unit
            }
        }
    }
}
