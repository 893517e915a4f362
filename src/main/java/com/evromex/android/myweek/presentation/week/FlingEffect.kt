package com.evromex.android.myweek.presentation.week

import a_plugin.WeekPagerState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the fling that follows a released drag.
 *
 * When the strip is pulled past the overshoot threshold it moves by a week; otherwise the
 * decay target computed by [DecayAnimationSpec.calculateTargetValue] is snapped to the nearest whole day.
 */
internal fun flingEffect(calendarState: WeekPagerState, scope: CoroutineScope, decay: DecayAnimationSpec<Float>, velocity: Float) {
    // Stored so that a new touch can cancel this fling through pendingScroll.
    calendarState.pendingScroll = scope.launch {
        val offset = calendarState.offset
        // Without a measured day width, the snap below would divide by zero.
        if (calendarState.itemWidth <= 0f) return@launch

        // The strip scrolls against the drag velocity.
        val direction = -velocity

        // Check if we are currently in an elastic overshoot zone
        val overshoot = when {
            offset.value < 0f -> offset.value // Below 0
            offset.value > calendarState.maxOffset() -> offset.value - calendarState.maxOffset() // Above max
            else -> 0f
        }
        // Overshoot of at least this much changes week; e.g. spacing 40 and ratio 0.5 need 20px.
        val threshold = calendarState.itemSpacing * calendarState.dampingRatio

        // Overshoot past the max offset moves forward a week, and overshoot below 0 moves back.
        if (overshoot >= threshold) {
            calendarState.animateToWeek(1)
        } else if (overshoot <= -threshold) {
            calendarState.animateToWeek(-1)
        } else {
            val nextValue = decay.calculateTargetValue(
                offset.value,
                direction
            )
            // Snaps to whole days; e.g. width 100 and a decay end of 348 give 300.
            val targetRaw = nextValue / calendarState.itemWidth
            val target = Math.round(targetRaw) * calendarState.itemWidth
            val targetOffset = calendarState.coerceOffset(target)
            // The bounds include the current offset, so a start already past either end is not
            // clamped.
            val min = minOf(0f, offset.value)
            val max = maxOf(calendarState.maxOffset(), offset.value)
            calendarState.runScrollTransaction {
                calendarState.animateOffset(targetOffset, direction, min, max)
            }
        }
    }
}
