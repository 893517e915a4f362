/*
 * Renders a regeneration index card with a title row, a heading (value, zone label and subline),
 * an optional period toggle, date range and line chart, and a meal logging hint. The three state
 * variants Active, Frozen and InsufficientData drive every branch: text colors, label, subline
 * wording and whether the chart appears. For the chart, x-axis slots are built from the selected
 * period and a remembered today. Entries are matched to slots by index, and a point at a negative
 * index is prepended from the latest entry before the first slot. No state is held here besides
 * remembered values; period changes and icon clicks go out through callbacks.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui

import a_plugin.appTypography

import a_plugin.appColors

import a_plugin.AppTheme
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.utilities.htmlStringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.utilities.pluralHtmlStringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.ChartDateSlot
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChart
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChartAxisTick
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChartPoint
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChartXAxisLabel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.LineChartZone
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.dayChartDateSlots
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart.monthChartDateSlots
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriodSelection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexChartInfo
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexEntry
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationZone
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.backgroundColor
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.contentColor
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.label
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import com.garrorio.mobile.plugin.template.R as TemplateR

/**
 * Fixed ticks for the 0 to 100 scale that Chart passes as minValue and maxValue; the labels are
 * literal strings and are not localized.
 */
private val REGENERATION_Y_AXIS_TICKS = listOf(
    LineChartAxisTick(value = 0f, label = "0"),
    LineChartAxisTick(value = 30f, label = "30"),
    LineChartAxisTick(value = 55f, label = "55"),
    LineChartAxisTick(value = 80f, label = "80"),
    LineChartAxisTick(value = 100f, label = "100"),
)

/**
 * RegenerationIndex card: a title row with an icon button, the heading with the
 * current value and zone, the time period selection and chart (hidden while the
 * data is insufficient) and the meal logging hint.
 */
@Composable
public fun RegenerationIndex(
    uiState: RegenerationIndexUiState,
    onTimePeriodSelected: (TimePeriod) -> Unit = {},
    onTrackMealsClick: () -> Unit = {},
) {
    // One shape serves both the background and the border, so the border follows the same rounded
    // corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
    // The zone may be null; the heading and the chart each fall back to defaults when it is.
    val zone = uiState.chartInfo.zone
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().surface.primary, shape)
            .itemBorder(
                padding = PaddingValues(0.dp),
                borderShape = shape,
                borderColor = appColors().border.primary,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.spacing_2s)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the remaining width, which pushes the icon button to
            // the end of the row.
            Text(
                text = stringResource(TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_title),
                style = appTypography().label,
                modifier = Modifier.weight(1f),
                color = appColors().content.primary,
            )
            // Clicking this info icon calls onTrackMealsClick, the same callback the card
            // receives.
            IconButton(
                onClick = onTrackMealsClick,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.spacing_0_25s))
                    .size(DpSize(48.dp, 48.dp)),
                colors = IconButtonDefaults.iconButtonColors(contentColor = appColors().content.primary),
            ) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                )
            }
        }
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s))
        )
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                .padding(bottom = dimensionResource(R.dimen.spacing_2s)),
        ) {
            // The heading renders for every state; only the chart below depends on the state type.
            RegenerationIndexHeading(state = uiState, zone = zone)
            val isInsufficientData = uiState is RegenerationIndexUiState.InsufficientData
            // Active and Frozen both show the chart; only InsufficientData hides it.
            if (!isInsufficientData) {
                RegenerationIndexChart(
                    state = uiState,
                    onTimePeriodSelected = onTimePeriodSelected,
                )
            }
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s))
            )
            // isCookedMealsCountZero is derived here from the hint's count, so the hint gets the
            // count and the flag from the same value.
            MealLoggingHint(
                state = uiState.mealLoggingHint,
                isFrozen = uiState is RegenerationIndexUiState.Frozen,
                isCookedMealsCountZero = uiState.mealLoggingHint.cookedMealsCount == 0,
            )
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s))
            )
        }
    }
}

@Composable
private fun RegenerationIndexHeading(
    state: RegenerationIndexUiState,
    zone: RegenerationZone?,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Frozen still shows the last known value; "--" appears when that value is null or the
        // data is insufficient.
        val currentValue = when (state) {
            is RegenerationIndexUiState.Active,
            is RegenerationIndexUiState.Frozen -> state.chartInfo.currentValue?.toString() ?: "--"

            is RegenerationIndexUiState.InsufficientData -> "--"
        }
        // Only Active uses the zone color; Frozen and InsufficientData are muted to tertiary even
        // when a zone exists.
        val colorZone = when (state) {
            is RegenerationIndexUiState.Active -> zone?.contentColor() ?: appColors().content.primary

            is RegenerationIndexUiState.InsufficientData,
            is RegenerationIndexUiState.Frozen -> appColors().content.tertiary
        }
        // InsufficientData uses a fixed baseline string whatever the zone; for the other states a
        // null zone yields a null label, shown as empty text.
        val label = when (state) {
            is RegenerationIndexUiState.Active,
            is RegenerationIndexUiState.Frozen -> zone?.label()

            is RegenerationIndexUiState.InsufficientData ->
                stringResource(TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_state_baseline)
        }
        // For Active, a null nextUpdateInDays means no subline at all. Zero days picks a separate
        // "today" string. Otherwise the plural resource gets days as both the quantity and the
        // format argument; days = 3 selects the form for 3 and inserts 3.
        val subline: AnnotatedString? = when (state) {
            is RegenerationIndexUiState.Active -> state.nextUpdateInDays?.let { days ->
                val text = if (days == 0) {
                    htmlStringResource(
                        TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_subline_today,
                    )
                } else {
                    pluralHtmlStringResource(
                        TemplateR.plurals.tmde_mobile_mygoals_overview_regenerationindex_subline_active,
                        days,
                        days,
                    )
                }
                // Only the Active subline is restyled; its bold spans take label typography in
                // primary color, standing out against the tertiary caption color. Frozen and
                // baseline sublines keep their HTML styling.
                text.restyleBoldSpans(
                    appTypography().label.toSpanStyle().copy(color = appColors().content.primary)
                )
            }

            is RegenerationIndexUiState.Frozen -> htmlStringResource(
                TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_subline_frozen,
                state.lastUpdateWeeks,
                state.mealLoggingHint.targetMealsCount,
            )

            is RegenerationIndexUiState.InsufficientData -> htmlStringResource(
                TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_subline_baseline,
                state.mealLoggingHint.targetMealsCount,
            )
        }
        // The headline style is kept but its font size is overridden to 48sp.
        Text(
            text = currentValue,
            style = appTypography().headline.copy(fontSize = 48.sp),
            color = colorZone,
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1s)))
        Column {
            // A null label becomes an empty string, so the column still lays out its first row.
            Text(
                text = label ?: "",
                style = appTypography().sectionTitle,
                color = colorZone,
            )
            if (subline != null) {
                Text(
                    text = subline,
                    color = appColors().content.tertiary,
                    style = appTypography().caption,
                )
            }
        }
    }
}

/**
 * Time period toggle, date range and line chart. Used by both Active and Frozen.
 */
@Composable
private fun RegenerationIndexChart(
    state: RegenerationIndexUiState,
    onTimePeriodSelected: (TimePeriod) -> Unit,
) {
    // The locale is read on every recomposition. today is remembered without keys, so it keeps its
    // first value while this composable stays in composition.
    val locale = Locale.getDefault()
    val today = remember { LocalDate.now() }
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))
    TimePeriodSelection(
        state.chartInfo.selectedTimePeriod,
        onTimePeriodSelected,
    )
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
    // The date range uses the same today that Chart receives, so the text and the slots agree.
    Text(
        text = formatDateRange(state.chartInfo.selectedTimePeriod, today, locale),
        style = appTypography().caption,
        color = appColors().content.primary,
    )
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
    Chart(
        info = state.chartInfo,
        today = today,
        locale = locale,
    )
}

@Composable
private fun Chart(
    modifier: Modifier = Modifier,
    info: RegenerationIndexChartInfo,
    today: LocalDate,
    locale: Locale,
) {
    // Only selectedTimePeriod is a key; locale and today are not, so the slots are rebuilt only
    // when the period changes.
    val xAxisDisplayTexts = remember(info.selectedTimePeriod) {
        getXAxisDisplayText(
            selectedTimePeriod = info.selectedTimePeriod,
            locale = locale,
            today = today,
        )
    }
    // Recomputed whenever the entries or the slot list change.
    val graphPoints = remember(info.displayEntries, xAxisDisplayTexts) {
        generateGraphPoints(info.displayEntries, xAxisDisplayTexts)
    }
    val zone = info.zone
    // Uses the same keys as graphPoints, so the cut point and the in-range points always come from
    // the same inputs.
    val leadingCutPoint = remember(info.displayEntries, xAxisDisplayTexts) {
        findLeadingCutPoint(
            entries = info.displayEntries,
            firstSlot = xAxisDisplayTexts.firstOrNull(),
        )
    }
    // Only the last x-axis label is emphasized. With a null zone, the band spans 0 to 0 in the
    // surface color.
    LineChart(
        modifier = modifier,
        minValue = 0f,
        maxValue = 100f,
        // The cut point sits left of the first slot, so the line enters the chart from the edge.
        points = listOfNotNull(leadingCutPoint) + graphPoints,
        xAxisLabels = xAxisDisplayTexts.mapIndexed { index, dateSlot ->
            LineChartXAxisLabel(
                text = dateSlot.localizedText,
                emphasized = index == xAxisDisplayTexts.lastIndex,
            )
        },
        yAxisTicks = REGENERATION_Y_AXIS_TICKS,
        gridColor = appColors().border.subtle,
        strokeWidth = 2f,
        pointRadius = (dimensionResource(R.dimen.spacing_0_75s) / 2).value,
        lineColor = if (graphPoints.size > 1) {
            // graphPoints excludes the leading cut point, so a single in-range point gets the
            // subtle color even when a cut point is drawn.
            appColors().content.primary
        } else {
            appColors().border.subtle
        },
        showVerticalGrid = false,
        zone = LineChartZone(
            zone?.drawFromValue?.toFloat() ?: 0f,
            zone?.drawToValue?.toFloat() ?: 0f,
            zone?.backgroundColor() ?: appColors().surface.primary,
        ),
    )
    // Bottom spacing below the chart, inside the caller's column.
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
}

/**
 * Returns the [TimePeriod]-appropriate x-axis slots: day slots for two weeks,
 * short month names for six months and narrow month names for twelve months.
 */
private fun getXAxisDisplayText(
    selectedTimePeriod: TimePeriod,
    locale: Locale,
    today: LocalDate,
): List<ChartDateSlot> = when (selectedTimePeriod) {
    TimePeriod.TWO_WEEKS -> {
        // Day slots are anchored at today; how many there are is decided by dayChartDateSlots.
        dayChartDateSlots(today, locale)
    }

    TimePeriod.SIX_MONTHS -> {
        // Six month slots use short standalone month names, the form meant for use without a day
        // number.
        monthChartDateSlots(YearMonth.from(today), locale, 6, TextStyle.SHORT_STANDALONE)
    }

    TimePeriod.TWELVE_MONTHS -> {
        // Twelve slots use narrow standalone names, keeping twelve labels compact on one axis.
        monthChartDateSlots(
            YearMonth.from(today),
            locale,
            12,
            TextStyle.NARROW_STANDALONE
        )
    }
}

/**
 * Line points in visual index space. Each slot maps to its data point if one
 * exists in the source list; otherwise the slot is skipped.
 */
private fun generateGraphPoints(
    data: List<RegenerationIndexEntry>,
    xAxisDisplayTexts: List<ChartDateSlot>,
): List<LineChartPoint> {
    // No data gives no points, so the line falls back to the subtle color.
    if (data.isEmpty()) return emptyList()
    // The slot index is kept as x, so missing slots leave gaps instead of shifting later points;
    // entries for slots 0 and 3 give points at 0 and 3.
    return xAxisDisplayTexts.mapIndexedNotNull { index, slot ->
        data.findEntryFor(slot)?.let { LineChartPoint(slotIndex = index, value = it.value.toFloat()) }
    }
}

/**
 * If several entries fall into one slot, firstOrNull takes the first in list order, not the
 * latest. For month slots this means one entry per month, chosen by position.
 */
private fun List<RegenerationIndexEntry>.findEntryFor(
    slot: ChartDateSlot,
): RegenerationIndexEntry? = when (slot) {
    is ChartDateSlot.Day -> {
        // Day slots match only on exact date equality.
        firstOrNull { it.date == slot.date }
    }

    is ChartDateSlot.Month -> {
        firstOrNull { YearMonth.from(it.date) == slot.yearMonth }
    }
}

/**
 * Picks the most recent entry strictly before the first slot and returns it as a
 * point at a negative index: the number of days (day slots) or months (month
 * slots) between that entry and the first slot. The y-value is the entry's own.
 */
private fun findLeadingCutPoint(
    entries: List<RegenerationIndexEntry>,
    firstSlot: ChartDateSlot?,
): LineChartPoint? {
    // An empty slot list means no cut point.
    if (firstSlot == null) return null
    val recentBefore = when (firstSlot) {
        is ChartDateSlot.Day -> {
            // Takes the latest entry strictly before the first slot's date. The gap is in days: an
            // entry three days before the first slot gives gap 3 and slotIndex -3.
            entries.filter { it.date.isBefore(firstSlot.date) }.maxByOrNull { it.date }
                ?.let { it to ChronoUnit.DAYS.between(it.date, firstSlot.date) }
        }

        is ChartDateSlot.Month -> {
            // Compares year-months, so entries inside the first slot's month never count; an entry
            // two months earlier gives slotIndex -2. For ties within a month, maxByOrNull keeps
            // the first one.
            entries
                .filter { YearMonth.from(it.date).isBefore(firstSlot.yearMonth) }
                .maxByOrNull { YearMonth.from(it.date) }
                ?.let {
                    it to ChronoUnit.MONTHS.between(
                        YearMonth.from(it.date),
                        firstSlot.yearMonth,
                    )
                }
        }
    } ?: return null
    // Reached only when an earlier entry exists; otherwise the elvis above has already returned
    // null.
    val (entry, gap) = recentBefore
    // The Long gap is narrowed with toInt and negated, so the point lies left of slot 0.
    return LineChartPoint(slotIndex = -gap.toInt(), value = entry.value.toFloat())
}

private fun formatDateRange(timePeriod: TimePeriod, today: LocalDate, locale: Locale): String {
    // Subtracting 13 days, 5 months or 11 months makes the range include today: 14 days, 6 months
    // or 12 months, the same counts the month slots use.
    val startDate = when (timePeriod) {
        TimePeriod.TWO_WEEKS -> today.minusDays(13)
        TimePeriod.SIX_MONTHS -> today.minusMonths(5)
        TimePeriod.TWELVE_MONTHS -> today.minusMonths(11)
    }

    // Twelve months shows year and full month; the other periods show month and day, so six months
    // also shows the day of the month.
    val pattern = if (timePeriod == TimePeriod.TWELVE_MONTHS) "yMMMM" else "MMMd"
    // The skeleton is turned into a locale-specific pattern, which is then used with a java.time
    // formatter.
    val bestPattern = DateFormat.getBestDateTimePattern(locale, pattern)
    val formatter = DateTimeFormatter.ofPattern(bestPattern, locale)
    // Both ends use the same formatter, joined by a spaced hyphen.
    return "${startDate.format(formatter)} - ${today.format(formatter)}"
}

/**
 * Replaces the style of every bold span with [spanStyle], keeping the other spans.
 */
private fun AnnotatedString.restyleBoldSpans(spanStyle: SpanStyle): AnnotatedString {
    // The builder starts from plain text, and only span styles are added back; paragraph styles
    // and annotations of the source are not carried over.
    val builder = AnnotatedString.Builder()
    builder.append(text)
    for (range in spanStyles) {
        // Bold is matched by equality with FontWeight.Bold, so other weights keep their style. A
        // matching span is replaced whole, so its other attributes give way to spanStyle.
        builder.addStyle(
            if (range.item.fontWeight == FontWeight.Bold) spanStyle else range.item,
            range.start,
            range.end,
        )
    }
    return builder.toAnnotatedString()
}

/**
 * Renders the card inside AppTheme with the default no-op callbacks for the given state.
 */
@FontScalePreviews
@Composable
private fun RegenerationIndexPreview(
    state: RegenerationIndexUiState,
) {
    AppTheme {
        RegenerationIndex(uiState = state)
    }
}
