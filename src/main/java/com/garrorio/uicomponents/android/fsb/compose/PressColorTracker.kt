/*
 * Tints a color Animatable while a component is pressed and fades it back afterwards, driven by a
 * stream of press interactions. Invoking it collects the interaction source, tracking active
 * presses along with the latest press and release animations. Those animations are launched in the
 * composition scope, not the receiver scope, so they run apart from the collecting coroutine and
 * share only the Animatable.
 */
package com.garrorio.uicomponents.android.fsb.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Animates the interaction color towards the pressed color while any press is active
 * and back to the normal color once all presses are released or cancelled.
 */
private class PressColorTracker(
    private val interactionSource: InteractionSource,
    private val compositionCoroutineScope: CoroutineScope,
    private val currentIsPressEnabled: State<Boolean>,
    private val interactionColorAnimatable: Animatable<Color, AnimationVector4D>,
    private val pressedColor: Color,
    private val normalColor: Color,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Presses still held down; tracking several lets overlapping touches keep the pressed
        // color until the last one ends.
        val pressInteractions = mutableListOf<PressInteraction>()
        /**
         * Animation towards the pressed color; awaited before animating back to the normal color.
         */
        var pressJob: Job? = null

        /**
         * Animation back to the normal color; cancelled when a new press starts.
         */
        var releaseJob: Job? = null
        interactionSource.interactions.collect {
            when (it) {
                is PressInteraction.Press -> if (currentIsPressEnabled.value) {
                    // Reached only when press handling is enabled at the moment of the press; a
                    // disabled press is neither tracked nor animated.
                    pressInteractions.add(it)
                    pressJob = compositionCoroutineScope.launch {
                        // Cancelling a pending fade-out keeps it from pulling the color back to
                        // normal during the 20 ms press tint.
                        releaseJob?.cancel()
                        interactionColorAnimatable.animateTo(
                            pressedColor,
                            tween(
                                durationMillis = 20,
                                easing = FastOutSlowInEasing
                            )
                        )
                    }
                }
                is PressInteraction.Release -> {
                    // For example, with presses A and B down, releasing A leaves B in the list, so
                    // the color stays pressed until B is released.
                    pressInteractions.remove(it.press)
                    if (pressInteractions.isEmpty()) {
                        // Waiting here lets a quick tap reach the pressed color before fading; it
                        // also pauses collection, so later interactions wait for it.
                        pressJob?.join()
                        releaseJob = compositionCoroutineScope.launch {
                            interactionColorAnimatable.animateTo(
                                normalColor,
                                tween(
                                    durationMillis = 300,
                                    easing = FastOutSlowInEasing
                                )
                            )
                        }
                    }
                }
                is PressInteraction.Cancel -> {
                    // A cancelled press is handled like a release: it is removed, and the same 300
                    // ms fade starts once no presses remain.
                    pressInteractions.remove(it.press)
                    if (pressInteractions.isEmpty()) {
                        pressJob?.join()
                        releaseJob = compositionCoroutineScope.launch {
                            interactionColorAnimatable.animateTo(
                                normalColor,
                                tween(
                                    durationMillis = 300,
                                    easing = FastOutSlowInEasing
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
