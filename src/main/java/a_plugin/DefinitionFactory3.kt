/*
 * Serves as one Koin definition callback that returns a different object for each integer kind,
 * resolving that object's collaborators from the given Scope at call time. invoke switches on
 * kind, which is fixed at construction. Most branches fetch dependencies with scope.get, some by
 * named qualifier, and build a new instance. A few return a constant, a resource id or an already
 * registered instance. Only kinds 8 and 10 read the ParametersHolder, so those callers must pass a
 * first parameter of the matching type. Every kind outside 0 to 28 falls to the else branch, so a
 * wrong kind yields a CookingActivityUseCase instead of an error.
 */
package a_plugin

import com.garrorio.evromex.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the dependency definitions selected by [kind].
 */
class DefinitionFactory3(
    @JvmField val kind: Int
) : Function2<Scope, ParametersHolder, Any?> {
  /**
   * Each call runs the chosen branch again, so constructing branches give a new object per call.
   * Any resolution failure from scope.get propagates straight out of this call.
   */
  override operator fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): Any? = when (kind) {
    0 -> {
      // Passing null, null means no qualifier and no parameters, so the unnamed binding of the
      // type is used.
      val notificationEnabler_Cleaned = scope.get<NotificationCategoryEnabler>(null, null)
      ForegroundPermissionObserver(notificationEnabler = notificationEnabler_Cleaned)
    }

    1 -> {
      val accountManagerRepository_Cleaned = scope.get<AccountManagerRepository>(null, null)
      AccountManagerRepositoryImpl(accountManagerRepository =
          accountManagerRepository_Cleaned)
    }

    2 -> {
      val keyValueRepository_Cleaned = scope.get<KeyValueRepository>(null, null)
      // The qualifier name must match exactly where the String is bound. Strings under other
      // names, as in kinds 6, 16, 21 and 23, are separate bindings of the same type.
      val versionNameQualifier = qualifier("default version name")
      AppVersionStore(keyValueRepository = keyValueRepository_Cleaned,
          defaultVersionName = scope.get<String>(versionNameQualifier, null))
    }

    3 -> {
      val versionNameRepository_Cleaned = scope.get<VersionNameRepository>(null, null)
      VersionNameHolder(versionNameRepository =
          versionNameRepository_Cleaned)
    }

    // Returns the resolved StartActionHandler itself, unwrapped, so the same object is exposed
    // again under whatever type this definition is registered as.
    4 -> scope.get<StartActionHandler>(null, null)

    5 -> {
      val versionNameRepository_Cleaned = scope.get<VersionNameRepository>(null, null)
      SaveVersionNameUseCase(versionNameRepository = versionNameRepository_Cleaned)
    }

    6 -> {
      val imageSizeQualifier = qualifier("imageSize")
      // isTablet is read from the context once, when the mapper is built, and the mapper keeps
      // that value.
      ImageSectionMapper(imageSize = scope.get<String>(imageSizeQualifier, null), isTablet =
          context(scope).isTablet())
    }

    // Returns the Int resource id, not the array contents, so the consumer must resolve it through
    // resources.
    7 -> R.array.whats_new_pages

    8 -> {
      // Takes the first injected parameter and casts it to LatestRecipeWidgetParams. Resolution
      // fails if none was passed or its type differs.
      val widgetParams = params.elementAt<LatestRecipeWidgetParams>(0,
          LatestRecipeWidgetParams::class)
      // Arguments are positional, so their order must match the presenter's constructor. The
      // MvpPresenterParams block is rebuilt identically in kind 10.
      LatestRecipeWidgetPresenter(
          widgetParams,
          scope.get<PurchaseRepository>(null, null),
          scope.get<LatestRecipeLoader>(null, null),
          scope.get<WidgetUpdater>(null, null),
          scope.get<SearchRecipeUseCases>(null, null),
          scope.get<ImageUrlLoader>(null, null),
          scope.get<ImageSectionMapper>(null, null),
          scope.get<LoadShouldWidgetCrashUseCase>(null, null),
          scope.get<WidgetConfigHolder>(null, null),
          MvpPresenterParams(view =
              RxBroadcast(scope.get<List<PurchaseAction>>(qualifier("action handlers"), null),
                  context(scope)),
              crashReporter = scope.get<RepositoryNameProvider>(null, null),
              analyticsTrackerHolder = scope.get<AnalyticsTrackerHolder>(null, null), screenTracker =
              scope.get<ScreenTracker2>(null, null)))
    }

    // Builds a list of 27 resolved objects, which forces every one of them to be created when this
    // kind is resolved. The two OkHttpSource entries differ only by their qualifiers, so swapping
    // the names would swap which client sits at each position.
    9 -> listOf<Any>(scope.get<ShareIntentFactory>(null, null),
        scope.get<RecipeRepository>(null, null), scope.get<CustomerRecipesRepository>(null, null),
        scope.get<RecentlyViewedStore>(null, null), scope.get<FavoriteStore>(null, null),
        scope.get<SessionStore>(null, null), scope.get<DownloadStore>(null, null),
        scope.get<ShoppingListStore>(null, null), scope.get<AccountManager2>(null, null),
        scope.get<ApiConfig>(null, null), scope.get<CrashReporter>(null, null),
        scope.get<KeyValueRepository>(null, null),
        scope.get<AccessibilityEventFlows>(null, null),
        scope.get<WidgetStatsReporter>(null, null),
        scope.get<RemoteConfigExperimentObserver>(null, null),
        scope.get<ForceLocaleUseCase>(null, null),
        scope.get<OkHttpSource>(qualifier("auth client"), null),
        scope.get<OkHttpSource>(qualifier("non auth client"), null),
        scope.get<ApiClient>(null, null), scope.get<DeviceSettings>(null, null),
        scope.get<BackgroundSyncObserver>(null, null),
        scope.get<RecipeDataStore>(null, null), scope.get<ProfileRepository>(null, null),
        scope.get<HttpClientProvider>(null, null), scope.get<DataRepository>(null, null),
        scope.get<RecommenderNotifier>(null, null),
        scope.get<AuthenticationCoordinator>(null, null))

    10 -> {
      // Follows the same pattern as kind 8: the first parameter must be a NoOpLogger or resolution
      // fails.
      val noOpLogger_Cleaned = params.elementAt<NoOpLogger>(0, NoOpLogger::class)
      ResetWidgetPresenter(
          noOpLogger_Cleaned,
          scope.get<LocalRepositoryHolder>(null, null),
          MvpPresenterParams(view =
              RxBroadcast(scope.get<List<PurchaseAction>>(qualifier("action handlers"), null),
                  context(scope)),
              crashReporter = scope.get<RepositoryNameProvider>(null, null),
              analyticsTrackerHolder = scope.get<AnalyticsTrackerHolder>(null, null), screenTracker =
              scope.get<ScreenTracker2>(null, null)))
    }

    // Returns a fixed String on every call, with nothing resolved from the scope.
    11 -> "26.8.5"

    // Returns a fixed Boolean, independent of scope and parameters.
    12 -> true

    13 -> CustomerRecipesLoader(customerRecipesFetcher =
        scope.get<CustomerRecipesFetcher>(null, null), communityProfileSource =
        scope.get<CommunityProfileSource>(null, null), customerRecipeCombiner =
        scope.get<CustomerRecipeMapper2>(null, null))

    14 -> {
      val customerRecipesRepository_Cleaned = scope.get<CustomerRecipesRepository>(null, null)
      CustomerRecipesStore(customerRecipesRepository = customerRecipesRepository_Cleaned,
          customerRecipesSource = scope.get<CustomerRecipeSource>(null, null))
    }

    15 -> {
      val customerRecipesRepository_Cleaned = scope.get<CustomerRecipesRepository>(null, null)
      CustomerRecipesInteractor(customerRecipesRepository = customerRecipesRepository_Cleaned,
          permissionSetup = scope.get<PermissionSetup>(null, null))
    }

    16 -> DeepLinkHandler(scope.get<UrlParser>(null, null),
        scope.get<DeepLinkRouter>(null, null),
        scope.get<DeepLinkResolver>(null, null),
        scope.get<String>(qualifier("uri custom scheme"), null),
        scope.get<FeatureToggleHolder2>(null, null),
        scope.get<AnalyticsTrackerHolder>(null, null),
        scope.get<NotificationConversionTracker>(null, null))

    17 -> CustomerRecipesCombiner(sourceStore = scope.get<CustomerRecipesHolder>(null, null),
        customerSource = scope.get<CommunityProfileSource>(null, null), customerRecipesFetcher =
        scope.get<CustomerRecipesMapper>(null, null))

    18 -> {
      val recipePrivilegesMapper_Cleaned = scope.get<RecipePrivilegesMapper>(null, null)
      CustomerRecipeMapper2(recipePrivilegesMapper =
          recipePrivilegesMapper_Cleaned,
          customerRecipesMapper = scope.get<CustomerRecipesMapper>(null, null))
    }

    19 -> {
      val defaultingFetcher_Cleaned = scope.get<DefaultingFetcher>(null, null)
      CustomerRecipePrivilegesRepository(defaultingFetcher =
          defaultingFetcher_Cleaned, mapper =
          scope.get<RecipePrivilegesMapper>(null, null))
    }

    // Holds two of the objects that kind 9 also resolves, in the same order.
    20 -> listOf<Any>(scope.get<AccessibilityEventFlows>(null, null),
        scope.get<WidgetStatsReporter>(null, null))

    21 -> CustomerRecipesMapper(context = context(scope),
        repositoryNameProvider = scope.get<RepositoryNameProvider>(null, null), imageSize = scope
        .get<String>(qualifier("imageSize"), null))

    // Returns the same fixed String on every call.
    22 -> "CUSTOMER"

    23 -> {
      val sourceValueQualifier = qualifier("customer recipe recipe source value")
      CustomerRecipeSource(value = scope.get<String>(sourceValueQualifier, null))
    }

    // Needs no dependencies, so nothing is read from the scope.
    24 -> PermissionSetup()

    25 -> ForceLocaleUseCase(context = context(scope), featureToggleHolder
        = scope.get<FeatureToggleHolder3>(null, null), remoteConfigsHolder =
        scope.get<RemoteConfigsHolder>(null, null),
        remoteConfig = scope.get<RemoteConfigHolder2>(null, null),
        remoteConfigObserver = scope.get<PurchaseRepository>(null, null),
        firebaseTestLabUseCase = scope.get<RepositoryHolder24>(null, null))

    26 -> RecommenderNotifier(context = context(scope))

    27 -> {
      val customerRecipesFetcher_Cleaned = scope.get<CustomerRecipesFetcher>(null, null)
      CustomerRecipesUseCaseHolder(customerRecipesFetcher =
          customerRecipesFetcher_Cleaned)
    }

    // The split argument is still scope.get with no qualifier and no parameters.
    28 -> AccessibilityEventFlows(accessibilityTracker = scope.get<AccessibilityTracker>(null,
        null))

    else -> CookingActivityUseCase(httpClientProvider =
        scope.get<HttpClientProvider>(null, null), loginWebViewAppChecker =
        scope.get<NetworkStatusProvider>(null, null), firebaseTestLabUseCase =
        scope.get<MarkerInterface2>(null, null))
  }
}
