/*
 * Shows a module's progress as a row with a "current/total" text label followed by a horizontal
 * bar. ModuleSlotComponent passes the same two counts to a private label composable and a private
 * bar composable, so both reflect the same values. The bar draws a muted rounded track with an
 * accent fill whose width is the fraction current / total, and a zero or negative current shows an
 * empty track. Tags from ModuleSlotComponentTestTags mark the label and the bar so UI tests can
 * find them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import a_plugin.dimenDp

import a_plugin.appTypography

import a_plugin.appColors

import a_plugin.AppTheme


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleSlotComponentTestTags.MODULE_SLOT_COMPONENT_PROGRESS_BAR_TAG
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleSlotComponentTestTags.MODULE_SLOT_COMPONENT_PROGRESS_TEXT_TAG

@Composable
fun ModuleSlotComponent(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label comes first and wraps its content, so the Row measures it before the bar and
        // the bar's fillMaxWidth takes only the width left over. The end padding keeps a gap
        // between the label and the bar.
        ModuleProgress(
            current = current,
            total = total,
            modifier = Modifier.padding(end = dimenDp(id = R.dimen.spacing_1s)),
        )
        ProgressBar(
            modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .testTag(MODULE_SLOT_COMPONENT_PROGRESS_BAR_TAG),
            current = current,
            total = total,
        )
    }
}

@Composable
private fun ModuleProgress(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {
    // For current = 3 and total = 5 the label reads "3/5". No clamping is done, so the numbers
    // show exactly as passed.
    Text(
        text = "${current}/$total",
        modifier =
            modifier
                .wrapContentWidth()
                .testTag(MODULE_SLOT_COMPONENT_PROGRESS_TEXT_TAG),
        color = appColors().content.secondary,
        style = appTypography().label,
        textAlign = appTypography().label.textAlign,
    )
}

@Composable
@FontScalePreviews
private fun ModuleSlotComponentPreview() =
    AppTheme {
        // Renders 3 of 5 under AppTheme for each preview that FontScalePreviews declares.
        ModuleSlotComponent(current = 3, total = 5)
    }

// Track with a filled portion proportional to current / total.
@Composable
private fun ProgressBar(
    modifier: Modifier = Modifier,
    current: Int,
    total: Int,
) {
    // clip comes before background, so the muted colour is cut to the rounded corners. padding
    // comes after background, so the accent fill sits inside the track, inset by spacing_0_5s on
    // every side.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(dimenDp(id = R.dimen.radius_2r)))
                .background(
                    color = appColors().surface.muted,
                    shape = RectangleShape,
                ).padding(
                    dimenDp(id = R.dimen.spacing_0_5s),
                ).fillMaxWidth(
                    1f,
                ),
        propagateMinConstraints = false,
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier =
                Modifier
                    .clip(
                        RoundedCornerShape(
                            dimenDp(
                                id = R.dimen.radius_2r,
                            ),
                        ),
                    ).background(
                        color = appColors().content.accent,
                        shape = RectangleShape,
                    ).fillMaxHeight(
                        1f,
                    ).fillMaxWidth(
                        
                            when {
                                // current is turned into a Float before dividing, because Int
                                // division would give 0 for any current below total. For current 3
                                // and total 5 the fill takes 0.6 of the track's inner width.
                                current <= 0 -> 0f
                                else -> current.toFloat() / total
                            },
                    ),
        )
    }
}
