/*
 * Supplies sample FlexOptionsUiState values so a preview can render the flex options screen in its
 * loading, empty, error and populated states. The populated state uses demoFlexOptions, three
 * fixed meal models that differ in list type, rank and meal fit. Because values is a getter, each
 * read builds a new sequence and reshuffles the demo list, so the populated order can change
 * between reads.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionListType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionMealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsUiState

/**
 * Preview parameter provider for the flex options UI states.
 */
internal class FlexOptionContentPreviewParameterProvider : PreviewParameterProvider<FlexOptionsUiState> {
    /**
     * The states come in this order: loading with no items, loaded but empty, an error with no
     * items, and loaded with items. Only the second passes isEmpty(); the first fails it through
     * isLoading and the third through errorMessage.
     */
    override val values: Sequence<FlexOptionsUiState>
        get() = sequenceOf(
            FlexOptionsUiState(
                isLoading = true,
                flexOptions = emptyList(),
                errorMessage = null,
            ),
            FlexOptionsUiState(
                isLoading = false,
                flexOptions = emptyList(),
                errorMessage = null,
            ),
            FlexOptionsUiState(
                isLoading = false,
                flexOptions = emptyList(),
                errorMessage = "Something went wrong",
            ),
            FlexOptionsUiState(
                isLoading = false,
                flexOptions = demoFlexOptions.shuffled(),
                errorMessage = null,
            ),
        )

    /**
     * Built once per provider instance, unlike values. All three entries share one image URL,
     * ranks run 1 to 3, two are SUGGESTIONS and one is BREAKFAST, and the third passes its id by
     * position.
     */
    val demoFlexOptions: List<FlexOptionUiModel> =
        listOf(
            FlexOptionUiModel(
                id = "meal_1",
                imageUrl = "https://healthyfitnessmeals.com/wp-content/uploads/2024/12/Chicken-rice-meal-prep-9-1.jpg",
                listType = FlexOptionListType.SUGGESTIONS,
                rank = 1,
                mealFit = FlexOptionMealFit.GREAT,
                recipeId = "grilled_chicken_bowl",
                recipeTitle = "Grilled Chicken & Rice Bowl",
                status = "active",
            ),
            FlexOptionUiModel(
                id = "meal_2",
                imageUrl = "https://healthyfitnessmeals.com/wp-content/uploads/2024/12/Chicken-rice-meal-prep-9-1.jpg",
                listType = FlexOptionListType.BREAKFAST,
                rank = 2,
                mealFit = FlexOptionMealFit.MODERATE,
                recipeId = "chicken_veggie_mix",
                recipeTitle = "Chicken Veggie Mix",
                status = "active",
            ),
            FlexOptionUiModel(
                "meal_3",
                imageUrl = ("https://healthyfitnessmeals.com/wp-content/uploads/2024/12/" +
                    "Chicken-rice-meal-prep-9-1.jpg"),
                listType = FlexOptionListType.SUGGESTIONS,
                rank = 3,
                mealFit = FlexOptionMealFit.POOR,
                recipeId = "creamy_chicken_rice",
                recipeTitle = "Creamy Chicken Rice",
                status = "active",
            ),
        )
}
