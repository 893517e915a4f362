/*
 * Previews DailyGuidanceRecipeSliderSheet with three recipe lists: three variants of
 * previewRecipe, a single recipe, and skeleton recipes with isSkeleton set. Both callbacks are
 * empty lambdas, so taps do nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore

@Preview(showBackground = true)
@Composable
private fun previewRecipeList() {
    // The copies keep every field of previewRecipe and change only goalScore, which puts the base
    // score next to YELLOW and GREEN.
    val recipes = listOf(
        previewRecipe,
        previewRecipe.copy(goalScore = RecipeGoalScore.YELLOW),
        previewRecipe.copy(goalScore = RecipeGoalScore.GREEN)
    )
    DailyGuidanceRecipeSliderSheet(
        recipes = recipes,
        title = "Explore new recipes",
        onOpenStep = {},
        onRecipeClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun previewSingleRecipe() {
    val recipes = listOf(previewRecipe)
    DailyGuidanceRecipeSliderSheet(
        recipes = recipes,
        title = "Explore new recipes",
        onOpenStep = {},
        onRecipeClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun previewSkeletonRecipes() {
    // The recipe data comes from getSkeletonPreviewRecipes and is paired with isSkeleton set to
    // true.
    val skeletonRecipes = getSkeletonPreviewRecipes()
    DailyGuidanceRecipeSliderSheet(
        recipes = skeletonRecipes,
        title = "Explore new recipes new recipes",
        isSkeleton = true,
        onOpenStep = {},
        onRecipeClick = {}
    )
}
