/*
 * Renders a cooked-meals summary: a header with a percentage chip, a sentence joining two plural
 * strings for the cooked and total counts, and a wrapping row of per-day tiles. CookedMealsSection
 * builds the sentence and passes the day list to CookedMealsWeekItem. That row caps each day's
 * count text at 99 and hands it to CookedMealsDayItem. Each tile picks its background from isToday
 * and draws CookedWeeklyIcon with a count badge for cooked days, or a plain no-meals icon
 * otherwise. Tags from CookedMealsSectionTestTags mark the description, the day icons and the day
 * labels for tests.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.platform.testTag
import a_plugin.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_meal_analyser
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_no_cooked_meals
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.utilities.pluralHtmlStringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsHeader
import com.garrorio.mobile.plugin.template.R as TemplateR
import org.jetbrains.compose.resources.painterResource

@Composable
internal fun CookedMealsSection(
    cookedMealsProgressPercentage: String,
    cookedCount: Int,
    totalCount: Int,
    uiDayOfWeeks: List<UiDayOfWeek>,
    modifier: Modifier = Modifier,
) {
    // Both sentence parts are AnnotatedString values, so any styling they carry is kept when they
    // are appended into one string below.
    val cookedMealsCountMessage: AnnotatedString = pluralHtmlStringResource(
        TemplateR.plurals.tmde_mobile_mygoals_dashboard_section_cookedmeals_message_part1,
        cookedCount,
        cookedCount,
    )
    val totalCountMessage: AnnotatedString = pluralHtmlStringResource(
        TemplateR.plurals.tmde_mobile_mygoals_dashboard_section_cookedmeals_message_part2,
        totalCount,
        totalCount,
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        horizontalAlignment = Alignment.Start,
    ) {
        CookingInsightsHeader(
            chipText = cookedMealsProgressPercentage,
            color = MaterialTheme.colorScheme.primary,
            title = stringResource(TemplateR.string.tmde_mobile_mygoals_dashboard_section_cookedmeals_title),
        )
        // The two parts are joined by a single space. For example, cookedCount 3 and totalCount 7
        // give the part-one text for 3, a space, then the part-two text for 7, all in one Text.
        Text(
            text = buildAnnotatedString {
                append(cookedMealsCountMessage)
                append(" ")
                append(totalCountMessage)
            },
            modifier = Modifier
                .testTag(CookedMealsSectionTestTags.COOKED_MEALS_DESCRIPTION_TAG),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
        // An empty uiDayOfWeeks, as in the preview, yields a row with no tiles that still takes
        // its vertical padding.
        CookedMealsWeekItem(
            uiDayOfWeeks = uiDayOfWeeks,
        )
    }
}

@FontScalePreviews
@Composable
private fun CookedMealsSectionPreview() {
    // AppTheme is needed so the MaterialTheme colours and typography used by the section resolve
    // in the preview.
    AppTheme {
        CookedMealsSection(
            cookedMealsProgressPercentage = "50%",
            cookedCount = 3,
            totalCount = 7,
            uiDayOfWeeks = emptyList(),
        )
    }
}

@Composable
private fun CookedMealsWeekItem(
    uiDayOfWeeks: List<UiDayOfWeek>,
) {
    // FlowRow moves tiles onto a new line when the fixed-width tiles no longer fit, keeping them
    // start-aligned.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.spacing_1s)),
        horizontalArrangement = Arrangement.Start,
    ) {
        uiDayOfWeeks.forEach { day ->
            CookedMealsDayItem(
                isCooked = day.isCooked,
                isToday = day.isToday,
                label = day.label,
                countText = if (day.cookedCount > 99) {
                    stringResource(TemplateR.string.tmde_mobile_mygoals_dashboard_section_cookedmeals_maxbadge)
                } else {
                    day.cookedCount.toString()
                },
            )
        }
    }
}

@Composable
private fun CookedMealsDayItem(
    isCooked: Boolean,
    isToday: Boolean,
    label: String,
    modifier: Modifier = Modifier,
    countText: String? = null,
) {
    // Today's tile uses primaryContainer, so it stands out against the surface-coloured tiles of
    // the other days.
    val background = if (isToday) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
    // The fixed 40 by 68 dp size keeps every tile the same size, whatever its label or badge.
    Column(
        modifier = modifier
            .size(
                width = 40.dp,
                height = 68.dp,
            )
            .background(
                color = background,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_0_5r)),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both branches use the same icon test tag, so a tile's icon can be found whether or not
        // the day was cooked.
        if (isCooked) {
            CookedWeeklyIcon(
                text = countText,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing_1s))
                    .testTag(CookedMealsSectionTestTags.COOKED_WEEKLY_ICON_TAG),
            )
        } else {
            Icon(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing_1s))
                    .testTag(CookedMealsSectionTestTags.COOKED_WEEKLY_ICON_TAG),
                painter = painterResource(Res.drawable.ic_no_cooked_meals),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))
        Text(
            modifier = Modifier
                .testTag(CookedMealsSectionTestTags.COOKED_WEEKLY_TEXT_TAG),
            text = label,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun CookedWeeklyIcon(
    text: String?,
    modifier: Modifier,
) {
    // 13 dp is turned into sp through the current density, so the badge text keeps the same
    // physical size whatever font scale the user sets.
    val fontSize = LocalDensity.current.run { 13.dp.toSp() }
    BadgedBox(
        modifier = modifier,
        badge = {
            text?.run {
                // The badge is lifted by spacing_0_5s and drawn in the error colour with
                // surface-coloured content.
                Badge(
                    modifier = Modifier.offset(y = -dimensionResource(R.dimen.spacing_0_5s)),
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.surface,
                ) {
                    // this@run is the non-null text that run received.
                    Text(
                        text = this@run,
                        style = TextStyle(fontSize = fontSize),
                        color = MaterialTheme.colorScheme.surface,
                    )
                }
            }
        },
    ) {
        Icon(
            painter = painterResource(Res.drawable.ic_meal_analyser),
            contentDescription = null,
        )
    }
}
