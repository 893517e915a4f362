/*
 * Draws the header of the cooking-insights card: a colored pill with short chip text, followed by
 * a title. FlowRow lets the title wrap below the chip when the width runs out, and the same
 * spacing resource sets both the gap between the items and the padding inside the chip. Both texts
 * carry tags from CookingInsightsHeaderTestTags so UI tests can find them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights

import a_plugin.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsHeaderTestTags.COOKING_INSIGHTS_CHIP_TAG
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsHeaderTestTags.COOKING_INSIGHTS_TITLE_TAG
import androidx.compose.foundation.layout.FlowRow

/**
 * The opt-in covers the ExperimentalLayoutApi used by the FlowRow below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CookingInsightsHeader(chipText: String, color: Color, title: String) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_1s)),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        // The chip keeps at least 24dp of height, so short text still gives a full-height pill,
        // and it fills with the caller's color, such as the highlight background in the preview.
        Box(
            modifier = Modifier
                .heightIn(min = 24.dp)
                .background(
                    color = color,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_0_5r)),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Only horizontal padding is set because the Box centers the text vertically, and the
            // text color stays primary whatever chip color is passed.
            Text(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.spacing_1s))
                    .testTag(COOKING_INSIGHTS_CHIP_TAG),
                text = chipText,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.label,
            )
        }
        // No color is set here, so the title takes the default color from the subtitle style or
        // the theme.
        Text(
            modifier = Modifier
                .testTag(COOKING_INSIGHTS_TITLE_TAG),
            text = title,
            style = AppTheme.typography.subtitle,
        )
    }
}

@Preview
@Composable
private fun CookingInsightsHeaderPreview() {
    AppTheme {
        // Sample data renders a "100%" chip on the highlight background beside the title "Cooked
        // Meals".
        CookingInsightsHeader("100%", AppTheme.colors.background.highlight, "Cooked Meals")
    }
}
