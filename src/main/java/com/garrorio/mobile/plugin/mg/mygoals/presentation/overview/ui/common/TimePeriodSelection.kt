/*
 * Draws a full-width, rounded, bordered row with one equal-width tappable segment per TimePeriod
 * entry, in enum order. The caller owns the selection: the row only highlights the segment equal
 * to selectedPeriod and reports taps through onTimePeriodSelected, so the highlight moves only
 * when the caller passes a new value. Each segment's label is a string resource chosen per period.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.template.R as TemplateR
import a_plugin.AppTheme

/**
 * Segmented selection of the time period.
 *
 * @param selectedPeriod The currently selected time period to highlight
 * @param onTimePeriodSelected Callback invoked when a time period is selected
 */
@Composable
fun TimePeriodSelection(selectedPeriod: TimePeriod, onTimePeriodSelected: (TimePeriod) -> Unit) {
    // The same radius is reused for the outer segments' clips, so their highlight follows the
    // row's rounded border.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_1s))
    val selectedColor = AppTheme.colors.background.highlight
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(R.dimen.spacing_6s))
            .border(1.dp, AppTheme.colors.border.primary, shape)
            .background(AppTheme.colors.background.primary),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TimePeriod.entries.forEachIndexed { index, period ->
            val isSelected = period == selectedPeriod
            // With three entries, 3 / 2 = 1, so the second segment (SIX_MONTHS) is the middle one,
            // and its left and right border edges act as the dividers between segments.
            val isMiddle = index == TimePeriod.entries.size / 2

            // The middle segment draws its own border unless it is highlighted
            val middleBorder = if (isMiddle && !isSelected) {
                // RoundedCornerShape(0) gives square corners, so the divider edges meet the row's
                // top and bottom border in straight lines.
                Modifier.border(1.dp, AppTheme.colors.border.primary, RoundedCornerShape(0))
            } else {
                Modifier
            }

            // Outer segments follow the rounded corners of the row
            val cornerClip = when (index) {
                // With three entries, index 0 is the first segment and index 2 the last; any other
                // index gets no clip.
                0 -> Modifier.clip(
                    RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.spacing_1s),
                        bottomStart = dimensionResource(R.dimen.spacing_1s),
                    ),
                )
                2 -> Modifier.clip(
                    RoundedCornerShape(
                        topEnd = dimensionResource(R.dimen.spacing_1s),
                        bottomEnd = dimensionResource(R.dimen.spacing_1s),
                    ),
                )
                else -> Modifier
            }

            // weight(1f) gives each segment an equal share of the row width. The clip comes before
            // background, so the selected highlight is cut to the rounded corners instead of
            // painting square corners over the row border.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = dimensionResource(R.dimen.spacing_6s))
                    .then(middleBorder)
                    .then(cornerClip)
                    .background(if (isSelected) selectedColor else Color.Transparent)
                    .clickable { onTimePeriodSelected(period) },
                contentAlignment = Alignment.Center,
            ) {
                // The when is exhaustive over the enum, so a new TimePeriod entry will not compile
                // until it is given a label here.
                val text = when (period) {
                    TimePeriod.TWO_WEEKS -> stringResource(
                        id = TemplateR.string.tmde_mobile_mygoals_overview_weightjourney_segment_twoweeks,
                    )
                    TimePeriod.SIX_MONTHS -> stringResource(
                        id = TemplateR.string.tmde_mobile_mygoals_overview_weightjourney_segment_sixmonths,
                    )
                    TimePeriod.TWELVE_MONTHS -> stringResource(
                        id = TemplateR.string.tmde_mobile_mygoals_overview_weightjourney_segment_oneyear,
                    )
                }

                // maxLines = 1 keeps each label on a single line even at large font scales, and
                // the horizontal padding keeps text off the segment edges.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_1s)),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Previews the row with TWO_WEEKS selected and a no-op callback across the font-scale preview
 * configurations.
 */
@FontScalePreviews
@Composable
private fun TimePeriodSelectionPreview() {
    AppTheme {
        TimePeriodSelection(
            selectedPeriod = TimePeriod.TWO_WEEKS,
            onTimePeriodSelected = {},
        )
    }
}
