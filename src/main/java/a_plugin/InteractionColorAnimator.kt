/*
 * Drives one Animatable2 alpha value toward a target chosen by the type of AppEvent: focusedAlpha,
 * hoveredAlpha, pressedAlpha, or defaultAlpha for any other event. animateTo records the event as
 * pendingState and animates only when the current value is not already the target. updateToCurrent
 * later snaps to the target of that pending event.
 */
package a_plugin

class InteractionColorAnimator(
    var defaultAlpha: Float,
    var focusedAlpha: Float,
    var hoveredAlpha: Float,
    var pressedAlpha: Float,
) {
    private val animatable = Animatable2(
        AlignmentCompanion(defaultAlpha),
        AnimationDefaults.c
    )

    /**
     * The event from the previous transition, passed with the new one to
     * AnimationSpecs.animateTransition.
     */
    private var lastState: AppEvent? = null
    private var pendingState: AppEvent? = null

    suspend fun animateTo(state: AppEvent) {
        pendingState = state
        val target = when (state) {
            is TimestampValue -> focusedAlpha
            is PageRequest -> hoveredAlpha
            is ItemAddedEvent -> pressedAlpha
            else -> defaultAlpha
        }

        try {
            if (!AlignmentCompanion.b(
                    animatable.valueState.value.c,
                    target
                )
            ) {
                AnimationSpecs.animateTransition(animatable, target, lastState, state)
            }
        } finally {
            // Set in finally, so a cancelled or failing animation still records this event as
            // lastState.
            lastState = state
        }
    }

    /**
     * Because the alpha fields are vars, changing one and calling this applies it at once. With a
     * null pendingState (no animateTo yet), the else branch picks defaultAlpha.
     */
    suspend fun updateToCurrent() {
        val state = pendingState
        val target = when (state) {
            is TimestampValue -> focusedAlpha
            is PageRequest -> hoveredAlpha
            is ItemAddedEvent -> pressedAlpha
            else -> defaultAlpha
        }

        // Returning early leaves lastState unchanged.
        if (AlignmentCompanion.b(
                animatable.valueState.value.c,
                target
            )
        ) return

        try {
            animatable.snapTo(AlignmentCompanion(target))
        } finally {
            lastState = pendingState
        }
    }
}
