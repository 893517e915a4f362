/*
 * Turns the press interactions of an InteractionSource into an animated color state for a
 * composable. One remembered Animatable holds the color, and a single LaunchedEffect collects
 * interactions and launches animations on the composition's coroutine scope. A press animates
 * quickly to the pressed color. Once every tracked press has ended by release or cancel, the color
 * fades slowly back to normal.
 */
package com.garrorio.mobile.core.uicomponents.components.buttons.extensions

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun InteractionSource.rememberColorBasedOnPressedState(
    normalColor: Color,
    pressedColor: Color,
    isPressEnabled: Boolean,
): State<Color> {
    val compositionCoroutineScope = rememberCoroutineScope()
    // Created once, with the first normalColor and its color space; the converter interpolates
    // colors within that space.
    val interactionColorAnimatable = remember {
        Animatable(
            normalColor,
            Color.VectorConverter(normalColor.colorSpace),
        )
    }
    // Lets the long-running collector read the latest isPressEnabled without restarting
    // collection.
    val isPressEnabledState = rememberUpdatedState(isPressEnabled)

    // Keyed on Unit, so collection starts once and lasts while the composable stays in
    // composition.
    LaunchedEffect(Unit) {
        var pressJob: Job? = null
        var releaseJob: Job? = null
        // Holds presses still in progress, so with two overlapping touches the color returns only
        // after both have ended.
        val pressInteractions = mutableListOf<PressInteraction.Press>()

        this@rememberColorBasedOnPressedState.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    // Presses made while disabled are not tracked, so their later release or
                    // cancel finds nothing to remove and just animates to normal.
                    if (!isPressEnabledState.value) return@collect

                    pressInteractions.add(interaction)

                    pressJob = compositionCoroutineScope.launch {
                        // Stops a running fade back so this press animation takes over.
                        releaseJob?.cancel()

                        interactionColorAnimatable.animateTo(
                            targetValue = pressedColor,
                            animationSpec = tween(
                                durationMillis = 20,
                                easing = LinearEasing,
                            ),
                        )
                    }
                }

                is PressInteraction.Cancel -> {
                    pressInteractions.remove(interaction.press)
                    if (pressInteractions.isNotEmpty()) return@collect
                    // Waits for the press animation to finish before fading, and suspends the
                    // collector meanwhile.
                    pressJob?.join()
                    releaseJob = compositionCoroutineScope.launch {
                        interactionColorAnimatable.animateTo(
                            targetValue = normalColor,
                            animationSpec = tween(
                                durationMillis = 300,
                                easing = LinearEasing,
                            ),
                        )
                    }
                }

                is PressInteraction.Release -> {
                    pressInteractions.remove(interaction.press)
                    if (pressInteractions.isNotEmpty()) return@collect
                    pressJob?.join()

                    // 300 ms fade back, much slower than the 20 ms press.
                    releaseJob = compositionCoroutineScope.launch {
                        interactionColorAnimatable.animateTo(
                            targetValue = normalColor,
                            animationSpec = tween(
                                durationMillis = 300,
                                easing = LinearEasing,
                            ),
                        )
                    }
                }
            }
        }
    }

    // Read-only view of the Animatable, updated each animation frame.
    return interactionColorAnimatable.asState()
}
