/*
 * Holds the scroll state of a strip of days grouped by week. currentDate is a Monday, and offset
 * is the pixel scroll within that week's seven items. The layout must set itemWidth, itemSpacing
 * and viewportWidth, because maxOffset and visibleDate are derived from them. animateToWeek moves
 * by whole weeks, rebases offset and springs it to an edge, and isAnimating stays true for that
 * time.
 */
package a_plugin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlin.math.max
import kotlinx.coroutines.Job

class WeekPagerState(
    initialDate: LocalDate
) {
    val dampingRatio = 0.8f
    /**
     * previousOrSame keeps a Monday as it is; a Sunday maps back six days.
     */
    val currentDate = mutableStateOf(initialDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)))
    val offset = mutableFloatStateOf(0f)
    val isAnimating = mutableStateOf(false)
    /**
     * Gives the number of days from Monday to the initial date, from 0 to 6; a Wednesday gives 2.
     */
    val startOffset = initialDate.dayOfWeek.value - DayOfWeek.MONDAY.value

    var pendingScroll: Job? = null
    var isDragging = false

    var itemWidth = 0f
    var itemSpacing = 0f
    var viewportWidth = 0f
    /** Set once the strip's first measure has put the initial day at its start. */
    var isSettled = false

    /** The first day the strip shows: the days the offset has moved past the current week's Monday. */
    val visibleDate: LocalDate
        get() = if (itemWidth > 0f) getCurrentDate().plusDays(Math.floorDiv(offset.floatValue.toInt(), itemWidth.toInt().coerceAtLeast(1)).toLong()) else getCurrentDate()

    fun getCurrentDate(): LocalDate = currentDate.value as LocalDate

    /** Shows the week of [date]: the pager moves to that week's Monday. */
    fun selectDate(date: LocalDate) {
        currentDate.value = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    }

    /**
     * Gives the furthest scroll the week allows; itemWidth 50 with viewport 300 gives 350 - 300 =
     * 50, and a viewport wider than the seven items gives 0.
     */
    fun maxOffset(): Float = max(0f, itemWidth * 7 - viewportWidth)

    fun setOffset(value: Float) {
        offset.floatValue = value
    }

    suspend fun animateToWeek(direction: Int) {
        val newDate = getCurrentDate().plusWeeks(direction.toLong())
        currentDate.value = newDate

        // This is one week's width plus a gap, subtracted so the same days stay in view. With
        // offset 40, width 50 and spacing 10, moving forward gives 40 - 360 = -320 before the
        // spring brings it to 0.
        val newScrollToAdd = (itemWidth * 7 + itemSpacing) * direction
        setOffset(offset.floatValue - newScrollToAdd)

        // Moving forward ends at the new week's start, and moving backward ends at its end.
        val animateTo = if (direction > 0) 0f else maxOffset()
        runScrollTransaction {
            Animatable(
                initialValue = offset.floatValue,
                typeConverter = Float.Companion.VectorConverter,
                visibilityThreshold = 0.01f,
            )
                .animateTo(
                    targetValue = animateTo,
                    animationSpec = spring(
                        dampingRatio = dampingRatio,
                        stiffness = Spring.StiffnessLow
                    )
                ) {
                    setOffset(value)
                }
        }
    }

    fun coerceOffset(value: Float): Float = coerceOffset(this, value)

    /** Moves the offset to [target] with the fling's [velocity], held within [min] and [max]. */
    suspend fun animateOffset(target: Float, velocity: Float, min: Float, max: Float) {
        Animatable(offset.floatValue).apply { updateBounds(min, max) }
            .animateTo(target, spring(dampingRatio, Spring.StiffnessLow), initialVelocity = velocity) { setOffset(value) }
    }

    suspend fun runScrollTransaction(block: suspend () -> Unit) {
        isAnimating.value = true
        try {
            block()
        } finally {
            isAnimating.value = false
        }
    }

    companion object {
        @JvmStatic
        fun coerceOffset(state: WeekPagerState, value: Float): Float =
            value.coerceIn(0f, state.maxOffset())
    }
}
