package a_plugin

import kotlin.collections.listOf
import kotlinx.coroutines.rx3.asFlowable

/**
 * Turns one RecipeDetails into a stream that joins many per-recipe and per-account values, then
 * maps each combined result with AdditionalDataMapper.
 */
class RecipeDetailsCombiner(
    private val dependencies: RecipeDetailsPresenter,
    private val recipeId: String,
) : Function<RecipeDetails, Flowable<*>> {

    override fun apply(recipeDetails: RecipeDetails): Flowable<*> {
        // Emits only after every source has emitted once, and again whenever any source changes.
        // AdditionalDataCombiner gets values in list order, so reordering entries changes what it
        // reads. The first three sources lack a fallback, so an error in any of them ends the
        // whole stream. Scaling checks the parent recipe id when one exists, else the recipe's own
        // id.
        return Flowable.combineLatest(listOf(
            dependencies.checkRecipeBookmarkUseCase.fetchRecipe(recipeId).toFlowable(),
            dependencies.isRecipePreviewUseCase.ownedRecipes(recipeId).toFlowable(),
            dependencies.isRecipeVariantsEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleRecipeVariantsMarkets").toFlowable(),
            dependencies.isRecipeScalingAvailableUseCase.isRecipeCustomerOwned(recipeDetails.parentRecipe?.id ?: recipeDetails.id).toFlowable()
                .onErrorReturn(ErrorFallbacks.recipeScaling),
            dependencies.loadCommunityCommentsCountUseCase.lookup(recipeId).toFlowable()
                .onErrorReturn(LoadErrorFallbacks.communityComments),
            dependencies.isRecipeNotesEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleRecipeNotesMarkets").toFlowable()
                .onErrorReturn(ToggleErrorFallbacks.recipeNotes),
            dependencies.isFullSubscriptionUseCase.invoke().toFlowable()
                .onErrorReturn(AccountErrorFallbacks.fullSubscription),
            // language and market joined as e.g. "<language>-<market>"
            dependencies.readIngredientAmountLeftToRightUseCase.read(recipeDetails.language + "-" + recipeDetails.market).toFlowable()
                .onErrorReturn(ErrorFallbacks.leftToRightAmount),
            dependencies.loadAccessoryCatalog.invoke().toFlowable()
                .onErrorReturn(LoadErrorFallbacks.accessoryCatalog),
            dependencies.loadOwnedThermomixVersionsUseCase.load(true).toFlowable()
                .onErrorReturn(ToggleErrorFallbacks.thermomixVersions),
            dependencies.isCampaignMarketEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleRecipeDetailsCampaignMarkets").toFlowable()
                .onErrorReturn(AccountErrorFallbacks.campaign),
            dependencies.isDeviceAgnosticRecipeStepsEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleDeviceAgnosticRecipeStepsMarkets").toFlowable()
                .onErrorReturn(ErrorFallbacks.deviceAgnosticSteps),
            dependencies.isFeatureToggleMyGoalsEnabledUseCase.invoke()
                .onErrorReturn(AccountErrorFallbacks.myGoalsEnabled),
            dependencies.observeMyGoalsProgramActiveUseCase.invoke().asFlowable()
                .onErrorReturn(ErrorFallbacks.programActive),
            dependencies.isRecipeTranslationEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleRecipeTranslation").toFlowable()
                .onErrorReturn(LoadErrorFallbacks.translationEnabled),
            dependencies.isSupportedRecipeTranslationUseCase.isSupported(recipeDetails.language + "-" + recipeDetails.market).toFlowable()
                .onErrorReturn(ToggleErrorFallbacks.supportedTranslation),
            dependencies.loadLanguageCodeUseCase.invoke().toFlowable()
                .onErrorReturn(AccountErrorFallbacks.languageCode),
        ), AdditionalDataCombiner).map(AdditionalDataMapper(recipeDetails))
    }
}
