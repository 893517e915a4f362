/*
 * Draws a line chart: a plotting area with an optional shaded value band, border, vertical slot
 * lines, horizontal tick lines, a connecting path, point markers and an optional dashed reference
 * line. Below it sits a row of x-axis labels, and to its right a column of y-axis tick labels.
 * LineChart measures the plotting area through onSizeChanged and stores its pixel size in state,
 * so both label rows line up with the pixels LineChartGraph draws into. Every vertical position
 * comes from calculateValueY, which puts minValue at the bottom edge and maxValue at the top.
 * Every horizontal position comes from dividing the width into one equal slot per x-axis label.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import kotlin.math.roundToInt
import a_plugin.AppTheme
import androidx.compose.material3.Text

/**
 * Lays the graph and the x-axis labels out in a weighted column and puts the y-axis labels beside
 * it. The number of x-axis labels sets the slot count, so each point's slotIndex should fall in 0
 * until xAxisLabels.size to land inside the chart.
 */
@Composable
fun LineChart(
    modifier: Modifier = Modifier,
    minValue: Float,
    maxValue: Float,
    points: List<LineChartPoint>,
    xAxisLabels: List<LineChartXAxisLabel>,
    yAxisTicks: List<LineChartAxisTick>,
    lineColor: Color,
    strokeWidth: Float,
    pointRadius: Float,
    pointColor: Color = lineColor,
    gridColor: Color = AppTheme.colors.border.subtle,
    showBorder: Boolean = true,
    showVerticalGrid: Boolean = true,
    zone: LineChartZone? = null,
    highlightValue: Float? = null,
    highlightValueColor: Color = AppTheme.colors.content.accent,
    highlightedSlots: Set<Int> = emptySet(),
    highlightColor: Color = AppTheme.colors.turquoiseGreen,
    selectedPoint: LineChartPoint? = null,
) {
    val density = LocalDensity.current
    // Both sizes start at 0 and are only filled after the graph's first layout. The label rows are
    // therefore first composed against a zero size and then recomposed once the real size arrives.
    var chartHeight by remember { mutableIntStateOf(0) }
    var chartWidth by remember { mutableIntStateOf(0) }

    Row(
        modifier = modifier.background(AppTheme.colors.background.primary),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            LineChartGraph(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .onSizeChanged {
                        chartHeight = it.height
                        chartWidth = it.width
                    },
                minValue = minValue,
                maxValue = maxValue,
                points = points,
                slotCount = xAxisLabels.size,
                yAxisTicks = yAxisTicks,
                lineColor = lineColor,
                strokeWidth = strokeWidth,
                pointRadius = pointRadius,
                pointColor = pointColor,
                gridColor = gridColor,
                showBorder = showBorder,
                showVerticalGrid = showVerticalGrid,
                zone = zone,
                highlightValue = highlightValue,
                highlightValueColor = highlightValueColor,
                highlightedSlots = highlightedSlots,
                highlightColor = highlightColor,
                selectedPoint = selectedPoint,
            )
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing_1s))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                if (xAxisLabels.isNotEmpty()) {
                    // Uses integer pixel division before converting to dp. For example, a 301 px
                    // wide chart with 3 labels gives each label 100 px, so each label spans
                    // exactly one slot and is centred under it.
                    val width = with(LocalDensity.current) { (chartWidth / xAxisLabels.size).toDp() }
                    xAxisLabels.forEach { label ->
                        Text(
                            text = label.text,
                            style = (
                                if (label.emphasized) {
                                    AppTheme.typography.sectionTitle
                                } else {
                                    AppTheme.typography.label
                                }
                            ).copy(textAlign = TextAlign.Center),
                            modifier = Modifier.width(width),
                            color = AppTheme.colors.text.chartLabel,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
        // One height is shared by every tick label, and it is overwritten by whichever label
        // reports its size. The centring below therefore assumes all tick labels are equally tall.
        var tickLabelHeight by remember { mutableIntStateOf(0) }
        // Takes the measured graph height so tick offsets are computed in the same pixel space as
        // the horizontal grid lines drawn in the graph.
        Box(
            modifier = Modifier
                .height(with(density) { chartHeight.toDp() })
                .padding(end = 5.dp),
        ) {
            yAxisTicks.forEach { tick ->
                val tickY = calculateValueY(tick.value, minValue, maxValue, chartHeight.toFloat())
                Text(
                    text = tick.label,
                    style = AppTheme.typography.label,
                    modifier = Modifier
                        .onSizeChanged { tickLabelHeight = it.height }
                        // Centers the label vertically on its tick line
                        .offset { IntOffset(0, (tickY - tickLabelHeight / 2f).roundToInt()) },
                    color = AppTheme.colors.text.chartLabel,
                )
            }
        }
    }
}

/**
 * Renders everything onto the Box background in a fixed order: zone, border, vertical lines,
 * horizontal lines, path, points and then the highlight line. Later layers paint over earlier
 * ones. clipToBounds cuts off anything mapped outside the range, such as values below minValue or
 * above maxValue.
 */
@Composable
private fun LineChartGraph(
    modifier: Modifier,
    minValue: Float,
    maxValue: Float,
    points: List<LineChartPoint>,
    slotCount: Int,
    yAxisTicks: List<LineChartAxisTick>,
    lineColor: Color,
    strokeWidth: Float,
    pointRadius: Float,
    pointColor: Color,
    gridColor: Color,
    showBorder: Boolean,
    showVerticalGrid: Boolean,
    zone: LineChartZone?,
    highlightValue: Float?,
    highlightValueColor: Color,
    highlightedSlots: Set<Int>,
    highlightColor: Color,
    selectedPoint: LineChartPoint?,
) {
    Box(
        modifier = modifier
            .clipToBounds()
            .drawWithCache {
                // All geometry is computed inside onDrawBehind from the current size, so nothing
                // is held between draws.
                onDrawBehind {
                    val lineWidthPx = 1.dp.toPx()
                    val chartHeight = size.height
                    val chartWidth = size.width

                    if (zone != null) {
                        // toValue gives the upper edge and fromValue the lower edge, so the
                        // rectangle has a positive height only when toValue is above fromValue.
                        // For example, a 40..70 band on 0..100 with a 300 px height gives y1 = 90,
                        // y2 = 180 and a band 90 px tall.
                        val y1 = calculateValueY(zone.toValue, minValue, maxValue, chartHeight)
                        val y2 = calculateValueY(zone.fromValue, minValue, maxValue, chartHeight)
                        drawRect(
                            color = zone.color,
                            topLeft = Offset(0f, y1),
                            size = Size(chartWidth, y2 - y1),
                        )
                    }

                    // Border around the chart
                    if (showBorder) {
                        drawRect(
                            color = gridColor,
                            style = Stroke(width = lineWidthPx),
                        )
                    }

                    if (showVerticalGrid && slotCount > 0) {
                        val slotWidth = chartWidth / slotCount
                        // Each line sits on the right edge of slot i, and highlightedSlots
                        // recolours that edge. For example, 3 slots in 300 px give lines at x =
                        // 100, 200 and 300, with the last one on the chart's right edge.
                        for (i in 0 until slotCount) {
                            val x = slotWidth * (i + 1)
                            val color = if (highlightedSlots.contains(i)) highlightColor else gridColor
                            drawLine(
                                color = color,
                                start = Offset(x, 0f),
                                end = Offset(x, chartHeight),
                                strokeWidth = lineWidthPx,
                            )
                        }
                    }

                    // Skip the outermost ticks when the border is drawn
                    val ticks =
                        if (showBorder) {
                            // With fewer than three ticks this leaves no horizontal grid lines at
                            // all.
                            yAxisTicks.drop(1).dropLast(1)
                        } else {
                            yAxisTicks
                        }
                    ticks.forEach { tick ->
                        val y = calculateValueY(tick.value, minValue, maxValue, chartHeight)
                        drawLine(
                            color = gridColor,
                            start = Offset(0f, y),
                            end = Offset(chartWidth, y),
                            strokeWidth = lineWidthPx,
                        )
                    }

                    // Falls back to 0 when there are no slots, which puts every point at x = 0.
                    val slotWidth = if (slotCount > 0) chartWidth / slotCount else 0f

                    val graphPoints = points.map {
                        calculateGraphPoint(it.slotIndex, slotWidth, it.value, minValue, maxValue, chartHeight)
                    }

                    val selectedPointGraph = selectedPoint?.let {
                        calculateGraphPoint(it.slotIndex, slotWidth, it.value, minValue, maxValue, chartHeight)
                    }

                    // The selected point, when present, is placed first in the list. The line
                    // therefore starts at it and then joins the points in their list order, not
                    // sorted by slot. It gets no marker circle, because only graphPoints are drawn
                    // as circles.
                    val path = generatePath(selectedPointGraph?.let { listOf(it) }.orEmpty() + graphPoints)

                    drawPath(
                        path = path,
                        color = lineColor,
                        style = Stroke(width = strokeWidth.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round),
                    )

                    // pointRadius is likewise read as dp.
                    val radius = pointRadius.dp.toPx()
                    graphPoints.forEach { point ->
                        drawCircle(color = pointColor, radius = radius, center = point)
                    }

                    // Drawn last so the dashed reference line stays visible above the path and
                    // markers. Each dash and each gap is 7.7 dp long.
                    if (highlightValue != null) {
                        val y = calculateValueY(highlightValue, minValue, maxValue, chartHeight)
                        drawLine(
                            color = highlightValueColor,
                            start = Offset(0f, y),
                            end = Offset(chartWidth, y),
                            strokeWidth = 2.dp.toPx(),
                            cap = StrokeCap.Round,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(7.7.dp.toPx(), 7.7.dp.toPx()), 0f),
                        )
                    }
                }
            },
    )
}

/**
 * Centres a point horizontally within its slot. For example, slotIndex 1 with a 100 px slot gives
 * x = 150.
 */
private fun calculateGraphPoint(
    slotIndex: Int,
    slotWidth: Float,
    value: Float,
    minValue: Float,
    maxValue: Float,
    chartHeight: Float,
): Offset {
    val y = calculateValueY(value, minValue, maxValue, chartHeight)
    val x = (slotIndex + 0.5f) * slotWidth
    return Offset(x, y)
}

/**
 * Linearly maps value from the range minValue..maxValue to the range chartHeight..0, flipping the
 * axis because screen y grows downward. For example, with a 0..100 range, a 300 px height and a
 * value of 60, the result is 300 - 0.6 * 300 = 120. Values outside the range map outside
 * 0..chartHeight.
 */
private fun calculateValueY(
    value: Float,
    minValue: Float,
    maxValue: Float,
    chartHeight: Float,
): Float = chartHeight - (value - minValue) / (maxValue - minValue) * chartHeight

/**
 * Joins the offsets in order with straight segments. An empty list yields an empty path, and a
 * single point yields only a move, so no segment is drawn.
 */
private fun generatePath(graphPoints: List<Offset>): Path {
    val path = Path()
    graphPoints.forEachIndexed { index, point ->
        if (index == 0) {
            path.moveTo(point.x, point.y)
        } else {
            path.lineTo(point.x, point.y)
        }
    }
    return path
}

/**
 * Shows the default styling with three points, one per slot, and the middle tick of 50 as the only
 * horizontal grid line because the border hides the outer ticks.
 */
@Composable
@PreviewLightDark
private fun LineChartPreview() {
    AppTheme {
        LineChart(
            minValue = 0f,
            maxValue = 100f,
            points = listOf(
                LineChartPoint(slotIndex = 0, value = 20f),
                LineChartPoint(slotIndex = 1, value = 60f),
                LineChartPoint(slotIndex = 2, value = 45f),
            ),
            xAxisLabels = listOf(
                LineChartXAxisLabel(text = "Mon", emphasized = false),
                LineChartXAxisLabel(text = "Tue", emphasized = false),
                LineChartXAxisLabel(text = "Wed", emphasized = true),
            ),
            yAxisTicks = listOf(
                LineChartAxisTick(value = 0f, label = "0"),
                LineChartAxisTick(value = 50f, label = "50"),
                LineChartAxisTick(value = 100f, label = "100"),
            ),
            lineColor = Color.Blue,
            strokeWidth = 2f,
            pointRadius = 3f,
        )
    }
}

/**
 * Shows a shaded 40..70 band, a dashed line at 60 and slot 1 marked as highlighted. Vertical lines
 * are turned off here, and highlightedSlots only recolours vertical lines, so the highlighted slot
 * does not appear in this preview.
 */
@Composable
@PreviewLightDark
private fun LineChartPreviewStyle2() {
    AppTheme {
        LineChart(
            minValue = 0f,
            maxValue = 100f,
            points = listOf(
                LineChartPoint(slotIndex = 0, value = 30f),
                LineChartPoint(slotIndex = 1, value = 55f),
                LineChartPoint(slotIndex = 2, value = 80f),
            ),
            xAxisLabels = listOf(
                LineChartXAxisLabel(text = "Mon", emphasized = false),
                LineChartXAxisLabel(text = "Tue", emphasized = true),
                LineChartXAxisLabel(text = "Wed", emphasized = false),
            ),
            yAxisTicks = listOf(
                LineChartAxisTick(value = 0f, label = "0"),
                LineChartAxisTick(value = 50f, label = "50"),
                LineChartAxisTick(value = 100f, label = "100"),
            ),
            lineColor = Color.Blue,
            strokeWidth = 2f,
            pointRadius = 3f,
            showVerticalGrid = false,
            zone = LineChartZone(fromValue = 40f, toValue = 70f, color = Color.Green.copy(alpha = 0.2f)),
            highlightValue = 60f,
            highlightedSlots = setOf(1),
        )
    }
}
