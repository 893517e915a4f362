package a_plugin

internal class AdditionalDataMapper(
    private val source: RecipeDetails?,
) : y75<RecipeDataResult.LoadAdditionalRecipeDataResult, RecipeDataResult.LoadDataResult> {
    /**
     * source must be non-null when apply runs. Otherwise !! throws NullPointerException.
     */
    override fun apply(additionalData: RecipeDataResult.LoadAdditionalRecipeDataResult) =
        RecipeDataResult.LoadDataResult(
            recipe = source!!,
            loadAdditionalRecipeDataResult = additionalData,
        )
}
