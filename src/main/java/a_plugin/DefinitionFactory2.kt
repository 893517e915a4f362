/*
 * Serves as one factory function for a Koin module: invoke receives a Scope and a
 * ParametersHolder, picks a branch by the fixed kind, resolves each constructor argument from that
 * scope and returns the new object typed as Any. Most branches look up their arguments with
 * Scope.get by type alone. Some add a string qualifier to pick one of several definitions of the
 * same type. Kinds 1, 7 and 9 also take values out of it. The only state is the kind chosen at
 * construction. Definitions lean on each other through the scope: kind 23 needs kinds 21, 22 and
 * 28, and kind 1 needs dozens of other definitions to be resolvable when it runs.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds one of the injected dependencies; [kind] selects which definition is created.
 */
class DefinitionFactory2(
    val kind: Int,
) : Function2<Any, Any, Any> {
    /**
     * Each call runs its branch's lookups against p1 again and builds a new object; nothing is
     * kept in this class between calls. A missing definition makes the scope lookup throw. A
     * lookup whose result is not of the cast type throws ClassCastException, so wiring mistakes
     * surface here, at creation time.
     */
    override fun invoke(
        p1: Any,
        p2: Any,
    ): Any =
        when (kind) {
            28 -> {
                // Both arguments are cast in every branch, so a call whose arguments are not a
                // Scope and a ParametersHolder throws ClassCastException before anything is built,
                // whatever the kind.
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // AggregatedRecipeRatingMapper needs no dependencies. Kind 23 looks it up by type when
                // building RecipeRatingRepositoryImpl.
                AggregatedRecipeRatingMapper()
            }

            27 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // Kinds 27 and 26 both wrap the RecipeRatingRepository lookup. Kind 1 takes both
                // results, LoadAggregatedRatingUseCase and RecipeRatingHolder.
                LoadAggregatedRatingUseCase(`$this$single`.get(RecipeRatingRepository::class, null, null) as RecipeRatingRepository)
            }

            26 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                RecipeRatingHolder(`$this$single`.get(RecipeRatingRepository::class, null, null) as RecipeRatingRepository)
            }

            25 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // The ScsHomeLoader lookup carries the "recommender scs repository" name, so it
                // selects that named definition; kinds 23 and 16 ask for the same type under other
                // names. The three arguments are positional and must follow the
                // HomeRecipesRepositoryImpl constructor order.
                HomeRecipesRepositoryImpl(
                    `$this$single`.get(RecipeRecommendationApi::class, null, null) as RecipeRecommendationApi,
                    `$this$single`.get(ScsHomeLoader::class, MiscUtils.nameOf("recommender scs repository"), null) as ScsHomeLoader,
                    `$this$single`.get(SimRecipeDtoMapper::class, null, null) as SimRecipeDtoMapper,
                )
            }

            24 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                ReadIngredientAmountLeftToRightUseCase(`$this$single`.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository)
            }

            // The ScsHomeLoader here is looked up under "recipe rating scs repository". Dropping
            // the name would request an unqualified ScsHomeLoader, which is a different definition
            // from the named ones that kinds 25 and 16 use.
            23 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // This takes both rating APIs: RecipeRatingApi2 from the "auth client" lookup in
                // kind 21 and RecipeRatingApi from the "non auth client" lookup in kind 22. It
                // also takes AggregatedRecipeRatingMapper from kind 28.
                RecipeRatingRepositoryImpl(
                    `$this$single`.get(RecipeRatingApi2::class, null, null) as RecipeRatingApi2,
                    `$this$single`.get(RecipeRatingApi::class, null, null) as RecipeRatingApi,
                    `$this$single`.get(AggregatedRecipeRatingMapper::class, null, null) as AggregatedRecipeRatingMapper,
                    `$this$single`.get(ScsHomeLoader::class, MiscUtils.nameOf("recipe rating scs repository"), null) as ScsHomeLoader,
                )
            }

            // Kinds 22, 18 and 14 each fetch tua under the "non auth client" qualifier built by
            // qualifierOf. Each casts the result of b to a different service interface:
            // RecipeRatingApi, RecipeRatingHomeApi and CollectionsHomeService. A wrong interface
            // class passed to b shows up as a ClassCastException here.
            22 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                (`$this$single`.get(tua::class, qualifierOf(`$this$single`, "\$this\$single", it, "it", "non auth client"), null) as tua)
                    .b(RecipeRatingApi::class.java) as RecipeRatingApi
            }

            // Kind 21 is the only branch that uses the "auth client" qualifier. Changing either
            // qualifier string switches which tua instance the rating API is obtained from.
            21 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                (`$this$single`.get(tua::class, qualifierOf(`$this$single`, "\$this\$single", it, "it", "auth client"), null) as tua)
                    .b(RecipeRatingApi2::class.java) as RecipeRatingApi2
            }

            20 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // RecipeUseCaseHolder wraps the same RecipeImageRepository lookup that kind 1
                // resolves directly for RecipeDetailsPresenter.
                RecipeUseCaseHolder(`$this$single`.get(RecipeImageRepository::class, null, null) as RecipeImageRepository)
            }

            19 ->
                        {
                            val `$this$single`: Scope = p1 as Scope
                            val it: ParametersHolder = p2 as ParametersHolder
                            // Kinds 19 and 15 both build ScsHomeLoader from
                            // CommunityProfileSource2 and a HomeLinkHandler over the same scope.
                            // The only difference is the number given to HomeLinkHandler: 24 here
                            // and 27 in kind 15. Keep the two numbers distinct when editing either
                            // branch.
                            ScsHomeLoader(
                `$this$single`.get(CommunityProfileSource2::class, null, null) as CommunityProfileSource2,
                                HomeLinkHandler(`$this$single`, 24),
                            )
                        }

            18 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                (`$this$single`.get(tua::class, qualifierOf(`$this$single`, "\$this\$single", it, "it", "non auth client"), null) as tua)
                    .b(RecipeRatingHomeApi::class.java) as RecipeRatingHomeApi
            }

            17 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // Kind 1 takes the RepositoryHolder43 built here, so building the details
                // presenter also needs a resolvable CollectionsRepository.
                RepositoryHolder43(`$this$single`.get(CollectionsRepository::class, null, null) as CollectionsRepository)
            }

            16 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // HomeRepositoryHolder takes the ScsHomeLoader named "collections scs repository".
                // This is the third named ScsHomeLoader lookup in this factory, after those in
                // kinds 25 and 23.
                HomeRepositoryHolder(`$this$single`.get(ScsHomeLoader::class, MiscUtils.nameOf("collections scs repository"), null) as ScsHomeLoader)
            }

            15 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                ScsHomeLoader(
                    `$this$single`.get(CommunityProfileSource2::class, null, null) as CommunityProfileSource2,
                                HomeLinkHandler(`$this$single`, 27),
                            )
            }

            14 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                (`$this$single`.get(tua::class, qualifierOf(`$this$single`, "\$this\$single", it, "it", "non auth client"), null) as tua)
                    .b(CollectionsHomeService::class.java) as CollectionsHomeService
            }

            13 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // RepositoryWrapper, ReadIngredientAmountLeftToRightUseCase, RepositoryHolder44 and
                // FeatureToggleHolder4 (kinds 13, 24, 2 and 0) each wrap the same
                // FeatureToggleRepository lookup, and kind 1 takes all four.
                RepositoryWrapper(`$this$single`.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository)
            }

            12 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // The image size reaches RecipeImageMapper as a String resolved by the "imageSize"
                // name. Without the qualifier, the lookup would ask for an unqualified String
                // definition instead. Kind 1 takes the resulting RecipeImageMapper.
                RecipeImageMapper(`$this$single`.get(String::class, MiscUtils.nameOf("imageSize"), null) as String)
            }

            11 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // Kinds 11, 10 and 8 each wrap the same RecipeRepositoryHolder lookup. Of these,
                // only kind 8's RecipeDeepLinkHandler is taken by kind 1.
                RecipeRepositoryGuard(`$this$single`.get(RecipeRepositoryHolder::class, null, null) as RecipeRepositoryHolder)
            }

            10 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                RecipeRepositoryWrapper(`$this$single`.get(RecipeRepositoryHolder::class, null, null) as RecipeRepositoryHolder)
            }

            9 -> {
                val `$this$factory`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // ViewPresenter3 takes the two caller values read through a, at 0 and 1, cast to
                // RecipeMakeItYourOwnArgs and MvpActivity. The MvpActivity, not the args, goes
                // into the one-entry list used to build MvpPresenterParams. A caller must pass the
                // values in that order, or a cast fails.
                ViewPresenter3(
            (it.a(0, destructure(`$this$factory`, "\$this\$factory", it, "<destruct>", RecipeMakeItYourOwnArgs::class.java)) as RecipeMakeItYourOwnArgs),
                    `$this$factory`.c(
                        CommonUtils.createParameterList(
                            it.a(1, Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity,
                        ),
                        null,
                        Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java),
                    ) as MvpPresenterParams,
                )
            }

            8 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                RecipeDeepLinkHandler(`$this$single`.get(RecipeRepositoryHolder::class, null, null) as RecipeRepositoryHolder)
            }

            7 -> {
                val `$this$factory`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // The args value is read once and reused, both as a constructor argument and as
                // the only entry of the MvpPresenterParams parameter list, so both receive the
                // same object.
                val args = it.a(0, destructure(`$this$factory`, "\$this\$factory", it, "<destruct>", MakeItYourOwnArgs::class.java)) as MakeItYourOwnArgs
                val makeItYourOwnRepository = `$this$factory`.get(RecipeMakeItYourOwnRepository::class, null, null) as RecipeMakeItYourOwnRepository
                val subscriptionGateUseCase = `$this$factory`.get(SubscriptionGateUseCase::class, null, null) as SubscriptionGateUseCase
                // This branch resolves the repository before the gate but passes the gate first.
                // The constructor is positional, so only the argument order inside this call
                // matters.
                RecipeMakeItYourOwnPresenter(
                    subscriptionGateUseCase,
                    makeItYourOwnRepository,
                    args,
                    `$this$factory`.c(
                        CommonUtils.createParameterList(
                            args,
                        ),
                        null,
                        Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java),
                    ) as MvpPresenterParams,
                )
            }

            6 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // The ok2 argument comes from the definition named "application coroutine scope".
                // Kind 1 takes the finished RecipeHandoverSender.
                RecipeHandoverSender(
                    `$this$single`.get(RecipeRmiInteractor::class, null, null) as RecipeRmiInteractor,
                    `$this$single`.get(ok2::class, MiscUtils.nameOf("application coroutine scope"), null) as ok2,
                )
            }

            5 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // The BuildCampaignTrackingContextsUseCase built here is the shared first
                // dependency of kinds 4 and 3.
                BuildCampaignTrackingContextsUseCase(`$this$single`.get(BuildTrackingPageContextUseCase::class, null, null) as BuildTrackingPageContextUseCase)
            }

            4 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // CampaignConversionTracker and TrackCampaignDeliveryUseCase, kinds 4 and 3, take
                // the same two lookups in the same order, and kind 1 takes both results.
                CampaignConversionTracker(
                    `$this$single`.get(BuildCampaignTrackingContextsUseCase::class, null, null) as BuildCampaignTrackingContextsUseCase,
                    `$this$single`.get(ScreenTracker2::class, null, null) as ScreenTracker2,
                )
            }

            3 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                TrackCampaignDeliveryUseCase(
                    `$this$single`.get(BuildCampaignTrackingContextsUseCase::class, null, null) as BuildCampaignTrackingContextsUseCase,
                    `$this$single`.get(ScreenTracker2::class, null, null) as ScreenTracker2,
                )
            }

            2 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                RepositoryHolder44(`$this$single`.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository)
            }

            1 -> {
                val `$this$factory`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // The RecipeDetailsArgs read here is the only caller-supplied value in this
                // branch. It goes to the constructor and is reused in the parameter lists for
                // AnalyticsTracker3, ShareRecipeDelegate and MvpPresenterParams.
                val args = it.a(0, destructure(`$this$factory`, "\$this\$factory", it, "<destruct>", RecipeDetailsArgs::class.java)) as RecipeDetailsArgs
                // Dependencies are resolved in this order, which differs from the constructor's parameter order.
                val recipeImageRepository = `$this$factory`.get(RecipeImageRepository::class, null, null) as RecipeImageRepository
                // The lookups run one after another, so when several definitions are missing, the
                // exception names the earliest one. For example, a missing RecipeImageRepository
                // is reported before a missing SubscriptionUseCases, and later lookups never run.
                val subscriptionUseCases = `$this$factory`.get(SubscriptionUseCases::class, null, null) as SubscriptionUseCases
                val recipeSource = `$this$factory`.get(RecipeSource::class, null, null) as RecipeSource
                val positiveEventsCounter = `$this$factory`.get(PositiveEventsCounter::class, null, null) as PositiveEventsCounter
                val sessionStore = `$this$factory`.get(SessionStore::class, null, null) as SessionStore
                val recipeMapper = `$this$factory`.get(RecipeDetailsUiModelMapper::class, null, null) as RecipeDetailsUiModelMapper
                val recipeImageMapper = `$this$factory`.get(RecipeImageMapper::class, null, null) as RecipeImageMapper
                val recipeStateHolder = `$this$factory`.get(RecipeStateHolder::class, null, null) as RecipeStateHolder
                val repositoryHolder43 = `$this$factory`.get(RepositoryHolder43::class, null, null) as RepositoryHolder43
                val recipeRatingHolder = `$this$factory`.get(RecipeRatingHolder::class, null, null) as RecipeRatingHolder
                // Go by the type in each get call rather than the local name. repositoryHolder29
                // holds LoadAggregatedRatingUseCase. Further down, customerRecipesRepository holds
                // IsRecipeScalingAvailableUseCase and repositoryHolder53 holds
                // ReadIngredientAmountLeftToRightUseCase.
                val repositoryHolder29 = `$this$factory`.get(LoadAggregatedRatingUseCase::class, null, null) as LoadAggregatedRatingUseCase
                val domainModelMapper = `$this$factory`.get(DomainModelMapper2::class, null, null) as DomainModelMapper2
                // AnalyticsTracker3 and ShareRecipeDelegate each get a two-entry list with args at
                // both positions. MvpPresenterParams below gets a one-entry list with args alone.
                val analyticsTracker =
                    `$this$factory`.c(
                        CommonUtils.createParameterList(args, args),
                        null,
                        Reflection.getOrCreateKotlinClass(AnalyticsTracker3::class.java),
                    ) as AnalyticsTracker3
                val marketLinkResolver = `$this$factory`.get(MarketLinkResolver::class, null, null) as MarketLinkResolver
                val ratingRepositoryHolder = `$this$factory`.get(RatingRepositoryHolder::class, null, null) as RatingRepositoryHolder
                val featureToggleHolder6 = `$this$factory`.get(IsRecipeVariantsEnabledUseCase::class, null, null) as IsRecipeVariantsEnabledUseCase
                val customerRecipesRepository = `$this$factory`.get(IsRecipeScalingAvailableUseCase::class, null, null) as IsRecipeScalingAvailableUseCase
                val subscriptionGateUseCase = `$this$factory`.get(SubscriptionGateUseCase::class, null, null) as SubscriptionGateUseCase
                val recipeImportGuard = `$this$factory`.get(RecipeImportGuard::class, null, null) as RecipeImportGuard
                val communityFeatureParams = `$this$factory`.get(CommunityFeatureParams::class, null, null) as CommunityFeatureParams
                val shareRecipeDelegate =
                    `$this$factory`.c(
                        CommonUtils.createParameterList(args, args),
                        null,
                        Reflection.getOrCreateKotlinClass(ShareRecipeDelegate::class.java),
                    ) as ShareRecipeDelegate
                val recipeAvailabilityUseCase = `$this$factory`.get(RecipeAvailabilityUseCase::class, null, null) as RecipeAvailabilityUseCase
                val recipeDeepLinkHandler = `$this$factory`.get(RecipeDeepLinkHandler::class, null, null) as RecipeDeepLinkHandler
                val repositoryWrapper = `$this$factory`.get(RepositoryWrapper::class, null, null) as RepositoryWrapper
                // Kinds 7 and 1 both build MvpPresenterParams from a one-entry list holding their
                // args, while kind 9 passes an MvpActivity instead.
                val mvpPresenterParams =
                    `$this$factory`.c(
                        CommonUtils.createParameterList(args),
                        null,
                        Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java),
                    ) as MvpPresenterParams
                val userPreferences = `$this$factory`.get(UserPreferences::class, null, null) as UserPreferences
                val recipeLikesRepository = `$this$factory`.get(RecipeLikesRepository::class, null, null) as RecipeLikesRepository
                val repositoryHolder10 = `$this$factory`.get(DeleteRecipeNoteUseCase::class, null, null) as DeleteRecipeNoteUseCase
                val isFullSubscriptionUseCase = `$this$factory`.get(IsFullSubscriptionUseCase::class, null, null) as IsFullSubscriptionUseCase
                val repositoryHolder44 = `$this$factory`.get(RepositoryHolder44::class, null, null) as RepositoryHolder44
                val recipeHandoverSender = `$this$factory`.get(RecipeHandoverSender::class, null, null) as RecipeHandoverSender
                val variantListMapper = `$this$factory`.get(VariantListMapper::class, null, null) as VariantListMapper
                val simRecommendationsRepositoryHolder = `$this$factory`.get(SimRecommendationsRepositoryHolder::class, null, null) as SimRecommendationsRepositoryHolder
                val repositoryHolder53 = `$this$factory`.get(ReadIngredientAmountLeftToRightUseCase::class, null, null) as ReadIngredientAmountLeftToRightUseCase
                val bluetoothRepositoryHolder = `$this$factory`.get(BluetoothRepositoryHolder::class, null, null) as BluetoothRepositoryHolder
                val featureToggleHolder7 = `$this$factory`.get(IsRmiFeatureToggleEnabledUseCase::class, null, null) as IsRmiFeatureToggleEnabledUseCase
                val featureToggleHolder4 = `$this$factory`.get(FeatureToggleHolder4::class, null, null) as FeatureToggleHolder4
                val mgMarketsFeatureToggleUseCase = `$this$factory`.get(MgMarketsFeatureToggleUseCase::class, null, null) as MgMarketsFeatureToggleUseCase
                val connectivityChecker = `$this$factory`.get(ConnectivityChecker::class, null, null) as ConnectivityChecker
                val featurePermissionsChecker = `$this$factory`.get(FeaturePermissionsChecker::class, null, null) as FeaturePermissionsChecker
                val bluetoothServicesUseCase = `$this$factory`.get(BluetoothServicesUseCase::class, null, null) as BluetoothServicesUseCase
                val locationServicesHolder = `$this$factory`.get(LocationServicesHolder::class, null, null) as LocationServicesHolder
                val apiLevelMapper = `$this$factory`.get(ApiLevelMapper::class, null, null) as ApiLevelMapper
                val repositoryHolder50 = `$this$factory`.get(RepositoryHolder50::class, null, null) as RepositoryHolder50
                val profileSource = `$this$factory`.get(ProfileSource::class, null, null) as ProfileSource
                val collectionRepositoryHolder = `$this$factory`.get(CollectionRepositoryHolder::class, null, null) as CollectionRepositoryHolder
                val matchingRuleResolver = `$this$factory`.get(MatchingRuleResolver::class, null, null) as MatchingRuleResolver
                // UuidProvider is the only lookup in this branch that carries a name, "uuid
                // source"; every other dependency here is resolved by type alone.
                val uuidProvider = `$this$factory`.get(UuidProvider::class, MiscUtils.nameOf("uuid source"), null) as UuidProvider
                val appConfig = `$this$factory`.get(AppConfig::class, null, null) as AppConfig
                val repositoryHolder45 = `$this$factory`.get(RepositoryHolder45::class, null, null) as RepositoryHolder45
                val recipeSearchHolder = `$this$factory`.get(RecipeSearchHolder::class, null, null) as RecipeSearchHolder
                val recipeCollectionHolder = `$this$factory`.get(RecipeCollectionHolder::class, null, null) as RecipeCollectionHolder
                val reloadUseCase = `$this$factory`.get(ReloadUseCase::class, null, null) as ReloadUseCase
                val campaignDeliveryTracker = `$this$factory`.get(TrackCampaignDeliveryUseCase::class, null, null) as TrackCampaignDeliveryUseCase
                val campaignConversionTracker = `$this$factory`.get(CampaignConversionTracker::class, null, null) as CampaignConversionTracker
                val handoverService = `$this$factory`.get(HandoverService::class, null, null) as HandoverService
                val featureToggleHolder5 = `$this$factory`.get(FeatureToggleHolder5::class, null, null) as FeatureToggleHolder5
                val recipeRepositoryGroup = `$this$factory`.get(RecipeRepositoryGroup::class, null, null) as RecipeRepositoryGroup
                val marketCodeHolder = `$this$factory`.get(MarketCodeHolder::class, null, null) as MarketCodeHolder
                // Arguments are positional, so their order matters. recipeStateHolder goes before
                // recipeImageMapper, and uuidProvider before repositoryWrapper, although each pair
                // was resolved the other way round. shareRecipeDelegate, resolved midway, is
                // passed last. Adding or moving a dependency means matching
                // RecipeDetailsPresenter's parameter list, not the lookup order.
                RecipeDetailsPresenter(
                    args,
                    recipeImageRepository,
                    subscriptionUseCases,
                    recipeSource,
                    positiveEventsCounter,
                    sessionStore,
                    recipeMapper,
                    recipeStateHolder,
                    recipeImageMapper,
                    repositoryHolder43,
                    marketLinkResolver,
                    recipeRatingHolder,
                    repositoryHolder29,
                    domainModelMapper,
                    ratingRepositoryHolder,
                    featureToggleHolder6,
                    customerRecipesRepository,
                    subscriptionGateUseCase,
                    recipeImportGuard,
                    communityFeatureParams,
                    recipeAvailabilityUseCase,
                    recipeDeepLinkHandler,
                    mvpPresenterParams,
                    variantListMapper,
                    userPreferences,
                    recipeLikesRepository,
                    repositoryHolder10,
                    isFullSubscriptionUseCase,
                    repositoryHolder44,
                    recipeHandoverSender,
                    repositoryHolder53,
                    simRecommendationsRepositoryHolder,
                    analyticsTracker,
                    bluetoothRepositoryHolder,
                    featureToggleHolder7,
                    featureToggleHolder4,
                    mgMarketsFeatureToggleUseCase,
                    connectivityChecker,
                    featurePermissionsChecker,
                    bluetoothServicesUseCase,
                    locationServicesHolder,
                    apiLevelMapper,
                    uuidProvider,
                    repositoryWrapper,
                    repositoryHolder50,
                    profileSource,
                    collectionRepositoryHolder,
                    matchingRuleResolver,
                    appConfig,
                    repositoryHolder45,
                    recipeSearchHolder,
                    recipeCollectionHolder,
                    reloadUseCase,
                    campaignDeliveryTracker,
                    campaignConversionTracker,
                    handoverService,
                    featureToggleHolder5,
                    recipeRepositoryGroup,
                    marketCodeHolder,
                    shareRecipeDelegate,
                )
            }

            0 -> {
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                // Kind 1 resolves FeatureToggleHolder4 by type, so this definition must be
                // resolvable before kind 1 can build its presenter.
                FeatureToggleHolder4(`$this$single`.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository)
            }

            else -> {
                // Every kind outside 0 to 28 lands here. A kind such as 29 or -1 therefore still
                // returns an object, a DomainModelMapper2, instead of failing. Kind 1 also
                // resolves DomainModelMapper2 by type.
                val `$this$single`: Scope = p1 as Scope
                val it: ParametersHolder = p2 as ParametersHolder
                DomainModelMapper2()
            }
        }

}
