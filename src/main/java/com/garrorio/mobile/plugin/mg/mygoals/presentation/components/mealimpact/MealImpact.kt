/*
 * Draws a meal impact score as a round-capped arc gauge, with a flag icon, a category rating and a
 * fixed label stacked over its centre. MealImpact reads the font scale once and uses it to size
 * the gauge box, the icon slot and the text padding. It passes the score to MealImpactGauge and
 * the MealImpactClass.fromImpact result to both the gauge colour and the rating text. The gauge
 * draws a muted full track first and the coloured fill over it. Previews render sample scores
 * through MealImpactPreview inside AppTheme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact

import androidx.compose.ui.res.stringResource

import a_plugin.dimenDp

import a_plugin.appTypography

import a_plugin.appColors

import a_plugin.AppTheme


import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.Gauge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.gauge.GaugeSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.template.R as TemplateR

@Composable
fun MealImpact(
    impact: Int,
    modifier: Modifier = Modifier,
) {
    val fontScale = LocalDensity.current.fontScale
    // True below 1.5x font scale; at 1.5 and above, every size below takes its larger branch.
    val hasReducedFont = fontScale < 1.5f
    val sweepAngle = 183.dp
    // Fixed at 136dp for smaller scales, otherwise it grows with the scale: fontScale 2.0 gives
    // 40*2 + 136 = 216dp, and reaching 1.5 jumps straight from 136 to 196dp.
    val mealImpactGaugeSize =
        if (hasReducedFont) {
            136.dp
        } else {
            (40.dp * fontScale + 136.dp)
        }
    val mealImpactCategory = MealImpactClass.fromImpact(impact)

    val iconWidth =
        if (hasReducedFont) {
            54.dp
        } else {
            66.dp
        }
    // Text padding sits further out than the icon padding: 54 + 24 = 78dp for smaller scales, 66 +
    // 72 = 138dp otherwise.
    val textPadding =
        iconWidth +
            if (hasReducedFont) {
                24.dp
            } else {
                72.dp
            }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The sweepAngle value becomes the Gauge's own size, while gaugeSize bounds the Box around
        // it.
        MealImpactGauge(
            impact = impact,
            mic = mealImpactCategory,
            size = sweepAngle,
            gaugeSize = mealImpactGaugeSize,
        )

        // Icon and text share this centred Box and are kept apart only by their different vertical
        // padding.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            MealImpactInfoIcon(
                hasReducedFont = hasReducedFont,
                bottomPadding = iconWidth,
            )
            MealImpactInfoText(
                text = mealImpactCategory.text,
                bottomPadding = textPadding,
            )
        }
    }
}

@FontScalePreviews
@Composable
private fun MealImpactFontScalePreview(
    @PreviewParameter(MealImpactPreviewProvider::class) data: MealImpactPreviewData,
) {
    MealImpactPreview(data.impact)
}

@Composable
private fun MealImpactGauge(
    modifier: Modifier = Modifier,
    impact: Int,
    mic: MealImpactClass,
    size: Dp,
    gaugeSize: Dp,
) {
    val startAngle = 155f
    // Both sections start at 155 degrees; the muted track ends at 385, a 230 degree span, and it
    // is listed first so the fill paints over it.
    val emptyGaugeSection =
        GaugeSection(
            startAngle,
            385f,
            appColors().surface.muted,
            StrokeCap.Round,
        )
    // The fill end treats the score as a percent of the 230 degree span: impact 50 gives
    // 50/100*230 + 155 = 270, 0 gives a zero-length arc, and 100 meets the track end at 385.
    val filledGaugeSection =
        GaugeSection(
            startAngle,
            impact / 100f * 230f + startAngle,
            mic.color,
            StrokeCap.Round,
        )
    Box(
        modifier =
            modifier.size(gaugeSize),
        contentAlignment = Alignment.Center,
    ) {
        Gauge(
            modifier = Modifier.testTag(MealImpactTestTags.MEAL_IMPACT_GAUGE_TAG),
            sections = listOf(emptyGaugeSection, filledGaugeSection),
            size = size,
            strokeWidth = 20.dp,
        )
    }
}

@Composable
private fun MealImpactInfoIcon(
    modifier: Modifier = Modifier,
    hasReducedFont: Boolean,
    bottomPadding: Dp,
) {
    // The icon is 24x24 for smaller font scales and 40x40 otherwise, taken from dimension
    // resources.
    val dimension =
        if (hasReducedFont) {
            DpSize(
                    dimenDp(R.dimen.size_24x24),
                    dimenDp(R.dimen.size_24x24),
                )
        } else {
            DpSize(
                    dimenDp(R.dimen.size_40x40),
                    dimenDp(R.dimen.size_40x40),
                )
        }
    // Padding comes before size, so it adds space above and below the icon instead of shrinking
    // it, and it pads the top as much as the bottom.
    val modifier: Modifier =
        modifier
            .padding(vertical = bottomPadding)
            .size(dimension)
    Icon(
        painter = painterResource(R.drawable.ic_flag),
        contentDescription = "Flag",
        modifier =
            modifier
                .testTag(MealImpactTestTags.MEAL_IMPACT_ICON_TAG),
        tint = appColors().content.secondary,
    )
}

@Composable
private fun MealImpactInfoText(
    modifier: Modifier = Modifier,
    text: String,
    bottomPadding: Dp,
) {
    // Vertical padding applies equally above and below, so the slot grows evenly around the two
    // centred lines.
    Column(
        modifier = modifier.padding(vertical = bottomPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.testTag(MealImpactTestTags.MEAL_IMPACT_RATING_TEXT_TAG),
            text = text,
            style = appTypography().headline,
            color = appColors().content.primary,
        )
        Text(
            modifier = Modifier.testTag(MealImpactTestTags.MEAL_IMPACT_TEXT_TAG),
            text = stringResource(TemplateR.string.tmde_mobile_mygoals_overview_section_mealimpact_label),
            style = appTypography().label,
            color = appColors().content.secondary,
        )
    }
}

@Composable
private fun MealImpactNoFontScalePreview(
    @PreviewParameter(MealImpactPreviewProvider::class) data: MealImpactPreviewData,
) {
    MealImpactPreview(data.impact)
}

/**
 * Both preview entry points call this, so each sample renders in AppTheme with the default
 * modifier.
 */
@Composable
private fun MealImpactPreview(impact: Int) {
    AppTheme {
        MealImpact(
            impact = impact,
        )
    }
}

/**
 * Bands are inclusive upper bounds checked in order: 1 or less, negatives included, is NONE, 2..25
 * POOR, 26..50 MODERATE, 51..75 GOOD, above 75 EXCELLENT; 25 is POOR, 26 MODERATE.
 */
fun Int.toMealImpactCategory(): MealImpactCategory =
    when {
        this <= 1 -> MealImpactCategory.NONE
        this <= 25 -> MealImpactCategory.POOR
        this <= 50 -> MealImpactCategory.MODERATE
        this <= 75 -> MealImpactCategory.GOOD
        else -> MealImpactCategory.EXCELLENT
    }
