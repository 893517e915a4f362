/*
 * Turns one loaded RecipeDetails into a Flowable of load results. It gathers seventeen side
 * queries about the recipe and the user, including bookmark lookup, ownership, feature toggles,
 * comment count, subscription, accessory catalog, owned device versions, translation support and
 * language code. ResultsCombiner packs their latest values, and AdditionalDataMapper joins each
 * packed result with the same RecipeDetails. It implements the RxJava Function shape, returning
 * one stream per input recipe, as flatMap-style operators take.
 */
package a_plugin

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import kotlin.collections.listOf
import kotlinx.coroutines.rx3.asFlowable

/**
 * dependencies supplies every use case queried, and recipeId keys the bookmark, ownership and
 * comment count lookups.
 */
class RecipeDetailsCombiner(
    private val dependencies: RecipeDetailsPresenter,
    private val recipeId: String,
) : Function<RecipeDetails, Flowable<RecipeDetailsPresenter.LoadDataResult>> {

    /**
     * Scaling ownership uses recipeDetails.id rather than recipeId, and the ingredient order and
     * translation support checks read recipeDetails.locale. Failing sources fall back to false, an
     * empty list, comments marked false with no count, or an empty language code.
     */
    override fun apply(recipeDetails: RecipeDetails): Flowable<RecipeDetailsPresenter.LoadDataResult> {
        // Emits only after every source has emitted once, and again whenever any source changes.
        // ResultsCombiner gets values in list order, so reordering entries changes what it
        // reads. The first three sources lack a fallback, so an error in any of them ends the
        // whole stream.
        return Flowable.combineLatest(listOf(
            dependencies.checkRecipeBookmarkUseCase.fetchRecipe(recipeId).toFlowable(),
            dependencies.isRecipePreviewUseCase.ownedRecipes(recipeId).toFlowable(),
            dependencies.isRecipeVariantsEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleRecipeVariantsMarkets").toFlowable(),
            dependencies.isRecipeScalingAvailableUseCase.isRecipeCustomerOwned(recipeDetails.id).toFlowable()
                .onErrorReturnItem(false),
            dependencies.loadCommunityCommentsCountUseCase.lookup(recipeId).toFlowable()
                .onErrorReturnItem(CommunityComments(false, null)),
            dependencies.isRecipeNotesEnabledUseCase.repository.isFeatureEnabled("featureToggleRecipeNotesMarkets").toFlowable()
                .onErrorReturnItem(false),
            dependencies.isFullSubscriptionUseCase.invoke().toFlowable()
                .onErrorReturnItem(false),
            // the recipe's locale: language and market joined as e.g. "<language>-<market>"
            dependencies.readIngredientAmountLeftToRightUseCase.read(recipeDetails.locale).toFlowable()
                .onErrorReturnItem(false),
            dependencies.loadAccessoryCatalog.invoke().toFlowable()
                .onErrorReturnItem(emptyList()),
            dependencies.loadOwnedThermomixVersionsUseCase().asFlowable()
                .onErrorReturnItem(emptyList()),
            dependencies.isCampaignMarketEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleRecipeDetailsCampaignMarkets").toFlowable()
                .onErrorReturnItem(false),
            dependencies.isDeviceAgnosticRecipeStepsEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleDeviceAgnosticRecipeStepsMarkets").toFlowable()
                .onErrorReturnItem(false),
            dependencies.isFeatureToggleMyGoalsEnabledUseCase.invoke()
                .onErrorReturnItem(false),
            dependencies.observeMyGoalsProgramActiveUseCase.invoke().asFlowable()
                .onErrorReturnItem(false),
            dependencies.isRecipeTranslationEnabledUseCase.featureToggleRepository.isFeatureEnabled("featureToggleRecipeTranslation").toFlowable()
                .onErrorReturnItem(false),
            dependencies.isSupportedRecipeTranslationUseCase.isSupported(recipeDetails.locale).toFlowable()
                .onErrorReturnItem(false),
            dependencies.loadLanguageCodeUseCase.invoke().toFlowable()
                .onErrorReturnItem(""),
        ), ResultsCombiner).map(AdditionalDataMapper(recipeDetails))
    }
}
