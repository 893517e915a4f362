package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.template.R
import plugin.CookidooButton
import plugin.CookidooButtonSize
import plugin.CookidooButtonType
import plugin.CookidooIcon
import plugin.DesignSystem
import plugin.cookidooButtonColors
import plugin.getStringRes

/**
 * Meal-logging top bar. The start button shows a close icon but calls onBackClicked. onInfoClicked
 * defaults to a no-op, so the info button is still shown and clickable when no handler is passed.
 */
@Composable
internal fun MealAnalysisTopBar(
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit = {},
) {
    DemoTopBar(
        title = getStringRes(R.string.tmde_mobile_mygoals_mealanalysis_title_logmeal),
        startButtonDrawableRes = com.garrorio.evromex.R.drawable.ic_close,
        onStartButtonClicked = onBackClicked,
        endButtonContent = {
            CookidooButton(
                onClick = onInfoClicked,
                colors = cookidooButtonColors(DesignSystem.colors.content.primary),
            ) {
                // Tests find the info action through the tag on this icon, not on the surrounding
                // button.
                CookidooIcon(
                    drawableRes = R.drawable.ic_prisma_info,
                    contentDescription = null,
                    tint = CookidooButtonType.TERNARY.getIconColor(isPrimaryColor = true),
                    modifier = Modifier
                        .size(CookidooButtonSize.L.getIconSize())
                        .testTag(MealAnalysisTopBarTestTags.INFO_ICON_LOG_MEAL_TAG),
                )
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun MealAnalysisTopBarPreview() {
    // Wrapped in DesignSystem.ProvideLocals because the bar reads DesignSystem.colors.
    DesignSystem.ProvideLocals {
        MealAnalysisTopBar(onBackClicked = {}, onInfoClicked = {})
    }
}
