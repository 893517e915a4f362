/*
 * Builds the top bar for logging a meal on top of DemoTopBar. It passes a localized title, a close
 * icon as the navigation icon wired to onBackClicked, and an info IconButton as titleContent wired
 * to onInfoClicked. The button's content color and the icon's tint are both read from
 * AppTheme.colors.content.primary. The info icon carries a test tag, so UI tests can find it and
 * click it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import a_plugin.AppTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.template.R

/**
 * onInfoClicked defaults to a no-op, so a caller that leaves it out still gets an info button, but
 * tapping it does nothing.
 */
@Composable
internal fun MealAnalysisTopBar(
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit = {},
) {
    DemoTopBar(
        title = stringResource(R.string.tmde_mobile_mygoals_mealanalysis_title_logmeal),
        navigationIconRes = com.garrorio.evromex.R.drawable.ic_close,
        onNavigationClick = onBackClicked,
        titleContent = {
            IconButton(
                onClick = onInfoClicked,
                colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.primary),
            ) {
                // The test tag sits on the Icon itself, not on the IconButton, so tests target the
                // 24 dp icon node.
                Icon(
                    painter = painterResource(com.garrorio.evromex.R.drawable.ic_prisma_info),
                    contentDescription = null,
                    tint = AppTheme.colors.content.primary,
                    modifier = Modifier
                        .size(24.dp)
                        .testTag(MealAnalysisTopBarTestTags.INFO_ICON_LOG_MEAL_TAG),
                )
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun MealAnalysisTopBarPreview() {
    // Wrapped in AppTheme because the bar reads AppTheme.colors.
    AppTheme {
        MealAnalysisTopBar(onBackClicked = {}, onInfoClicked = {})
    }
}
