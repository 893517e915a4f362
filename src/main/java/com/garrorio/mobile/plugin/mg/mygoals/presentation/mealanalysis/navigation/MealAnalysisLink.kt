/*
 * Shows a card that points the user to meal analysis and reports button taps through a callback.
 * It stacks a top-rounded cropped image, a title, a description and a full-width button. Its look
 * comes from AppTheme colors and typography plus dimension resources. The button's test tag comes
 * from MealAnalysisLinkTestTags, so UI tests and this layout share one string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_analysis
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.compose.ui.platform.testTag
import org.jetbrains.compose.resources.painterResource

/**
 * Keeps no state: a tap calls onMealAnalysisClick unchanged, and the caller's modifier goes only
 * on the outer Card, never on inner elements.
 */
@Composable
fun MealAnalysisLink(
    onMealAnalysisClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card corner radius uses the same radius_2r resource as the image clip below, so both top
    // edges line up, and the 1.dp elevation gives a faint shadow.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimenDp(R.dimen.radius_2r)),
        colors =
            CardDefaults.cardColors(
                containerColor = AppTheme.colors.background.primary,
                contentColor = AppTheme.colors.background.primary,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        // Paints the same primary background as the card container, so that colour fills the
        // content area too.
        Column(
            modifier = Modifier.background(AppTheme.colors.background.primary),
        ) {
            // The title string doubles as the image's content description, and Crop fills the
            // width by trimming the picture rather than shrinking it.
            Image(
                painter = painterResource(Res.drawable.meal_analysis),
                contentDescription =
                    stringResource(
                        TemplateR.string.tmde_mobile_mygoals_mealanalysis_title_analyzemeal,
                    ),
                // Only the top corners are rounded so the image follows the card's top edge.
                modifier =
                    Modifier.clip(
                        RoundedCornerShape(
                            topStart = dimenDp(R.dimen.radius_2r),
                            topEnd = dimenDp(R.dimen.radius_2r),
                        ),
                    ),
                contentScale = ContentScale.Crop,
            )
            // Only horizontal padding is set here; the Spacers below supply vertical gaps:
            // spacing_2s above the title and below the button, spacing_1s between title and
            // description, spacing_2s before the button.
            Column(
                modifier =
                    Modifier
                        .padding(
                            horizontal = dimenDp(R.dimen.spacing_2s),
                        ),
            ) {
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_overview_title),
                    style = AppTheme.typography.subtitle,
                )
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_1s)))
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_overview_description),
                    style = AppTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))
                // The test tag lets UI tests find this button, and fillMaxWidth stretches it to
                // the padded column width.
                FSBTextIconButton(
                    onClick = onMealAnalysisClick,
                    modifier = Modifier.fillMaxWidth().testTag(MealAnalysisLinkTestTags.MEAL_ANALYSIS_LINK_BUTTON_TAG),
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_mealanalysis_overview_button_trynow),
                )
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))
            }
        }
    }
}

/**
 * Renders the card inside AppTheme with a no-op click handler for the font-scale previews.
 */
@FontScalePreviews
@Composable
private fun MealAnalysisLinkPreview() {
    AppTheme {
        MealAnalysisLink(onMealAnalysisClick = {})
    }
}
