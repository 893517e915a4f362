package a_plugin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlin.math.max

class WeekPagerState(
    initialDate: LocalDate
) {
    val dampingRatio = 0.8f
    /**
     * Snapped to the Monday of the initial week, so a Wednesday the 10th becomes Monday the 8th.
     */
    val currentDate = androidx.compose.runtime.a.h(initialDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)))
    val offset = FloatParcelable(0f)
    val isAnimating = androidx.compose.runtime.a.h(false)
    /**
     * Days since Monday: 0 for Monday, 6 for Sunday.
     */
    val startOffset = initialDate.dayOfWeek.value - DayOfWeek.MONDAY.value

    var pendingScroll: ScrollTask? = null
    var isDragging = false

    var itemWidth = 0f
    var itemSpacing = 0f
    var viewportWidth = 0f

    fun getCurrentDate(): LocalDate = currentDate.value as LocalDate

    /**
     * Zero when all seven items fit in the viewport.
     */
    fun maxOffset(): Float = max(0f, itemWidth * 7 - viewportWidth)

    fun setOffset(value: Float) {
        offset.setFloatValue(value)
    }

    suspend fun animateToWeek(direction: Int) {
        val newDate = getCurrentDate().plusWeeks(direction.toLong())
        currentDate.value = newDate

        // The offset jumps by one full week plus spacing, so the visible content holds still while
        // the date changes. For example, width 40, spacing 8 and direction 1 subtract 288.
        val newScrollToAdd = (itemWidth * 7 + itemSpacing) * direction
        setOffset(offset.getFloatValue() - newScrollToAdd)

        val animateTo = if (direction > 0) 0f else maxOffset()
        runScrollTransaction {
            Animatable(
                initialValue = offset.getFloatValue(),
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
