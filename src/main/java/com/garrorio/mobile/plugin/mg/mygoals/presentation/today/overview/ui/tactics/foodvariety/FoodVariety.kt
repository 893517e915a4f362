/*
 * Renders the food-variety card on the today overview from a UseCaseFoodVariety. FoodVariety picks
 * between an empty-state text and a filled state. The filled state shows a done/total summary
 * (CoveredFoodVarieties) when there is more than one category, and an animated, collapsible list
 * of category rows (FoodVarietyList → FoodVarietyItem). Each row shows an image, a title and two
 * FoodCounter badges: a solid one for the consumed count and a striped one for the planned count.
 * The expand state lives only inside FoodVariety, and the title and image lookups are exhaustive
 * `when` expressions over the category key.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import a_plugin.AppTheme
import a_plugin.dimenDp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.fruit_and_vegetable
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseFoodVariety
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseFoodVarietyCategory
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseFoodVarietyCategoryKey
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.Line
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.TacticsContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.widget.stripedBrush
import com.garrorio.mobile.plugin.template.R as TemplateR

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Top-level card; `expanded` only seeds the initial open state, after which the user's toggle owns
 * it.
 */
@Composable
fun FoodVariety(foodVariety: UseCaseFoodVariety, expanded: Boolean = false) {
    TacticsContainer {
        // The card starts open when the caller asks for it or when there is exactly one category.
        // `remember` has no keys, so a later change to `expanded` or to the category count does
        // not reset the state. With one category no toggle button is drawn, so that single list
        // stays open for good; with zero categories the value is unused because the empty branch
        // is taken.
        var isExpanded by remember { mutableStateOf(expanded || foodVariety.categories.size == 1) }
        // Drives the caret from 0° (collapsed) to 180° (expanded) over 300 ms, in step with the
        // 300 ms enter/exit animations of the list below.
        val rotation by animateFloatAsState(
            targetValue = if (isExpanded) 180f else 0f, animationSpec = tween(300), label = "CaretRotation"
        )
        Column(
            modifier = Modifier.padding(dimenDp(R.dimen.spacing_2s))
        ) {
            // region Title + Collapse button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimenDp(R.dimen.spacing_1_5s)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_today_foodvariety_title),
                    style = AppTheme.typography.subtitle
                )

                // The collapse toggle appears only when there is more than one category, matching
                // the rule that a single category is always shown expanded.
                if (foodVariety.categories.size > 1) {
                    IconButton(
                        onClick = { isExpanded = !isExpanded },
                        modifier = Modifier.size(dimenDp(R.dimen.size_24x24))
                    ) {
                        // The same ic_caret_down drawable serves both states; only the animated
                        // rotation distinguishes collapsed from expanded.
                        Icon(
                            painter = painterResource(R.drawable.ic_caret_down),
                            contentDescription = stringResource(TemplateR.string.tmde_mobile_mygoals_today_tactics_dailycalories_legendtoggle_description),
                            modifier = Modifier
                                .size(dimenDp(R.dimen.size_16x16))
                                .rotate(rotation),
                            tint = AppTheme.colors.content.secondary,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_0_5s)))
            // endregion

            if (foodVariety.categories.isNotEmpty()) {
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_today_foodvariety_filledstate_description),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.content.secondary
                )
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))

                // region Covered Food Varieties
                if (foodVariety.categories.size > 1) {
                    CoveredFoodVarieties(foodVariety = foodVariety)
                    Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))
                }
                // endregion

                // region Animated Vertical Visibility
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn(animationSpec = tween(300)) + expandVertically(animationSpec = tween(300)),
                    exit = fadeOut(animationSpec = tween(300)) + shrinkVertically(animationSpec = tween(300))
                ) {
                    Column {
                        FoodVarietyList(list = foodVariety.categories)
                        Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))
                        // FlowRow wraps the two badges onto new lines when the width is too small,
                        // keeping 2s horizontal and 1s vertical spacing.
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_2s)),
                            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
                            itemVerticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows the solid consumed-style badge with a fixed count of 0. It
                            // uses the same colours as the consumed counter in each row.
                            FoodCounter(
                                count = 0,
                                color = AppTheme.colors.content.inverse,
                                colorValue = SolidColor(AppTheme.colors.content.accent)
                            )
                            // Shows the striped planned-style badge with a fixed count of 0. It
                            // uses the same brush parameters (20f) as the planned counter in each
                            // row.
                            FoodCounter(
                                count = 0,
                                color = AppTheme.colors.content.tertiary,
                                brush = stripedBrush(
                                    AppTheme.colors.surface.stripeLight, AppTheme.colors.surface.stripeDark, 20f
                                )
                            )
                        }
                    }
                }
                // endregion
            } else {
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_today_foodvariety_emptystate_description),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.content.secondary
                )
            }
        }
    }
}

/**
 * Maps a category key to its localized title. As a `when` expression with no `else`, it compiles
 * only while every key has a branch, so a new key needs an entry here and in foodVarietyImage.
 */
@Composable
private fun foodVarietyTitle(key: UseCaseFoodVarietyCategoryKey): String {
    return when (key) {
        UseCaseFoodVarietyCategoryKey.FRUITS_AND_VEGETABLES -> stringResource(TemplateR.string.tmde_mobile_mygoals_today_foodvariety_fruitsandvegetables)
    }
}

/**
 * One row of the list. Both counters are shown side by side regardless of whether the planned
 * count has been reached.
 */
@Composable
fun FoodVarietyItem(foodVariety: UseCaseFoodVarietyCategory) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(foodVarietyImage(foodVariety.key)),
            contentDescription = null,
            modifier = Modifier.size(dimenDp(R.dimen.size_48x48)),
        )
        Spacer(modifier = Modifier.width(dimenDp(R.dimen.spacing_1s)))
        // `weight(1f)` lets the title take all width left after the fixed-size image and badges,
        // pushing the two counters to the row's end edge.
        Text(
            modifier = Modifier.weight(1f),
            text = foodVarietyTitle(foodVariety.key),
            style = AppTheme.typography.body,
            color = AppTheme.colors.content.primary
        )
        Spacer(modifier = Modifier.width(dimenDp(R.dimen.spacing_1s)))
        // Consumed count on a solid accent background with inverse text.
        FoodCounter(
            count = foodVariety.consumedCount,
            color = AppTheme.colors.content.inverse,
            colorValue = SolidColor(AppTheme.colors.content.accent)
        )
        Spacer(modifier = Modifier.width(dimenDp(R.dimen.spacing_1s)))
        // Planned count on a striped background with tertiary text.
        FoodCounter(
            count = foodVariety.plannedCount,
            color = AppTheme.colors.content.tertiary,
            brush = stripedBrush(
                AppTheme.colors.surface.stripeLight, AppTheme.colors.surface.stripeDark, 20f
            )
        )
    }
}

/**
 * Stacks category rows with a divider between neighbours; an empty list yields just the padded,
 * empty column.
 */
@Composable
private fun FoodVarietyList(list: List<UseCaseFoodVarietyCategory>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimenDp(R.dimen.spacing_1s)),
    ) {
        list.forEachIndexed { index, item ->
            FoodVarietyItem(item)
            // Separators go only between rows, never after the last one. Three items therefore
            // produce two Line dividers, each with 0.5s space above and below.
            if (index != list.lastIndex) {
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_0_5s)))
                Line()
                Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_0_5s)))
            }
        }
    }
}

/**
 * Maps a category key to its drawable; like foodVarietyTitle, it must stay exhaustive over the key
 * type.
 */
private fun foodVarietyImage(forKey: UseCaseFoodVarietyCategoryKey): DrawableResource {
    return when (forKey) {
        UseCaseFoodVarietyCategoryKey.FRUITS_AND_VEGETABLES -> Res.drawable.fruit_and_vegetable
    }
}

/**
 * Small rounded badge with the count centred on top. `colorValue` wins over `brush` when both are
 * passed. With neither, only the border is drawn, and the caller's `modifier` applies to the
 * background box, not to the text.
 */
@Composable
private fun FoodCounter(
    modifier: Modifier = Modifier,
    count: Int,
    color: Color,
    colorValue: SolidColor? = null,
    brush: Brush? = null,
) {
    // One shape instance is shared by the background and the border, so the fill and its outline
    // have identical corners.
    val shape = RoundedCornerShape(dimenDp(R.dimen.radius_0_5r))
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Filled counters take the solid color, otherwise the brush is painted behind the count
        Box(
            modifier = modifier
                .size(dimenDp(R.dimen.size_20x20), dimenDp(R.dimen.size_20x20))
                .then(
                    if (colorValue != null) Modifier.background(
                        colorValue.value, shape
                    ) else if (brush != null) Modifier.background(
                        brush, shape
                    ) else Modifier
                )
                .border(
                    width = 0.33.dp, color = AppTheme.colors.border.subtle, shape = shape
                )
        )
        // Declared after the background box, so it is drawn on top of it; both are centred by the
        // outer Box's contentAlignment.
        Text(text = count.toString(), style = AppTheme.typography.caption, color = color)
    }
}

/**
 * Summary strip showing how many categories are complete out of the total, both as a donut and as
 * "done / total" text.
 */
@Composable
fun CoveredFoodVarieties(foodVariety: UseCaseFoodVariety) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.surface.secondary,
                shape = RoundedCornerShape(dimenDp(R.dimen.size_8x8))
            )
    ) {
        Row(
            modifier = Modifier.padding(dimenDp(R.dimen.spacing_1s)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Categories whose consumed count matches the planned count
            val done = foodVariety.categories.sumOf { if (it.consumedCount == it.plannedCount) 1 else 0 }
            // DonutGraph receives the total category count and the done count. For example,
            // categories (consumed 2, planned 3) and (3, 3) give total 2 and done 1. A category
            // with consumed 4 and planned 3 also counts as not done, because only exact equality
            // counts.
            DonutGraph(
                Modifier.size(dimenDp(R.dimen.size_48x48)),
                foodVariety.categories.size,
                done,
            )
            Spacer(modifier = Modifier.width(dimenDp(R.dimen.spacing_2s)))
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        dimenDp(R.dimen.spacing_0_5s), Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Done count in the larger headline style, followed by the total in the
                    // smaller subtitle style, e.g. "1" then "/ 2".
                    Text(
                        text = done.toString(),
                        style = AppTheme.typography.headline,
                        color = AppTheme.colors.content.primary
                    )
                    Text(
                        text = "/ ${foodVariety.categories.size}",
                        style = AppTheme.typography.subtitle,
                        color = AppTheme.colors.content.secondary
                    )
                }
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_today_coveredfoodvariety_description),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.content.secondary
                )
            }
        }
    }
}

// region Preview
@FontScalePreviews
@Composable
private fun FoodVarietyPreview() {
    // Preview of a single category at 2 of 3; it opens expanded both from `expanded = true` and
    // from the one-category rule.
    AppTheme {
        FoodVariety(
            foodVariety = UseCaseFoodVariety(
                categories = listOf(
                    UseCaseFoodVarietyCategory(
                        key = UseCaseFoodVarietyCategoryKey.FRUITS_AND_VEGETABLES,
                        consumedCount = 2,
                        plannedCount = 3
                    )
                )
            ),
            expanded = true
        )
    }
}

@FontScalePreviews
@Composable
private fun FoodVarietyListPreview() {
    // Preview of the list alone; with one item no divider is drawn.
    AppTheme {
        FoodVarietyList(
            list = listOf(
                UseCaseFoodVarietyCategory(
                    key = UseCaseFoodVarietyCategoryKey.FRUITS_AND_VEGETABLES,
                    consumedCount = 2,
                    plannedCount = 3
                )
            )
        )
    }
}

@FontScalePreviews
@Composable
private fun EmptyFoodVarietyPreview() {
    AppTheme {
        // Preview of the empty state: only the title and the empty-state description render.
        FoodVariety(foodVariety = UseCaseFoodVariety(categories = emptyList()))
    }
}
// endregion
