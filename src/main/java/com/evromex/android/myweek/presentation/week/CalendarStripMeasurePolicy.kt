package com.evromex.android.myweek.presentation.week

import a_plugin.WeekPagerState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Custom [MeasurePolicy] for the calendar strip.
 *
 * The i-th child is measured with width `round(boundsOf.right) - round(boundsOf.left)` and
 * placed at `round(boundsOf.left) - round(offset.value)`.
 */
internal class CalendarStripMeasurePolicy(
    private val visibleDays: Int,
    private val calendarState: WeekPagerState,
    private val pullZoneWidth: Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val totalWidth = constraints.maxWidth.toFloat()
        // For example, 1080px over 7 visible days gives about 154.3px per day.
        val dayWidthPx = totalWidth / visibleDays

        // Publish geometry to the state.
        calendarState.viewportWidth = totalWidth
        // Written during measure, so the fling and snap code use the latest geometry.
        calendarState.itemWidth = dayWidthPx
        calendarState.itemSpacing = pullZoneWidth

        // Apply the initial offset once, as soon as a day width is known.
        if (!calendarState.isSettled && dayWidthPx > 0f) {
            // initialDayOffset counts days; e.g. 7 days at 100px gives 700px before coercion.
            calendarState.setOffset(calendarState.coerceOffset(calendarState.startOffset * dayWidthPx))
            calendarState.isSettled = true
        }

        val height = constraints.maxHeight

        // Bounds of every child in strip coordinates.
        val childBounds = List(measurables.size) { index -> childBounds(dayWidthPx, pullZoneWidth, index) }

        // Each child spans the distance between its rounded edges.
        val placeables = measurables.mapIndexed { index, measurable ->
            val (startPx, endPx) = childBounds[index]
            // Both edges are rounded, so neighbours always touch; 154.3px days come out 154 or 155
            // wide. A negative width becomes 0.
            val renderedWidth = (Math.round(endPx) - Math.round(startPx)).coerceAtLeast(0)
            measurable.measure(Constraints.fixed(renderedWidth, height))
        }

        // The layout always takes the full max width and height, whatever the children measure.
        return layout(constraints.maxWidth, height) {
            // The offset is read during placement.
            placeChildren(calendarState, placeables, childBounds, this)
        }
    }

    /**
     * Returns the (left, right) float bounds in the strip for the item at [index], with `w` the
     * day width and `pull` the pull zone width:
     * - previous week: `[index * w - (7w + pull), index * w - (7w + pull) + w]`
     * - index 7: pull zone `[-pull, 0]`
     * - current week: `[(index - first) * w, (index - first + 1) * w]`
     * - index 15: pull zone `[7w, 7w + pull]`
     * - next week: `[7w + pull + (index - first) * w, ... + w]`
     */
    private fun childBounds(
        dayWidthPx: Float,
        pullWidthPx: Float,
        index: Int,
    ): Pair<Float, Float> {
        val totalDayWidth = 7.0f * dayWidthPx
        // Children must come in this fixed order; index 7 and index 15 are the pull zones between
        // weeks.
        return when (index) {
            in StripIndices.previousWeek -> {
                // previous week
                val start = -(pullWidthPx + totalDayWidth) + index * dayWidthPx
                start to (start + dayWidthPx)
            }
            7 -> {
                // pull zone before the current week
                -pullWidthPx to 0f
            }
            in StripIndices.currentWeek -> {
                // current week
                val start = (index - StripIndices.currentWeek.first).toFloat() * dayWidthPx
                start to (start + dayWidthPx)
            }
            15 -> {
                // pull zone after the current week
                val start = totalDayWidth
                start to (start + pullWidthPx)
            }
            in StripIndices.nextWeek -> {
                // next week
                val start = (index - StripIndices.nextWeek.first).toFloat() * dayWidthPx + (totalDayWidth + pullWidthPx)
                start to (start + dayWidthPx)
            }
            else -> error("Unexpected child index $index — strip only has indices 0..22")
        }
    }

    /**
     * Places each child at its left bound shifted by the current scroll offset.
     */
    private fun placeChildren(
        calendarState: WeekPagerState,
        placeables: List<Placeable>,
        childBounds: List<Pair<Float, Float>>,
        scope: Placeable.PlacementScope,
    ) {
        // The offset is rounded once, so every child shifts by the same whole pixel and gaps stay
        // closed.
        val offsetInt = Math.round(calendarState.offset.value)
        placeables.forEachIndexed { index, placeable ->
            val (leftPx, _) = childBounds[index]
            with(scope) { placeable.place(Math.round(leftPx) - offsetInt, 0) }
        }
    }
}
