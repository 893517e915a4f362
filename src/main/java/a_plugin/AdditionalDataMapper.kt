/*
 * Rx mapping function that pairs loaded additional recipe data with the recipe details given at
 * construction, in one LoadDataResult.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function

internal class AdditionalDataMapper(
    private val source: RecipeDetails?,
) : Function<RecipeDetailsPresenter.LoadAdditionalRecipeDataResult, RecipeDetailsPresenter.LoadDataResult> {
    override fun apply(additionalData: RecipeDetailsPresenter.LoadAdditionalRecipeDataResult) =
        RecipeDetailsPresenter.LoadDataResult(
            recipeDetails = source!!,
            loadAdditionalRecipeDataResult = additionalData,
        )
}
