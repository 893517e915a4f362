/*
 * Thin reads over RecipeDetailsUiModel. Most forward a single field or a field of statsViewModel
 * or asyncData. A few return fixed values: false, null or the standard bottom bar colors. The rest
 * smooth out nulls: nullable lists become empty lists, hints drop entries without content, and
 * amount is only read from a quantity value.
 */
package com.evromex.android.recipe.presentation.composable

import a_plugin.BottomBarColorDefaults
import a_plugin.BottomBarColors
import a_plugin.Duration2
import a_plugin.IngredientsUiState
import a_plugin.InCollectionsViewModel
import a_plugin.QuantityValueViewModel
import a_plugin.RecipeAsyncDataUIModel
import a_plugin.RecipeDetailsUiModel
import a_plugin.RecipeStepGroup2
import a_plugin.RecipeSummary
import a_plugin.ServingSize
import a_plugin.ServingSizeVariantViewModel

// The recipe details model (RecipeDetailsUiModel) under the names the detail composables read it
// by: each is one of its fields, or what the model holds of it. A shown model is a loaded recipe.

internal fun RecipeDetailsUiModel.isReady(): Boolean = isContentReady

/**
 * This is always false. Readiness comes only from isReady, so no caller ever sees a loading state
 * from this read.
 */
internal val RecipeDetailsUiModel.isLoading: Boolean get() = false

/** A preview is locked until the user may open the whole recipe. */
internal fun RecipeDetailsUiModel.isLocked(): Boolean = isRecipePreview

internal val RecipeDetailsUiModel.highlights: List<String> get() = tags

internal val RecipeDetailsUiModel.isHighlightsExpanded: Boolean get() = false

internal val RecipeDetailsUiModel.collections: List<InCollectionsViewModel> get() = inCollections

internal val RecipeDetailsUiModel.rating: RecipeAsyncDataUIModel get() = asyncData

/**
 * The rating section is visible only when an aggregated rating exists. A null rating hides it.
 */
internal val RecipeAsyncDataUIModel.isVisible: Boolean get() = aggregatedRecipeRating != null

internal val RecipeDetailsUiModel.utensils: List<String> get() = usefulItems

/**
 * A null variantList becomes an empty list, so callers can iterate it without a null check. The
 * same holds for alternatives below.
 */
internal val RecipeDetailsUiModel.variants: List<ServingSizeVariantViewModel> get() = asyncData.variantList.orEmpty()

/**
 * Whether variants are shown follows hasAsyncCollection(), not the size of the variants list.
 */
internal val RecipeDetailsUiModel.showVariants: Boolean get() = hasAsyncCollection()

internal val RecipeDetailsUiModel.isVariantHighlighted: Boolean get() = asyncData.isXPressBowlCluster

internal val RecipeDetailsUiModel.alternatives: List<RecipeSummary> get() = asyncData.alternativeRecipes.orEmpty()

internal val RecipeDetailsUiModel.alternativeCategories: String get() = categoryIds

internal val RecipeDetailsUiModel.alternativesFooter: String? get() = null

/**
 * The footer is shown for every recipe that is not a preview, which is exactly when isLocked() is
 * false.
 */
internal fun RecipeDetailsUiModel.hasFooter(): Boolean = !isRecipePreview

internal val RecipeDetailsUiModel.details: RecipeDetailsUiModel get() = this

internal val RecipeDetailsUiModel.servingSize: ServingSize get() = statsViewModel.servingSizeViewModel

internal val RecipeDetailsUiModel.alternativesInfo: String? get() = null

/**
 * Hints whose content is null are dropped. For example, contents "Salt", null and "Stir" give
 * ["Salt", "Stir"]. The result is never null, despite its nullable type.
 */
internal val RecipeDetailsUiModel.hints: List<String>? get() = hintsViewModel.mapNotNull { it.content }

internal val ServingSize.description: String get() = unitNotation

/**
 * This returns the same object as servingSize.
 */
internal val RecipeDetailsUiModel.servingInfo: ServingSize get() = statsViewModel.servingSizeViewModel

/**
 * The amount is null unless the value is a QuantityValueViewModel. Any other value type yields no
 * amount.
 */
internal val ServingSize.amount: Double? get() = (value as? QuantityValueViewModel)?.value

internal val RecipeDetailsUiModel.totalTime: Duration2? get() = statsViewModel.cookingTime

internal val RecipeDetailsUiModel.ingredientGroups: List<IngredientsUiState> get() = ingredientsUIStates

internal val RecipeDetailsUiModel.stepGroups: List<RecipeStepGroup2> get() = stepGroupViewModel

/** The model holds no plan of the recipe in My week. */
internal fun RecipeDetailsUiModel.isPlanned(): Boolean = false

/**
 * Every recipe gets the same standard colors, whatever it holds.
 */
internal val RecipeDetailsUiModel.bottomBarColors: BottomBarColors get() = BottomBarColorDefaults.standard
