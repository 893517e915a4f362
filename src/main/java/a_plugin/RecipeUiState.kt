package a_plugin

/**
 * The recipe details screen's state: the recipe shown ([recipeId], [recipe] while it loads and once
 * loaded), whether a load runs for the first time ([isLoading]) or again over a shown recipe
 * ([isRefreshing]), whether the user owns a Thermomix, and a serving size error or a close request.
 */
data class RecipeUiState(
    val recipeId: String = "",
    val recipe: LoadingUIState<RecipeDetailsUiModel> = LoadingUIState.Loading,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val userHasThermomixVersions: Boolean = false,
    val servingSizeError: SubscriptionError? = null,
    val shouldClose: Boolean? = null,
) {
    /** A recipe has been loaded and is shown. */
    val isBookDataLoaded: Boolean get() = recipe is LoadingUIState.Content
}
