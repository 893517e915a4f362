/*
 * Previews the meal plan suggestions section with three fixed sample recipe cards and callbacks
 * that do nothing. It also previews a close icon on its own.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan

import a_plugin.AppIcon
import a_plugin.appIcons
import a_plugin.close
import a_plugin.dimenDp
import a_plugin.paddedModifier
import a_plugin.stringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun MealPlanSuggestionsPreview() {
    // Each card's id equals its recipeId, and all three cards share the GREEN score, so only that
    // one score value is shown.
    val mealSuggestions = listOf(
        TodayPage.MealSuggestionCard(
            id = "1",
            recipeId = "1",
            text = "Grilled Chicken Salad with Avocado and Mango",
            imagePrimary = "https://example.com/image1.jpg",
            recipeScore = RecipeGoalScore.GREEN,
        ),
        TodayPage.MealSuggestionCard(
            id = "2",
            recipeId = "2",
            text = "Quinoa and Black Bean Bowl with Roasted Vegetables",
            imagePrimary = "https://example.com/image2.jpg",
            recipeScore = RecipeGoalScore.GREEN,
        ),
        TodayPage.MealSuggestionCard(
            id = "3",
            recipeId = "3",
            text = "Salmon with Asparagus and Lemon Butter Sauce",
            imagePrimary = "https://example.com/image3.jpg",
            recipeScore = RecipeGoalScore.GREEN,
        ),
    )

    // All six callbacks are empty lambdas, so hiding, adding more, refreshing, clicking a card or
    // changing a card's state does nothing in this preview.
    MealPlanSuggestions(
        mealSuggestions = mealSuggestions,
        hideSuggestions = {},
        onAddMore = {},
        onCardClick = {},
        onCardState = {},
        onRefresh = {},
    )
}

/**
 * Draws the close icon from appIcons.close.
 */
@Preview
@Composable
private fun CloseButtonPreview() {
    // The close string uses the template module's R, fully qualified because the imported R is
    // com.garrorio.evromex.R, and size_20x20 supplies both paddingRes and padding.
    AppIcon(
        image = painterResource(appIcons.close),
        contentDescription = stringRes(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_close),
        modifier = Modifier
            .paddedModifier(
                paddingRes = R.dimen.size_20x20,
                padding = dimenDp(R.dimen.size_20x20),
            ),
    )
}
