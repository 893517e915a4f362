package a_plugin

internal class AdditionalDataMapper(
    private val source: RecipeDetails?,
) : y75<RecipeDetailsPresenter.LoadAdditionalRecipeDataResult, RecipeDetailsPresenter.LoadDataResult> {
    /**
     * source must be non-null when apply runs. Otherwise !! throws NullPointerException.
     */
    override fun apply(additionalData: RecipeDetailsPresenter.LoadAdditionalRecipeDataResult) =
        RecipeDetailsPresenter.LoadDataResult(
            recipeDetails = source!!,
            loadAdditionalRecipeDataResult = additionalData,
        )
}
