/*
 * Registers the recipe detail definitions, mostly as factories, so each lookup builds new use
 * cases and repositories. Four definitions are singles shared across the app: the named media
 * source provider, the location event queue, the location status provider and the Bluetooth state
 * holder. The presenter factory takes the MvpActivity as its parameter and passes it on to
 * parameterized definitions through parametersOf. Its other inputs are either resolved by
 * constructor type with get() or constructed inline. Inline inputs are new per presenter and can't
 * be replaced from another module.
 */
package com.evromex.android.koin

import a_plugin.AggregatedRecipeRatingViewModelMapper
import a_plugin.AlternativeRecipeViewModelMapper
import a_plugin.ApiLevelMapper
import a_plugin.BluetoothAdapterProvider
import a_plugin.BluetoothEventQueue
import a_plugin.BluetoothRepository
import a_plugin.BluetoothRepositoryHolder
import a_plugin.BluetoothServicesStateHolder
import a_plugin.BluetoothServicesUseCase
import a_plugin.BuildRecipeSharingUrlUseCase
import a_plugin.CachedMediaSourceProvider
import a_plugin.TrackCampaignDeliveryUseCase
import a_plugin.CheckSubscriptionUseCase
import a_plugin.CommunityFeatureParams
import a_plugin.CommunityIntegrationRepository
import a_plugin.CustomerRecipesRepositoryWrapper
import a_plugin.FeaturePermissionsChecker
import a_plugin.FeatureToggleHolder5
import a_plugin.IsRecipeVariantsEnabledUseCase
import a_plugin.IsRmiFeatureToggleEnabledUseCase
import a_plugin.FetchCampaignsUseCase
import a_plugin.GenerateCampaignUrlUseCase
import a_plugin.HandoverService
import a_plugin.HasCustomerRecipeImportPrivilegeUseCase
import a_plugin.FeatureToggleHolder4
import a_plugin.IsRecipePreviewUseCase
import a_plugin.IsSupportedRecipeTranslationUseCase
import a_plugin.LoadAccessoryCatalogUseCase
import a_plugin.LoadAlternativeRecipeUseCase
import a_plugin.LoadCollectionDetailUseCase
import a_plugin.LoadOwnedThermomixVersionsUseCase
import a_plugin.LoadRecipeNotesUseCase
import a_plugin.LoadRecipeVariantsUseCase
import a_plugin.LoadUserRatingUseCase
import a_plugin.LocationServicesHolder
import a_plugin.LocationServicesRepository
import a_plugin.LocationEventQueue
import a_plugin.LocationServicesManager
import a_plugin.LocationStatusProvider
import a_plugin.MarkRecipeAsRecentlyViewedUseCase
import a_plugin.MarketCodeHolder
import a_plugin.MgMarketsFeatureToggleUseCase
import a_plugin.NoBreakTagHandler
import a_plugin.RatingRepositoryHolder
import a_plugin.RecipeCampaignToViewModelMapper
import a_plugin.RecipeDataRepository
import a_plugin.RecipeDetailView
import a_plugin.RecipeDetailsPresenter
import a_plugin.RecipeHandoverBackgroundExecutor
import a_plugin.RecipeImageRepository
import a_plugin.RecipeImportGuard
import a_plugin.RecipeDetailsUiModelMapper
import a_plugin.RecipeDetailsDtoMapper
import a_plugin.RecipeRatingRepository
import a_plugin.RecipeSource
import a_plugin.DeleteRecipeNoteUseCase
import a_plugin.LoadAggregatedRatingUseCase
import a_plugin.RepositoryHolder44
import a_plugin.RepositoryHolder45
import a_plugin.RepositoryHolder50
import a_plugin.ReadIngredientAmountLeftToRightUseCase
import a_plugin.RepositoryWrapper
import a_plugin.ResetNonceToDeviceIdsMapUseCase
import a_plugin.SaveRecipeNoteUseCase
import a_plugin.TextFieldViewModel
import a_plugin.ShareRecipeDelegate
import a_plugin.SimRecommendationsRepository
import a_plugin.SimRecommendationsRepositoryHolder
import a_plugin.TrackCampaignConversionClickUseCase
import a_plugin.UpdateRecipeNoteUseCase
import a_plugin.UuidSource
import a_plugin.VariantListMapper
import android.os.Build
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import com.evromex.android.recipe.presentation.tmversion.TMCompatibleVersionsActivity
import com.evromex.android.recipe.presentation.tmversion.TMCompatibleVersionsPresenter
import com.evromex.android.recipe.presentation.servingsize.scaling.ServingSizeScalingExplanationActivity
import com.evromex.android.recipe.presentation.servingsize.scaling.ServingSizeScalingExplanationPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The recipe detail screen's presenter (RecipeDetailsPresenter), built for its screen (the activity,
 * its view), and the inputs no started module holds: the recipe's loading from the server and its
 * mapping, its bookmark state, ratings, notes, variants, recommendations, campaigns and the
 * user's Thermomix versions. Inputs the presenter calls nothing of are plain instances.
 */
val recipeDetailModule = module {
    // The DTO mapper is built inline, so each repository gets its own mapper and not one from the
    // container.
    factory { RecipeImageRepository(get(), RecipeDetailsDtoMapper()) }
    // The image size comes from the named("imageSize") definition, which servedModule registers
    // and ShoppingListByRecipeMapper also reads, so changing that definition affects all three.
    // NoBreakTagHandler gets the application context from androidContext().
    factory { RecipeDetailsUiModelMapper(get(named("imageSize")), NoBreakTagHandler(androidContext())) }
    // Being a factory, a new RecipeSource is built on each resolution.
    factory { RecipeSource(get()) }
    factory { MarkRecipeAsRecentlyViewedUseCase(get()) }
    factory { LoadAlternativeRecipeUseCase(get()) }
    // Each holder wraps a new SimRecommendationsRepository constructed here.
    factory { SimRecommendationsRepositoryHolder(SimRecommendationsRepository(get())) }
    factory { LoadUserRatingUseCase(get()) }
    // RecipeDataRepository is constructed inline, so it is not shared with other users of the same
    // dependency.
    factory { LoadAggregatedRatingUseCase(RecipeDataRepository(get())) }
    // Resolved by the presenter through get(), matched by its constructor parameter type.
    factory { LoadRecipeNotesUseCase(get()) }
    // The notes sheet's, with the note it opens with.
    viewModel { (note: String?) -> TextFieldViewModel(note) }
    // A new instance is built each time the presenter resolves it.
    factory { LoadRecipeVariantsUseCase(get()) }
    factory { CheckSubscriptionUseCase(get()) }
    // The argument is resolved by RepositoryHolder50's constructor parameter type.
    factory { RepositoryHolder50(get()) }
    factory { FetchCampaignsUseCase(get()) }
    // Resolved by type when the presenter needs it.
    factory { LoadOwnedThermomixVersionsUseCase(get()) }
    // Has no dependencies, so each lookup returns a fresh instance.
    factory { UuidSource() }
    // The compatible versions screen's, on its activity.
    factory { (view: TMCompatibleVersionsActivity) -> TMCompatibleVersionsPresenter(view, get { parametersOf(view) }) }
    // The serving size scaling explanation's, on its activity.
    factory { (view: ServingSizeScalingExplanationActivity) -> ServingSizeScalingExplanationPresenter(view, get { parametersOf(view) }) }
    // Koin matches by qualifier and type together, so callers must ask with this same name; an
    // unnamed lookup of CachedMediaSourceProvider does not find it.
    single(named("exoplayer media source http dash cache")) { CachedMediaSourceProvider() }
    // Registered only under LocationServicesManager, so every lookup of that interface gets the
    // one shared queue.
    single<LocationServicesManager> { LocationEventQueue() }
    // Built once on the application context, not on a screen's.
    single { LocationStatusProvider(androidContext()) }
    // The Bluetooth state BluetoothServicesReceiver reports to (KoinDefinitionFactory 1 and 2).
    single<BluetoothServicesStateHolder> { BluetoothEventQueue(BluetoothAdapterProvider(androidContext())) }
    // The passed MvpActivity must also implement RecipeDetailView, or the cast throws
    // ClassCastException when the presenter is resolved. Arguments are positional, so their order
    // must match the constructor. get { parametersOf(activity) } and get { parametersOf(activity,
    // activity) } give the activity to one- and two-parameter definitions, chosen by the
    // constructor types. ApiLevelMapper reads Build.VERSION.SDK_INT when the presenter is built.
    // ShareRecipeDelegate is an anonymous object that overrides nothing.
    factory { (activity: MvpActivity) ->
        RecipeDetailsPresenter(
            activity as RecipeDetailView, get(), IsRecipePreviewUseCase(), get(), get(), get(), get(), get(),
            AlternativeRecipeViewModelMapper(), LoadCollectionDetailUseCase(get()), BuildRecipeSharingUrlUseCase(), get(), get(),
            AggregatedRecipeRatingViewModelMapper(), RatingRepositoryHolder(RecipeRatingRepository()), IsRecipeVariantsEnabledUseCase(get()),
            CustomerRecipesRepositoryWrapper(get()), get(), RecipeImportGuard(HasCustomerRecipeImportPrivilegeUseCase()),
            CommunityFeatureParams(get(), CommunityIntegrationRepository()), get(), get(), get { parametersOf(activity) },
            VariantListMapper(), SaveRecipeNoteUseCase(get()), UpdateRecipeNoteUseCase(get()), DeleteRecipeNoteUseCase(get()), get(),
            RepositoryHolder44(get()), RecipeHandoverBackgroundExecutor(), ReadIngredientAmountLeftToRightUseCase(get()), get(),
            get { parametersOf(activity, activity) }, BluetoothRepositoryHolder(BluetoothRepository()), IsRmiFeatureToggleEnabledUseCase(get()),
            FeatureToggleHolder4(get()), MgMarketsFeatureToggleUseCase(get()), get(), FeaturePermissionsChecker(),
            BluetoothServicesUseCase(), LocationServicesHolder(LocationServicesRepository()), ApiLevelMapper(Build.VERSION.SDK_INT),
            get(), RepositoryWrapper(get()), get(), get(), RecipeCampaignToViewModelMapper(), GenerateCampaignUrlUseCase(),
            RepositoryHolder45(), ResetNonceToDeviceIdsMapUseCase(), LoadAccessoryCatalogUseCase(get()), get(), get(),
            TrackCampaignDeliveryUseCase(), TrackCampaignConversionClickUseCase(), HandoverService(), FeatureToggleHolder5(get()),
            IsSupportedRecipeTranslationUseCase(), MarketCodeHolder(get()), object : ShareRecipeDelegate {},
        )
    }
}
