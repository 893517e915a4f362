/*
 * Builds one dependency for a Koin scope, and the integer kind fixed at construction selects which
 * one. Each call of invoke runs the matching branch, asks the scope for that object's
 * collaborators by class and returns the assembled instance. Most branches use only lookups with
 * no qualifier and no parameters. The presenter branches also read caller-supplied values from the
 * ParametersHolder by position and forward them to further parameterised lookups. Several branches
 * build types that other branches then request, such as the holders, toggles and flags that the
 * presenters consume.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Serves as a Koin definition lambda that receives the resolving scope and the request parameters.
 * Its only state is the immutable kind, and invoke changes nothing on the instance.
 */
class ServiceFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A kind outside 0 to 28, negative values included, is not reported as unknown; it falls
        // to the else branch and builds an ActionPresenter.
        when (kind) {
            0 -> {
                // Passing null for qualifier and parameters matches only the unqualified
                // definition of the class. The as cast throws ClassCastException if the scope
                // hands back another type. Kind 27 requests the SessionRepositoryHolder type built
                // here.
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                return SessionRepositoryHolder(apiService)
            }
            1 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                // Kind 27 also asks the scope for RepositoryHolder8.
                return RepositoryHolder8(apiService)
            }
            2 -> {
                val realmProvider = scope.get(RealmProvider::class, null, null) as RealmProvider
                val cookingHistoryDbToEntryMapper = scope.get(CookingHistoryDbMapper::class, null, null) as CookingHistoryDbMapper
                val cookingHistoryEntryToDbMapper = scope.get(CookingHistoryEntryToDbMapper::class, null, null) as CookingHistoryEntryToDbMapper
                // The Realm provider and the two mappers go to the constructor in the order they
                // were resolved. Kind 13 asks the scope for a CookingHistoryRepository.
                return CookingHistoryRepositoryImpl(realmProvider, cookingHistoryDbToEntryMapper, cookingHistoryEntryToDbMapper)
            }
            3 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                // Both collection presenters, kinds 25 and 26, request RepositoryHolder16.
                return RepositoryHolder16(apiService)
            }
            4 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                return RenameCollectionUseCase(apiService)
            }
            5 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val recipeRepository = scope.get(RecipeRepository::class, null, null) as RecipeRepository
                val recentlyViewedStore = scope.get(RecentlyViewedStore::class, null, null) as RecentlyViewedStore
                // Kind 27 requests RecipeRepositories together with the other recipe and session
                // holders.
                return RecipeRepositories(apiService, recipeRepository, recentlyViewedStore)
            }
            6 -> {
                val providedDatabase = scope.get(ProvidedDatabase::class, null, null) as ProvidedDatabase
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val recipeRepository = scope.get(RecipeRepository::class, null, null) as RecipeRepository
                val recentlyViewedStore = scope.get(RecentlyViewedStore::class, null, null) as RecentlyViewedStore
                return SavedContentRepositories(providedDatabase, apiService, recipeRepository, recentlyViewedStore)
            }
            7 -> {
                val keyValueRepository = scope.get(KeyValueRepository::class, null, null) as KeyValueRepository
                return KeyValueStorage(keyValueRepository)
            }
            8 -> {
                // Unlike the other branches, this returns a number rather than an object: the
                // recently viewed items limit, read from an integer resource and boxed to satisfy
                // the Any return type. The resources come from BuilderKt.requireResources, so the
                // value follows whatever resource set that call yields.
                return BuilderKt.requireResources(scope, "\$this\$single", parameters, "it", scope)
                    .getInteger(com.garrorio.evromex.R.integer.recently_viewed_items_limit)
            }
            9 -> {
                // Kinds 9 and 10 each wrap the same PreferencesStore type, one as a use case and
                // one as a store.
                val preferencesStore = scope.get(PreferencesStore::class, null, null) as PreferencesStore
                return LoadSortPreferencesUseCase(preferencesStore)
            }
            10 -> {
                val preferencesStore = scope.get(PreferencesStore::class, null, null) as PreferencesStore
                return SortPreferenceStore(preferencesStore)
            }
            11 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val recipeRepository = scope.get(RecipeRepository::class, null, null) as RecipeRepository
                // Kind 26 requests CollectionRepositories.
                return CollectionRepositories(apiService, recipeRepository)
            }
            12 -> {
                val feature = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                // Kinds 25, 26 and 27 all request RepositoryHolder41.
                return RepositoryHolder41(feature)
            }
            13 -> {
                val cookingHistoryMapper = scope.get(CookingHistoryEntryDtoMapper::class, null, null) as CookingHistoryEntryDtoMapper
                val cookingHistoryRepository = scope.get(CookingHistoryRepository::class, null, null) as CookingHistoryRepository
                val recipeSearchApi = scope.get(RecipeSearchApi::class, null, null) as RecipeSearchApi
                val markerInterface = scope.get(MarkerInterface6::class, null, null) as MarkerInterface6
                val featureToggleRepository = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                // The named qualifier selects the ScsHomeLoader registered under exactly this
                // string rather than an unqualified one. Kind 20 builds the same qualifier, so
                // changing the text in only one branch would stop the two repositories from asking
                // for the same loader.
                val qualifier = MiscUtils.nameOf("my recipe scs repository")
                val scsHomeLoader = scope.get(ScsHomeLoader::class, qualifier, null) as ScsHomeLoader
                // Kind 24 builds the CookingHistoryEntryDtoMapper type that this repository takes
                // first.
                return MyRecipesRepository(cookingHistoryMapper, cookingHistoryRepository, recipeSearchApi, markerInterface, featureToggleRepository, scsHomeLoader)
            }
            14 -> {
                val featureToggleRepository = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                // Kinds 14 and 15 both wrap FeatureToggleRepository. Kind 27 and the else branch
                // request RecipeDownloadFeatureToggle, and only kind 27 requests FeatureFlagStore.
                return RecipeDownloadFeatureToggle(featureToggleRepository)
            }
            15 -> {
                val featureToggleRepository = scope.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                return FeatureFlagStore(featureToggleRepository)
            }
            16 -> {
                val collectionSourceResolver = scope.get(CollectionSourceResolver::class, null, null) as CollectionSourceResolver
                val loadMarketUrlUseCase = scope.get(LoadMarketUrlUseCase::class, null, null) as LoadMarketUrlUseCase
                val collectionRepository = scope.get(CollectionRepository::class, null, null) as CollectionRepository
                // Kind 27 requests CollectionMarketDependencies.
                return CollectionMarketDependencies(collectionSourceResolver, loadMarketUrlUseCase, collectionRepository)
            }
            17 -> {
                // The tablet check runs when this branch runs, and its result is fixed inside the
                // Flag. The else branch asks the scope for a Flag.
                val isTablet = AppHelpers2.isTablet(BundleWriter.contextOf(scope))
                return Flag(isTablet)
            }
            18 -> {
                // Kinds 18 and 19 need no collaborators; the else branch requests both
                // SessionState and StubHolder.
                return SessionState()
            }
            19 -> {
                return StubHolder()
            }
            20 -> {
                val bookmarkMapper = scope.get(BookmarkMapper::class, null, null) as BookmarkMapper
                val recipeCache = scope.get(RecipeCache::class, null, null) as RecipeCache
                val recipeSearchApi = scope.get(RecipeSearchApi::class, null, null) as RecipeSearchApi
                // The qualifier string is the same as in kind 13, so both repositories name the
                // same ScsHomeLoader definition.
                val qualifier = MiscUtils.nameOf("my recipe scs repository")
                val scsHomeLoader = scope.get(ScsHomeLoader::class, qualifier, null) as ScsHomeLoader
                return BookmarksRepositoryImpl(bookmarkMapper, recipeCache, recipeSearchApi, scsHomeLoader)
            }
            21 -> {
                val context = BundleWriter.contextOf(scope)
                val repositoryNameProvider = scope.get(RepositoryNameProvider::class, null, null) as RepositoryNameProvider
                // imageSize is looked up as a String under a name because a bare String lookup
                // cannot say which string is meant; kinds 21 and 22 both read it this way.
                val qualifier = MiscUtils.nameOf("imageSize")
                val imageSize = scope.get(String::class, qualifier, null) as String
                return SavedCollectionsMapper(context, repositoryNameProvider, imageSize)
            }
            22 -> {
                val qualifier = MiscUtils.nameOf("imageSize")
                val imageSize = scope.get(String::class, qualifier, null) as String
                return ImageMapper(imageSize)
            }
            23 -> {
                // The ErrorDisplay must be the first request parameter. It goes both to the
                // presenter and, as the only entry of the parameter list, to the
                // MvpPresenterParams lookup, so both objects receive the same display. Kind 28
                // follows the same steps for SavedRecipesPresenter.
                val errorDisplay = parameters.elementAt(0, BuilderKt.typeOfArgument(scope, "\$this\$factory", parameters, "<destruct>", ErrorDisplay::class.java)) as ErrorDisplay
                val presenterValues = arrayOf<Any?>(errorDisplay)
                val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, ArrayUtils.createParameterList(*presenterValues)) as MvpPresenterParams
                return ViewBoundPresenter(errorDisplay, presenterParams)
            }
            24 -> {
                return CookingHistoryEntryDtoMapper()
            }
            25 -> {
                // The screen taken from parameter index 0 is stored in a one-slot array that later
                // becomes the MvpPresenterParams parameter list. For example, a request with
                // parameters (screen) gives elementAt(0) = screen, and the params lookup then
                // receives [screen].
                val presenterValues = arrayOfNulls<Any>(1)
                val screen = parameters.elementAt(0, BuilderKt.typeOfArgument(scope, "\$this\$factory", parameters, "<destruct>", EditCollectionScreen::class.java)) as EditCollectionScreen
                presenterValues[0] = screen
                val repositoryHolder16 = scope.get(RepositoryHolder16::class, null, null) as RepositoryHolder16
                val marker19 = scope.get(Marker19::class, null, null) as Marker19
                val addRecipesToCollectionUseCase = scope.get(AddRecipesToCollectionUseCase::class, null, null) as AddRecipesToCollectionUseCase
                val positiveEventsCounter = scope.get(PositiveEventsCounter::class, null, null) as PositiveEventsCounter
                val repositoryHolder41 = scope.get(RepositoryHolder41::class, null, null) as RepositoryHolder41
                val myRecipesDomainAdapter = scope.get(MyRecipesDomainAdapter::class, null, null) as MyRecipesDomainAdapter
                val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, ArrayUtils.createParameterList(*presenterValues)) as MvpPresenterParams
                // The constructor takes the collaborators in a different order from the lookups:
                // the use case, counter and params come before marker19 and the two holders, so
                // argument positions must be checked against the constructor, not against the
                // lookup order.
                return AddRecipesToCollectionPresenter(screen, addRecipesToCollectionUseCase, positiveEventsCounter, presenterParams, marker19, repositoryHolder16, repositoryHolder41, myRecipesDomainAdapter)
            }
            26 -> {
                // Kind 26 has the same shape as kind 25. It resolves CollectionRepositories
                // instead of AddRecipesToCollectionUseCase and returns a CollectionsPresenter.
                val presenterValues = arrayOfNulls<Any>(1)
                val screen = parameters.elementAt(0, BuilderKt.typeOfArgument(scope, "\$this\$factory", parameters, "<destruct>", EditCollectionScreen::class.java)) as EditCollectionScreen
                presenterValues[0] = screen
                val repositoryHolder16 = scope.get(RepositoryHolder16::class, null, null) as RepositoryHolder16
                val marker19 = scope.get(Marker19::class, null, null) as Marker19
                val collectionRepositories = scope.get(CollectionRepositories::class, null, null) as CollectionRepositories
                val positiveEventsCounter = scope.get(PositiveEventsCounter::class, null, null) as PositiveEventsCounter
                val repositoryHolder41 = scope.get(RepositoryHolder41::class, null, null) as RepositoryHolder41
                val myRecipesDomainAdapter = scope.get(MyRecipesDomainAdapter::class, null, null) as MyRecipesDomainAdapter
                val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, ArrayUtils.createParameterList(*presenterValues)) as MvpPresenterParams
                return CollectionsPresenter(screen, collectionRepositories, positiveEventsCounter, presenterParams, marker19, repositoryHolder16, repositoryHolder41, myRecipesDomainAdapter)
            }
            27 -> {
                // Kind 27 needs two positional parameters: MyRecipesArgs at index 0 and the
                // MvpActivity at index 1. Both go into the tracker's list in that order, so a
                // request with (args, activity) gives AnalyticsTracker3 the list [args, activity].
                val trackerValues = arrayOfNulls<Any>(2)
                val myRecipesArgs = parameters.elementAt(0, BuilderKt.typeOfArgument(scope, "\$this\$factory", parameters, "<destruct>", MyRecipesArgs::class.java)) as MyRecipesArgs
                trackerValues[0] = myRecipesArgs
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                trackerValues[1] = activity
                val collectionUiMapper = scope.get(CollectionUiMapper::class, null, null) as CollectionUiMapper
                val collectionSourceResolver = scope.get(CollectionSourceResolver::class, null, null) as CollectionSourceResolver
                val sessionRepositoryHolder = scope.get(SessionRepositoryHolder::class, null, null) as SessionRepositoryHolder
                val repositoryHolder8 = scope.get(RepositoryHolder8::class, null, null) as RepositoryHolder8
                val recipeRepositories = scope.get(RecipeRepositories::class, null, null) as RecipeRepositories
                val appPreferences = scope.get(AppPreferences::class, null, null) as AppPreferences
                val marker19 = scope.get(Marker19::class, null, null) as Marker19
                val collectionMarketDependencies = scope.get(CollectionMarketDependencies::class, null, null) as CollectionMarketDependencies
                val repositoryHolder41 = scope.get(RepositoryHolder41::class, null, null) as RepositoryHolder41
                val featureFlagStore = scope.get(FeatureFlagStore::class, null, null) as FeatureFlagStore
                val analyticsTracker = scope.getWithParameters(AnalyticsTracker3::class, null, ArrayUtils.createParameterList(*trackerValues)) as AnalyticsTracker3
                // Here MvpPresenterParams receives only the activity, unlike kinds 23, 25, 26 and
                // 28, which pass their first request parameter.
                val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, ArrayUtils.createParameterList(activity)) as MvpPresenterParams
                val recipeDownloadFeatureToggle = scope.get(RecipeDownloadFeatureToggle::class, null, null) as RecipeDownloadFeatureToggle
                return MyRecipesPresenter(myRecipesArgs, collectionUiMapper, collectionSourceResolver, marker19, sessionRepositoryHolder, repositoryHolder8, recipeRepositories, appPreferences, repositoryHolder41, featureFlagStore, collectionMarketDependencies, recipeDownloadFeatureToggle, presenterParams, analyticsTracker)
            }
            28 -> {
                val errorDisplay = parameters.elementAt(0, BuilderKt.typeOfArgument(scope, "\$this\$factory", parameters, "<destruct>", ErrorDisplay::class.java)) as ErrorDisplay
                val presenterValues = arrayOf<Any?>(errorDisplay)
                val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, ArrayUtils.createParameterList(*presenterValues)) as MvpPresenterParams
                return SavedRecipesPresenter(errorDisplay, presenterParams)
            }
            else -> {
                // The else branch reads PresenterArgs at index 0 and the MvpActivity at index 1,
                // then fills two separate arrays with that same pair in the same order. One array
                // feeds AnalyticsTracker3 and the other feeds CustomerRecipeActionCallback, so a
                // request with (args, activity) gives both lookups [args, activity].
                val callbackValues = arrayOfNulls<Any>(2)
                val trackerValues = arrayOfNulls<Any>(2)
                val presenterArgs = parameters.elementAt(0, BuilderKt.typeOfArgument(scope, "\$this\$factory", parameters, "<destruct>", PresenterArgs::class.java)) as PresenterArgs
                trackerValues[0] = presenterArgs
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                trackerValues[1] = activity
                val osAddRecipesPlaceholder = scope.get(OsAddRecipesPlaceholder::class, null, null) as OsAddRecipesPlaceholder
                val networkMonitor = scope.get(NetworkMonitor3::class, null, null) as NetworkMonitor3
                val isFullSubscriptionUseCase = scope.get(IsFullSubscriptionUseCase::class, null, null) as IsFullSubscriptionUseCase
                // Flag is the type kind 17 builds from the tablet check, so this presenter sees
                // that stored value rather than checking the device itself.
                val flag = scope.get(Flag::class, null, null) as Flag
                callbackValues[0] = presenterArgs
                callbackValues[1] = activity
                val analyticsTracker = scope.getWithParameters(AnalyticsTracker3::class, null, ArrayUtils.createParameterList(*trackerValues)) as AnalyticsTracker3
                val customerRecipeActionCallback = scope.getWithParameters(CustomerRecipeActionCallback::class, null, ArrayUtils.createParameterList(*callbackValues)) as CustomerRecipeActionCallback
                val sessionState = scope.get(SessionState::class, null, null) as SessionState
                val stubHolder = scope.get(StubHolder::class, null, null) as StubHolder
                val placeholder = scope.get(Placeholder5::class, null, null) as Placeholder5
                val recipeActionFlowFactory = scope.get(RecipeActionFlowFactoryContract::class, null, null) as RecipeActionFlowFactoryContract
                // As in kind 27, MvpPresenterParams receives only the activity, not the
                // PresenterArgs.
                val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, ArrayUtils.createParameterList(activity)) as MvpPresenterParams
                val recipeDownloadFeatureToggle = scope.get(RecipeDownloadFeatureToggle::class, null, null) as RecipeDownloadFeatureToggle
                return ActionPresenter(presenterArgs, osAddRecipesPlaceholder, networkMonitor, isFullSubscriptionUseCase, flag, sessionState, stubHolder, placeholder, customerRecipeActionCallback, recipeActionFlowFactory, recipeDownloadFeatureToggle, analyticsTracker, presenterParams)
            }
        }
    }
}
