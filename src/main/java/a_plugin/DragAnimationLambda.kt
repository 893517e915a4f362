/*
 * Runs one of several suspend animation steps on a shared animated size node, chosen by
 * lambdaType. Type 0 animates toward a resolved size wrapped as a color value, but only while the
 * node has an animation spec. Type 1 animates the node's animatable between its collapsed and
 * expanded sizes. The remaining types collect the node's items. In types 0 and 1, an expanded node
 * takes a fast spec from the app config, and any other node takes the default spec.
 */
package a_plugin

import androidx.compose.material3.k2
import androidx.compose.material3.p0

class DragAnimationLambda(
    private val instance: AnimatedSizeNode2,
    private val lambdaType: Int,
) {
    suspend fun invokeSuspend() {
        when (lambdaType) {
            0 -> {
                val action = instance.animationSpec
                if (action != null) {
                    // With no size override, a default source is built from the active selection
                    // state and the toolbar controller state read from the node.
                    var sourceContainer = instance.sizeOverride
                    if (sourceContainer == null) {
                        sourceContainer = k2.d(
                            StateProvider.get<ActiveSelectionState>(instance, StateKeys.textSelectionKey),
                            StateProvider.get<SelectionToolbarControllerState>(instance, DefaultBorders.defaultShape))
                    }
                    // The resolved value depends on the expanded, enabled and animating flags
                    // together.
                    val colorValue = sourceContainer.resolveSize(instance.expanded, instance.enabled, instance.isAnimating)
                    val targetColor = Event4(colorValue)
                    val spec = if (instance.expanded) {
                        pickColor(StateProvider.get<AppConfig>(instance, p0.a), EffectMode.FastEffects)
                    } else {
                        defaultSpec()
                    }
                    action.runAnimation(targetColor, spec)
                }
            }
            1 -> {
                val animatable = instance.animatable
                // Collapsed size is chosen only when animating and expanded both hold; for
                // example, animating but not expanded targets expandedSize.
                val f = if (instance.isAnimating && instance.expanded) {
                    instance.collapsedSize
                } else {
                    instance.expandedSize
                }
                val targetValue = AlignmentCompanion(f)
                val spec = if (instance.expanded) {
                    pickColor(StateProvider.get<AppConfig>(instance, p0.a), EffectMode.FastSpatial)
                } else {
                    defaultSpec()
                }
                animatable.runAnimation(targetValue, spec)
            }
            2 -> {
                // Types 2 and above behave the same, each only collecting items.
                instance.collectItems()
            }
            else -> {
                instance.collectItems()
            }
        }
    }
}
