package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

import androidx.compose.ui.res.stringResource

import a_plugin.appTypography

import a_plugin.appColors

import a_plugin.AppTheme
import a_plugin.dimenDp

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.ChartDateSlot
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChart
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChartAxisTick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChartPoint
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChartXAxisLabel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.dayChartDateSlots
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.findSundayMondayBoundaryIndices
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.monthChartDateSlots
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriodSelection

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

@Composable
private fun WeightChart(
    modifier: Modifier = Modifier,
    state: WeightJourneyUiState,
) {
    val locale = Locale.getDefault()
    // Without chart info nothing is drawn. The add-weight row below is hidden in the same case.
    val chartInfo = state.chartInfo ?: return
    val timePeriod = state.selectedTimePeriod
    val displayEntries = state.displayEntries
    val xAxisDisplayText =
        remember(timePeriod, displayEntries) {
            getXAxisDisplayText(
                timePeriod = timePeriod,
                locale = locale,
                displayEntries = displayEntries,
            )
        }

    // Indices of the Sunday→Monday week boundaries among the day slots
    val sundayMondayIndices =
        remember(xAxisDisplayText) {
            // Only day slots can hold week boundaries. The month periods therefore get an empty
            // list here.
            findSundayMondayBoundaryIndices(
                xAxisDisplayText.filterIsInstance<ChartDateSlot.Day>().map { it.date },
            )
        }
    val yAxisValues: YAxisLines = getYAxisLines(chartInfo = chartInfo)
    val chartPoints =
        remember(displayEntries, xAxisDisplayText) {
            generateGraphPoints(
                data = displayEntries,
                xAxisDisplayTexts = xAxisDisplayText,
            )
        }
    val cutPoint =
        remember(state) {
            generateCutPoint(state)
        }
    LineChart(
        modifier = modifier,
        minValue = yAxisValues.bottomAxisValue,
        maxValue = yAxisValues.topAxisValue,
        // The cut point sits left of the first slot, so the line enters the chart from the edge.
        points = listOfNotNull(cutPoint) + chartPoints,
        xAxisLabels = xAxisDisplayText.map { LineChartXAxisLabel(it.localizedText) },
        yAxisTicks =
            yAxisValues.values.map {
                LineChartAxisTick(
                    value = it,
                    label = it.toInt().toString(),
                )
            },
        lineColor = appColors().content.primary,
        strokeWidth = dimenDp(R.dimen.spacing_0_25s).value,
        pointRadius = dimenDp(R.dimen.spacing_0_5s).value,
        highlightValue =
            chartInfo.goal,
        highlightedSlots = sundayMondayIndices,
    )
}

@FontScalePreviews
@Composable
private fun WeightChartPreview(state: WeightJourneyUiState) {
    AppTheme {
        WeightJourney(
            modifier = Modifier,
            state = state,
            onTimePeriodSelected = {},
            onAddWeightClick = {},
        )
    }
}

/**
 * Displays the weight journey card.
 *
 * The card shows:
 * - Horizontal time period selector tabs.
 * - A line chart of the weight entries with the goal, labelled by the selected time period.
 * - When chart data is available, the goal and trend information with an add weight button.
 *
 * @param modifier Modifier applied to the card.
 * @param state The state holding the entries, the selected time period and the chart info.
 * @param onTimePeriodSelected Callback triggered when another time period is selected.
 * @param onAddWeightClick Callback triggered when the add weight button is clicked.
 */
@Composable
fun WeightJourney(
    modifier: Modifier = Modifier,
    state: WeightJourneyUiState,
    onTimePeriodSelected: (TimePeriod) -> Unit,
    onAddWeightClick: () -> Unit,
) {
    val cardModifier =
        modifier
            .itemBorder(borderColor = appColors().border.primary, padding = PaddingValues(dimenDp(R.dimen.spacing_2s)))

    Column(
        modifier = cardModifier,
    ) {
        // Time Period Selection
        TimePeriodSelection(
            selectedPeriod = state.selectedTimePeriod,
            onTimePeriodSelected = onTimePeriodSelected,
        )
        Spacer(Modifier.height(dimenDp(R.dimen.spacing_3s)))
        WeightChart(
            state = state,
        )
        Spacer(Modifier.height(dimenDp(R.dimen.spacing_3s)))
        // The goal and trend row, with its button, exists only when chart info is present.
        state.chartInfo?.let {
            WeightJourneyAddWeightRow(
                goal = it.goal,
                trend = it.trend,
                onClick = onAddWeightClick,
            )
        }
    }
}

@Composable
private fun WeightJourneyAddWeightRow(
    goal: Float,
    trend: WeightChartInfo.Trend,
    onClick: () -> Unit,
) {
    FlowRow(
        modifier =
            Modifier
                .padding(top = dimenDp(R.dimen.spacing_2s))
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_2s)),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text =
                stringResource(
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_weightjourney_goal,
                    *arrayOf(goal.toInt()),
                ),
            style = appTypography().bodySmall,
            color = appColors().content.secondary,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text =
                    stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_weightjourney_trend,
                        *arrayOf(trend.trendValue),
                    ),
                style = appTypography().bodySmall,
                color = appColors().content.secondary,
            )
            Spacer(Modifier.width(2.dp))

            when (trend.trendType) {
                WeightChartInfo.Trend.TrendType.UP ->
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        modifier = Modifier.size(DpSize(16.dp, 16.dp)),
                        tint = appColors().content.negative,
                    )
                WeightChartInfo.Trend.TrendType.DOWN ->
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.size(DpSize(16.dp, 16.dp)),
                        tint = appColors().content.success,
                    )
                // A default trend shows only the text, with no arrow.
                WeightChartInfo.Trend.TrendType.DEFAULT -> {}
            }
        }
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(dimenDp(R.dimen.spacing_0_5s)),
            border = BorderStroke(1.dp, appColors().border.primary),
            contentPadding = PaddingValues(10.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_add),
                contentDescription = null,
            )
        }
    }
}

/**
 * Finds the [WeightEntry] matching [slot]: exact date for day slots,
 * the first entry that falls in this year+month for month slots.
 */
private fun findEntryFor(
    entries: List<WeightEntry>,
    slot: ChartDateSlot,
) = when (slot) {
    is ChartDateSlot.Day -> entries.firstOrNull { it.date == slot.date }
    is ChartDateSlot.Month -> entries.firstOrNull { YearMonth.from(it.date) == slot.yearMonth }
}

/**
 * Generates the Y-axis tick values for the weight chart.
 */
private fun getYAxisLines(chartInfo: WeightChartInfo): YAxisLines {
    // The goal joins the min/max so the goal line always falls inside the axis range, even when
    // every entry is above or below it.
    val yAxisMinValue = minOf(chartInfo.lowerValue.toFloat(), chartInfo.goal)
    val yAxisMaxValue = maxOf(chartInfo.upperValue.toFloat(), chartInfo.goal)

    // Floor to a multiple of five, one step lower when the minimum already is one
    var bottomValue = floor(yAxisMinValue / 5f) * 5f
    // A minimum that already sits on a multiple of five gets one extra step below it, so the
    // lowest point never lies on the bottom edge. For example, a minimum of 72.3 floors to 70,
    // while a minimum of 70 gives 65.
    if (yAxisMinValue.isDivisibleByFive()) bottomValue -= 5f

    // Ceil to a multiple of five, one step higher when the maximum already is one
    var topValue = ceil(yAxisMaxValue / 5f) * 5f
    // The top works the same way. A maximum of 83 ceils to 85, while a maximum of 85 gives 90.
    // With a bottom of 65 this yields the ticks 65, 70, 75, 80, 85 and 90.
    if (yAxisMaxValue.isDivisibleByFive()) topValue += 5f

    val lines =
        buildList {
            var current = bottomValue
            // Bottom and top are both multiples of five, so stepping by 5 reaches top exactly and
            // the loop includes it.
            while (current <= topValue) {
                add(current)
                current += 5f
            }
        }

    return YAxisLines(
        values = lines,
    )
}

/**
 * Converts [data] into [LineChartPoint]s aligned to x-axis positions.
 *
 * Each point is placed at the x-index of the label that matches its date.
 * Dates without a matching label are silently skipped.
 */
private fun generateGraphPoints(
    data: List<WeightEntry>,
    xAxisDisplayTexts: List<ChartDateSlot>,
): List<LineChartPoint> {
    // With no entries there is nothing to match, so the slot scan is skipped.
    if (data.isEmpty()) return emptyList()

    // The slot index becomes the x position, so slots without an entry leave gaps instead of
    // shifting later points left. A month slot takes only the first entry found in that month.
    return xAxisDisplayTexts
        .mapIndexedNotNull { index, slot ->
            findEntryFor(data, slot)?.let { entry -> LineChartPoint(index, entry.weight) }
        }
}

/**
 * Generates the cut point for the weight evolution chart at index -1,
 * holding the weight of the first displayed entry.
 *
 * Returns null when the chart info disables cutting or there are no entries.
 */
private fun generateCutPoint(state: WeightJourneyUiState): LineChartPoint? {
    val chartInfo = state.chartInfo
    // Null is returned only when chart info exists and disables cutting. Without chart info, the
    // first entry is still used.
    if (chartInfo != null && !chartInfo.shouldCutOne) return null
    // Just taking the first element
    val todayEntry = state.displayEntries.firstOrNull() ?: return null
    // Index -1 places this point one position before the first x-axis slot. The weight is taken
    // from the first list element, whatever its date.
    return LineChartPoint(-1, todayEntry.weight)
}

/**
 * Generates the ordered list of X-axis slots, each a [ChartDateSlot],
 * so [generateGraphPoints] can align data points precisely.
 *
 * - [TimePeriod.TWO_WEEKS]     → [ChartDateSlot.Day] slots up to the end date
 * - [TimePeriod.SIX_MONTHS]    → [ChartDateSlot.Month] with SHORT month names, 6 months
 * - [TimePeriod.TWELVE_MONTHS] → [ChartDateSlot.Month] with NARROW month names, 12 months
 */
private fun getXAxisDisplayText(
    timePeriod: TimePeriod,
    locale: Locale,
    displayEntries: List<WeightEntry>,
): List<ChartDateSlot> {
    // End at the last entry's date, or today when there are no entries
    val actualEndDate = displayEntries.lastOrNull()?.date ?: LocalDate.now()
    // The end date comes from the last list element, not from a search for the latest date.
    return when (timePeriod) {
        // Two weeks are counted back in days from the end date. The other periods count months
        // starting from the end date's month.
        TimePeriod.TWO_WEEKS -> dayChartDateSlots(lastDate = actualEndDate, locale = locale)
        TimePeriod.SIX_MONTHS -> monthChartDateSlots(lastMonth = YearMonth.from(actualEndDate), locale = locale, count = 6, style = TextStyle.SHORT_STANDALONE)
        TimePeriod.TWELVE_MONTHS -> monthChartDateSlots(lastMonth = YearMonth.from(actualEndDate), locale = locale, count = 12, style = TextStyle.NARROW_STANDALONE)
    }
}

/**
 * Returns true when [this] float value is divisible by 5.
 *
 * Uses a small epsilon tolerance (1e-4) so floating-point rounding errors
 * don't cause false negatives.
 */
private fun Float.isDivisibleByFive(): Boolean {
    val rem = this % 5f
    // Kotlin's % keeps the sign of the dividend, so abs is taken first. A value just under a
    // multiple, such as 9.99995, leaves a remainder near 5 rather than near 0, so both ends count.
    return abs(rem) < 1e-4f || abs(abs(rem) - 5f) < 1e-4f
}
