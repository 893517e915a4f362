/*
 * Supplies a fixed set of recipe-card sample states to Compose previews through the
 * PreviewParameterProvider contract. A preview using this provider receives each
 * RecipeCardPreviewData from values in turn. Each entry combines a title, image, score and the
 * toggles for the primary button, context menu and checkbox. Fields that an entry leaves out take
 * the defaults of the data class.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionListType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionMealFit
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

/**
 * The generic type is the nested RecipeCardPreviewData, so each preview gets a single object
 * holding every card input.
 */
class RecipeCardPreviewParameterProvider: PreviewParameterProvider<RecipeCardPreviewParameterProvider.RecipeCardPreviewData> {
    /**
     * There are five entries, in order: Choose with calories, then Choose with a menu, then Add
     * with a menu, then two checkbox cards with selected flex options. Only the first entry sets
     * calories (320), so the others keep the null default. The flex-option entries set no
     * primaryButton, so it stays null.
     */
    override val values = sequenceOf(
        // Default preview - Choose button, no context menu
        RecipeCardPreviewData(
            title = "Pasta with tomato sauce and spinach",
            imageUrl = "preview",
            score = RecipeGoalScore.GREEN,
            calories = 320,
            primaryButton = RecipeCardPrimaryButton.Choose,
            showContextMenu = false,
            showCheckbox = false
        ),
        // Preview with context menu
        RecipeCardPreviewData(
            title = "Pasta with tomato sauce and spinach",
            imageUrl = "preview",
            score = RecipeGoalScore.GREEN,
            primaryButton = RecipeCardPrimaryButton.Choose,
            showContextMenu = true,
            showCheckbox = false
        ),
        // Preview with Add button
        RecipeCardPreviewData(
            title = "Pasta with tomato sauce and spinach",
            imageUrl = "preview",
            score = RecipeGoalScore.GREEN,
            primaryButton = RecipeCardPrimaryButton.Add,
            showContextMenu = true,
            showCheckbox = false
        ),
        // Preview with flex option with checkbox (selected)
        RecipeCardPreviewData(
            title = "Pasta with tomato sauce and spinach",
            imageUrl = "preview",
            score = RecipeGoalScore.GREEN,
            showContextMenu = false,
            showCheckbox = true,
            flexOptionUiModel = FlexOptionUiModel(
                id = "1",
                recipeId = "",
                listType = FlexOptionListType.SUGGESTIONS,
                rank = 1,
                mealFit = FlexOptionMealFit.GREAT,
                status = "",
                recipeTitle = "Sample Recipe Title",
                imageUrl = "",
                isSelected = true
            )
        ),
        // Preview with flex option with checkbox (selected, separate model instance)
        RecipeCardPreviewData(
            title = "Pasta with tomato sauce and spinach",
            imageUrl = "preview",
            score = RecipeGoalScore.GREEN,
            showContextMenu = false,
            showCheckbox = true,
            flexOptionUiModel = FlexOptionUiModel(
                id = "1",
                recipeId = "",
                listType = FlexOptionListType.SUGGESTIONS,
                rank = 1,
                mealFit = FlexOptionMealFit.GREAT,
                status = "",
                recipeTitle = "Sample Recipe Title",
                imageUrl = "",
                isSelected = true
            )
        )
    )
    
    /**
     * Returning null for every index leaves each entry's label to the preview tooling's default
     * naming.
     */
    override fun getDisplayName(index: Int): String? = null

    /**
     * showContextMenu and showCheckbox have no defaults, so every entry must set them. isLoading,
     * reserveTwoTitleLines and primaryButtonState default to false, false and Enabled.
     */
    data class RecipeCardPreviewData(
        val title: String,
        val imageUrl: String,
        val score: RecipeGoalScore,
        val calories: Int? = null,
        val isLoading: Boolean = false,
        val reserveTwoTitleLines: Boolean = false,
        val primaryButton: RecipeCardPrimaryButton? = null,
        val primaryButtonState: TextFieldState = Enabled,
        val showContextMenu: Boolean,
        val showCheckbox: Boolean,
        val flexOptionUiModel: FlexOptionUiModel? = null
    )
}
