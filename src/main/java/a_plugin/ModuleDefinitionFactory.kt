/*
 * Builds one of thirty dependencies for Koin each time it is invoked, chosen by the index fixed at
 * construction. Most branches look up their collaborators in the scope by class, a few with a
 * named qualifier, and pass them to a constructor. Several products, such as PersySegmentsMapper,
 * DomainModelMapper, the recipe mappers and the various holders, are what other branches look up
 * in turn. So each class requested here needs a definition that the same scope can reach. Only
 * branch 7 reads call-site parameters.
 */
package a_plugin

import android.content.Context
import com.squareup.moshi.Moshi
import com.garrorio.evromex.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the dependency selected by [index] from the given scope. */
class ModuleDefinitionFactory(val index: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Each call builds a new object. Whether Koin reuses it depends on how this definition is
     * registered, not on this method.
     */
    override fun invoke(s: Scope, p: ParametersHolder): Any {
        // Passing null for both the qualifier and the parameters makes s.get match by class alone.
        // The following `as` cast throws ClassCastException if the scope returns another type, and
        // Koin throws if it has no matching definition.
        return when (index) {
            0 -> PersySegmentsMapper()
            1 -> {
                // Branch 6 looks up a CookingActivitiesDependencies, which is the type this branch
                // returns.
                val cookingActivitiesHolder = s.get(CookingActivitiesHolder::class, null, null) as CookingActivitiesHolder
                val featureToggleRepository = s.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                CookingActivitiesDependencies(cookingActivitiesHolder, featureToggleRepository)
            }
            2 -> {
                val recommendationHolder = s.get(ForYouRecommendationHolder::class, null, null) as ForYouRecommendationHolder
                val forYouDependencies = s.get(ForYouDependencies::class, null, null) as ForYouDependencies
                val bookmarkRepositoryHolder = s.get(BookmarkRepositoryHolder::class, null, null) as BookmarkRepositoryHolder
                val bannerRepositoryHolder2 = s.get(BannerRepositoryHolder2::class, null, null) as BannerRepositoryHolder2
                val bannerRepositoryHolder = s.get(BannerRepositoryHolder::class, null, null) as BannerRepositoryHolder
                val repositoryHolder50 = s.get(RepositoryHolder50::class, null, null) as RepositoryHolder50
                val mgMarketsFeatureToggleUseCase = s.get(MgMarketsFeatureToggleUseCase::class, null, null) as MgMarketsFeatureToggleUseCase
                val settingsHolder = s.get(SettingsHolder::class, null, null) as SettingsHolder
                val recipeImageMapper = s.get(RecipeImageMapper2::class, null, null) as RecipeImageMapper2
                val recipeMapper = s.get(RecipeMapper2::class, null, null) as RecipeMapper2
                // The constructor takes settingsHolder before repositoryHolder50, the reverse of
                // the order they are fetched above. Keep the arguments in the ViewModel's
                // parameter order, not in the order of the lookups.
                ForYouViewModel(
                    recommendationHolder,
                    forYouDependencies,
                    bookmarkRepositoryHolder,
                    bannerRepositoryHolder2,
                    bannerRepositoryHolder,
                    settingsHolder,
                    repositoryHolder50,
                    mgMarketsFeatureToggleUseCase,
                    recipeImageMapper,
                    recipeMapper
                )
            }
            3 -> {
                val repositoryHolder55 = s.get(RepositoryHolder55::class, null, null) as RepositoryHolder55
                RepositoryViewModel(repositoryHolder55)
            }
            4 -> {
                val observeProfilePictureUrlUseCase = s.get(ObserveProfilePictureUrlUseCase::class, null, null) as ObserveProfilePictureUrlUseCase
                val remoteConfigHolder = s.get(RemoteConfigHolder::class, null, null) as RemoteConfigHolder
                ProfilePictureViewModel(observeProfilePictureUrlUseCase, remoteConfigHolder)
            }
            5 -> {
                val marketsPermissionsUseCase = s.get(MarketsPermissionsUseCase::class, null, null) as MarketsPermissionsUseCase
                val domainModelMapper = s.get(DomainModelMapper::class, null, null) as DomainModelMapper
                NotificationCenterViewModel(marketsPermissionsUseCase, domainModelMapper)
            }
            6 -> {
                val cookingActivitiesDependencies = s.get(CookingActivitiesDependencies::class, null, null) as CookingActivitiesDependencies
                CookingPillViewModel(cookingActivitiesDependencies)
            }
            7 -> {
                // The caller must supply an ErrorDisplay as the first parameter. That same
                // instance is then passed into both nested lookups below and into the view state.
                val errorDisplay = p.elementAt(0, ErrorDisplay::class) as ErrorDisplay
                val presenterParams = s.getWithParams(
                    CommonUtils.createParameterList(errorDisplay),
                    null,
                    MvpPresenterParams::class
                ) as MvpPresenterParams
                // The tracker definition gets errorDisplay twice, as two positional parameters.
                // How each one is used is up to that definition.
                val tracker = s.getWithParams(
                    CommonUtils.createParameterList(errorDisplay, errorDisplay),
                    null,
                    AnalyticsTracker3::class
                ) as AnalyticsTracker3
                // The regex is read from string resources through the Context taken from the
                // scope, so an Android Context must be available to Koin.
                val setupRegex = BundleWriter.contextOf(s).getString(R.string.notification_setup_regex)
                MyWeekViewState(presenterParams, errorDisplay, tracker, setupRegex)
            }
            8 -> {
                val isAssistantEnabledUseCase = s.get(IsAssistantEnabledUseCase::class, null, null) as IsAssistantEnabledUseCase
                val repositoryHolder17 = s.get(RepositoryHolder17::class, null, null) as RepositoryHolder17
                val repositoryHolder48 = s.get(RepositoryHolder48::class, null, null) as RepositoryHolder48
                AssistantViewModel(isAssistantEnabledUseCase, repositoryHolder17, repositoryHolder48)
            }
            9 -> {
                val recommendationApi = s.get(RecipeRecommendationApi::class, null, null) as RecipeRecommendationApi
                // Two ScsHomeLoader definitions are told apart by their names. This branch asks
                // for "recommender scs repository", while branch 10 asks for "for you content
                // repository". A name that matches no definition fails the lookup.
                val homeLoader = s.get(ScsHomeLoader::class, RespV4Kt.nameOf("recommender scs repository"), null) as ScsHomeLoader
                val stripesMapper = s.get(ForYouStripesMapper::class, null, null) as ForYouStripesMapper
                // Branch 0 builds a PersySegmentsMapper with no dependencies, so it can satisfy
                // this lookup.
                val segmentsMapper = s.get(PersySegmentsMapper::class, null, null) as PersySegmentsMapper
                val scsRepository = s.get(ScsRepository::class, null, null) as ScsRepository
                val featureToggleUseCase = s.get(FeatureToggleUseCase::class, null, null) as FeatureToggleUseCase
                HomeFeedRepository(recommendationApi, homeLoader, stripesMapper, segmentsMapper, scsRepository, featureToggleUseCase)
            }
            10 -> {
                val authApiService = s.get(AuthApiService::class, null, null) as AuthApiService
                val homeLoader = s.get(ScsHomeLoader::class, RespV4Kt.nameOf("for you content repository"), null) as ScsHomeLoader
                val contentMapper = s.get(ForYouContentMapper::class, null, null) as ForYouContentMapper
                val scsRepository = s.get(ScsRepository::class, null, null) as ScsRepository
                val featureToggleUseCase = s.get(FeatureToggleUseCase::class, null, null) as FeatureToggleUseCase
                ForYouContentRepository(authApiService, homeLoader, contentMapper, scsRepository, featureToggleUseCase)
            }
            11 -> {
                val realmProvider = s.get(RealmProvider::class, null, null) as RealmProvider
                val persyDbMapper = s.get(PersyDbMapper::class, null, null) as PersyDbMapper
                PersyRepository(realmProvider, persyDbMapper)
            }
            12 -> SegmentsCache()
            13 -> {
                val keyValueRepository = s.get(KeyValueRepository::class, null, null) as KeyValueRepository
                PreferenceStore(keyValueRepository)
            }
            14 -> {
                // Branches 14 and 15 read the same String bound under the name imageSize. As a
                // result, both recipe mappers receive the same image size value.
                val imageSize = s.get(String::class, RespV4Kt.nameOf("imageSize"), null) as String
                RecipeImageMapper2(imageSize)
            }
            15 -> {
                val imageSize = s.get(String::class, RespV4Kt.nameOf("imageSize"), null) as String
                RecipeMapper2(imageSize)
            }
            16 -> {
                val recipeRepository = s.get(RecipeRepository::class, null, null) as RecipeRepository
                RepositoryHolder55(recipeRepository)
            }
            17 -> {
                val recipeRepository = s.get(RecipeRepository::class, null, null) as RecipeRepository
                BookmarkRepositoryHolder(recipeRepository)
            }
            18 -> DomainModelMapper()
            19 -> {
                // Branches 19 and 20 wrap the same BannerRepository lookup in two different holder
                // types. Branch 2 needs both of them.
                val bannerRepository = s.get(BannerRepository::class, null, null) as BannerRepository
                BannerRepositoryHolder2(bannerRepository)
            }
            20 -> {
                val bannerRepository = s.get(BannerRepository::class, null, null) as BannerRepository
                BannerRepositoryHolder(bannerRepository)
            }
            21 -> {
                // Branches 21 to 24 each wrap the FeatureToggleRepository lookup in a different
                // type. Branch 8 needs the products of 21, 22 and 24, and branches 9 and 10 need
                // the FeatureToggleUseCase built by 23.
                val featureToggleRepository = s.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                IsAssistantEnabledUseCase(featureToggleRepository)
            }
            22 -> {
                val featureToggleRepository = s.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                RepositoryHolder17(featureToggleRepository)
            }
            23 -> {
                val featureToggleRepository = s.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                FeatureToggleUseCase(featureToggleRepository)
            }
            24 -> {
                val featureToggleRepository = s.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                RepositoryHolder48(featureToggleRepository)
            }
            25 -> {
                val profileSource = s.get(CommunityProfileSource2::class, null, null) as CommunityProfileSource2
                // Along with the profile source, the loader receives the scope itself, wrapped in
                // a ScopedProvider with the value 8, rather than an object resolved here.
                ScsHomeLoader(profileSource, ScopedProvider(s, 8))
            }
            26 -> {
                // This branch needs nothing but the Android Context taken from the scope.
                val context: Context = BundleWriter.contextOf(s)
                AppSettingsStore.ContextNotificationFactory(context)
            }
            27 -> {
                val dispatcherProvider = s.get(DispatcherProvider::class, null, null) as DispatcherProvider
                val moshi = s.get(Moshi::class, null, null) as Moshi
                val keyValueRepository = s.get(KeyValueRepository::class, null, null) as KeyValueRepository
                val loadLocaleUseCase = s.get(LoadLocaleUseCase::class, null, null) as LoadLocaleUseCase
                // The NotificationFactory is looked up by type. Branch 28 and the fallback branch
                // both look up a SettingsStore.
                val notificationFactory = s.get(NotificationFactory::class, null, null) as NotificationFactory
                AppSettingsStore(dispatcherProvider, moshi, keyValueRepository, loadLocaleUseCase, notificationFactory)
            }
            28 -> {
                val settingsStore = s.get(SettingsStore::class, null, null) as SettingsStore
                SaveLocalNotificationAsCreatedUseCase(settingsStore)
            }
            else -> {
                val settingsStore = s.get(SettingsStore::class, null, null) as SettingsStore
                LocalNotificationsHolder(settingsStore)
            }
        }
    }
}
