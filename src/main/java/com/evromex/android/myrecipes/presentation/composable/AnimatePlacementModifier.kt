/*
 * Makes a layout node glide to a new position in its parent instead of jumping there. onPlaced
 * stores each new position in targetOffset, and each change restarts the effect that drives the
 * Animatable toward it. The offset lambda then shifts the node by the gap between the animated
 * value and the real position.
 */
package com.evromex.android.myrecipes.presentation.composable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

@Composable
fun Modifier.animatePlacement(): Modifier {
    var targetOffset by remember { mutableStateOf(IntOffset.Zero) }
    var hasBeenPlaced by remember { mutableStateOf(false) }
    val animatable = remember { Animatable(IntOffset.Zero, IntOffset.VectorConverter) }

    // The first placement jumps to the target, later ones animate towards it
    LaunchedEffect(targetOffset) {
        when (hasBeenPlaced) {
            false -> {
                animatable.snapTo(targetOffset)
                hasBeenPlaced = true
            }

            true -> {
                if (animatable.value != targetOffset) {
                    // If a newer target arrives, the effect restarts and cancels this move, and
                    // the next animation starts from the current animated value.
                    animatable.animateTo(targetOffset, spring(stiffness = 400f))
                }
            }
        }
    }

    return this
        .onPlaced { coordinates ->
            targetOffset = coordinates.positionInParent().round()
        }
        .offset {
            // For example, when the node moves from y=0 to y=100, the offset starts at -100, so
            // the node is still drawn at 0. The offset then shrinks to zero as the value reaches
            // 100.
            when {
                // Until the first snap, the Animatable still holds zero, so no offset is applied
                // instead.
                hasBeenPlaced -> animatable.value - targetOffset
                else -> IntOffset.Zero
            }
        }
}
