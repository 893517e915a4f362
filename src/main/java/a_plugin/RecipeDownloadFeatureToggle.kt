/*
 * Exposes whether recipe download is enabled by combining two observed feature flags.
 */
package a_plugin

internal class RecipeDownloadFeatureToggle(
    private val repository: FeatureToggleRepository
) {

    /**
     * True only when recipe download is on (default false) and recently viewed markets is off.
     */
    fun observeRecipeDownloadEnabled() = cub.o(
        repository.observeFeature(
            key = "featureToggleEnableRecipeDownload",
            defaultValue = false,
        ),
        repository.observeFeature(
            key = "featureToggleRecentlyViewedMarkets",
        ),
        { recipeDownloadEnabled: Boolean, recentlyViewedMarketsEnabled: Boolean ->
            recipeDownloadEnabled && !recentlyViewedMarketsEnabled
        }
    ).l()
}
