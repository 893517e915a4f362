/*
 * Picks a tween for moving a float value, based on the app events on either side of a transition,
 * then animates or snaps the Animatable2 to that value. A non-null target event decides the spec
 * on its own. Only when the target is null does the source event choose between the enter and exit
 * tweens. Events that match no case snap with no animation.
 */
package a_plugin

import androidx.compose.ui.graphics.Color

abstract class AnimationSpecs private constructor() {

    companion object {
        val standardSpec = TweenSpec(
            120,
            0,
            EasingCurve.instance
        )

        /**
         * Passed as the easing argument of the enter and exit tweens, while standardSpec uses
         * EasingCurve.instance.
         */
        private val easing = Color(0.4f, 0.0f, 0.6f, 1.0f)

        val enterSpec = TweenSpec(
            150,
            0,
            easing
        )

        val exitSpec = TweenSpec(
            120,
            0,
            easing
        )

        suspend fun animateTransition(
            animatable: Animatable2,
            f: Float,
            from: AppEvent?,
            to: AppEvent?
        ) {
            // Example: to = HoverEvent gives standardSpec. to = null with from = PageRequest gives
            // exitSpec. If both are null, the value snaps.
            val spec: TweenSpec? = if (to != null) {
                if (to is TimestampValue ||
                    to is HoverEvent ||
                    to is PageRequest ||
                    to is ItemAddedEvent
                ) {
                    standardSpec
                } else {
                    null
                }
            } else if (from != null) {
                if (from is TimestampValue ||
                    from is HoverEvent
                ) {
                    enterSpec
                } else if (from is PageRequest) {
                    exitSpec
                } else if (from is ItemAddedEvent) {
                    enterSpec
                } else {
                    null
                }
            } else null

            if (spec != null) {
                // The target value is wrapped as AlignmentCompanion(f) in both paths, so only the
                // timing differs between them.
                animatable.animateTo(AlignmentCompanion(f), spec)
            } else {
                animatable.snapTo(AlignmentCompanion(f))
            }
        }
    }
}
