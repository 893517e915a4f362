/*
 * Builds one dependency object per call, chosen by the index given at construction, so that a
 * single Function2 type can back many Koin definitions. Each branch takes its inputs from the
 * receiver Scope by class and, for per-screen objects, from args by position, then casts them and
 * passes them to a constructor. Several branches ask the scope for another parameterized object by
 * handing it a parameter list, so branches depend on each other: for example, branch 12 needs
 * WebViewPresenterParams and MvpPresenterParams, and branches 15 and 20 build those types. A cast
 * that meets a different type throws ClassCastException, so a change in what the scope holds must
 * match these casts.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.served.ServedRecipesController
import com.garrorio.evromex.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * index is fixed at construction and picks the branch on every invoke, so each instance always
 * yields the same kind of object; every call builds a new instance.
 */
class ServiceDefinitions4(val index: kotlin.Int) : Function2<Scope, ParametersHolder, Any> {
/**
 * receiver supplies shared dependencies and args supplies caller values read by position; branches
 * that do not read args ignore it.
 */
override fun invoke(receiver: Scope, args: ParametersHolder): Any {
// Indices 0 to 28 have branches; any other value, negative ones included, falls to the final else
// and yields DefaultPluginMarker instead of failing.
return when (index) {
0 -> {
val scope: Scope = receiver
val repository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeatureToggleRepository::class.java), null, null) as FeatureToggleRepository
// The same FeatureToggleRepository type also feeds branches 3, 6 and 19, each wrapping it in a
// different class.
FeatureToggleStore(repository)
}
1 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
// The lookup uses the qualifier DefinitionArgs.qualifierOf builds from the "auth client" label,
// the same one branch 13 uses.
val serviceFactory = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(tua::class.java), DefinitionArgs.qualifierOf(scope, "\$this\$single", parameters, "it", "auth client"), null) as tua
// Whatever b returns for the CustomerDevicesApi interface is cast to it; another type here throws.
serviceFactory.b(CustomerDevicesApi::class.java) as CustomerDevicesApi
}
2 -> {
val scope: Scope = receiver
val apiClient = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiClient::class.java), null, null) as ApiClient
TrackingPreferenceHolder(apiClient)
}
3 -> {
val scope: Scope = receiver
val repository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeatureToggleRepository::class.java), null, null) as FeatureToggleRepository
IsFontOverrideEnabledUseCase(repository)
}
4 -> {
val scope: Scope = receiver
val moshi = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.squareup.moshi.d::class.java), null, null) as com.squareup.moshi.d
// ActionMenuBridgeMapper is in turn taken from the scope by branch 14.
ActionMenuBridgeMapper(moshi)
}
5 -> {
val scope: Scope = receiver
// The Android context comes from ContextLookup rather than from a lookup by class.
val context = ContextLookup.context(scope)
SharedPrefsStore(context)
}
6 -> {
val scope: Scope = receiver
val repository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeatureToggleRepository::class.java), null, null) as FeatureToggleRepository
RepositoryHolder50(repository)
}
7 -> {
val scope: Scope = receiver
val keyValueRepository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeyValueRepository::class.java), null, null) as KeyValueRepository
val analytics = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Analytics::class.java), null, null) as Analytics
RemoteMonitoringSource(keyValueRepository, analytics)
}
8 -> {
val scope: Scope = receiver
val remoteConfigSource = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteConfigSource::class.java), null, null) as RemoteConfigSource
RemoteConfigHolder(remoteConfigSource)
}
9 -> {
val scope: Scope = receiver
val keyValueStore = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeyValueStore::class.java), null, null) as KeyValueStore
val keyValueSettings = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeyValueSettings::class.java), null, null) as KeyValueSettings
// This instance is what branch 11 expects when it casts a KeyValueRepository to the implementation
// type.
KeyValueRepositoryImpl(keyValueStore, keyValueSettings)
}
10 -> {
val scope: Scope = receiver
val keyValueRepository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeyValueRepository::class.java), null, null) as KeyValueRepository
// The fallback market is read from string resources each time this branch runs and passed in as a
// plain String.
val fallbackMarket = ContextLookup.context(scope).getString(R.string.fallback_market)
MarketCountryStorage(keyValueRepository, fallbackMarket)
}
11 -> {
val scope: Scope = receiver
// The cast succeeds only if the scope's KeyValueRepository is a KeyValueRepositoryImpl, as branch
// 9 builds.
val repository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeyValueRepository::class.java), null, null) as KeyValueRepositoryImpl
repository
}
12 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
// Callers must pass a WebViewHost at index 0 and an MvpActivity at index 1, or the casts throw.
val webViewHost = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebViewHost::class.java)) as WebViewHost
val activity = parameters.a(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity
// WebViewPresenterParams is requested with webViewHost and activity, the same two values branch 15
// reads at indices 0 and 1.
val webViewPresenterParams = scope.c(ParameterLists.createParameterList(webViewHost, activity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebViewPresenterParams::class.java)) as WebViewPresenterParams
// MvpPresenterParams receives only the activity, matching the single value branch 20 reads at
// index 0.
val mvpPresenterParams = scope.c(ParameterLists.createParameterList(activity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java)) as MvpPresenterParams
RecipePresenter(webViewPresenterParams, mvpPresenterParams)
}
13 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val qualifier = DefinitionArgs.qualifierOf(scope, "\$this\$single", parameters, "it", "auth client")
val serviceFactory = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(tua::class.java), qualifier, null) as tua
serviceFactory.b(AuthApiService::class.java) as AuthApiService
}
14 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val viewParameter = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpView::class.java)) as MvpView
val activity = parameters.a(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity
val view = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpView::class.java), null, null) as MvpView
val webViewPresenterParams = scope.c(ParameterLists.createParameterList(viewParameter, activity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebViewPresenterParams::class.java)) as WebViewPresenterParams
val mvpPresenterParams = scope.c(ParameterLists.createParameterList(activity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java)) as MvpPresenterParams
// Built by branch 4 from the scope.
val mapper = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionMenuBridgeMapper::class.java), null, null) as ActionMenuBridgeMapper
ActionMenuPresenter2(view, webViewPresenterParams, mvpPresenterParams, mapper)
}
15 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val webViewHost = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebViewHost::class.java)) as WebViewHost
val activity = parameters.a(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity
val tokenRefreshUseCase = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenRefreshUseCase::class.java), null, null) as TokenRefreshUseCase
val errorReporter = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ErrorReporter::class.java), null, null) as ErrorReporter
val loadTrackingPreferenceUseCase = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoadTrackingPreferenceUseCase::class.java), null, null) as LoadTrackingPreferenceUseCase
val repositoryHolder = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RepositoryHolder6::class.java), null, null) as RepositoryHolder6
val resolveUrlUseCase = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResolveUrlUseCase::class.java), null, null) as ResolveUrlUseCase
val recipeActionCallback = scope.c(ParameterLists.createParameterList(webViewHost, activity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecipeActionCallback::class.java)) as RecipeActionCallback
val tokenRefreshHandler = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenRefreshHandler::class.java), null, null) as TokenRefreshHandler
val userCookieSource = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserCookieSource::class.java), null, null) as UserCookieSource
val isFontOverrideEnabledUseCase = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IsFontOverrideEnabledUseCase::class.java), null, null) as IsFontOverrideEnabledUseCase
val moshiHolder = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MoshiHolder2::class.java), null, null) as MoshiHolder2
// Constructor order differs from lookup order, with tokenRefreshHandler third and
// recipeActionCallback eighth, so reordering the lookups does not change the call but reordering
// these arguments does.
WebViewPresenterParams(
webViewHost,
tokenRefreshUseCase,
tokenRefreshHandler,
errorReporter,
resolveUrlUseCase,
loadTrackingPreferenceUseCase,
repositoryHolder,
recipeActionCallback,
userCookieSource,
isFontOverrideEnabledUseCase,
moshiHolder)
}
16 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val errorDisplay = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ErrorDisplay::class.java)) as ErrorDisplay
val activity = parameters.a(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity
// errorDisplay comes from args index 0 and the activity from index 1; the activity is passed both
// directly and inside the parameter list for RxBroadcast.
RecipeActionPresenter3(
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecipeSource::class.java), null, null) as RecipeSource,
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PositiveEventsCounter::class.java), null, null) as PositiveEventsCounter,
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MarkerInterface::class.java), null, null) as MarkerInterface,
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeatureToggleHolder4::class.java), null, null) as FeatureToggleHolder4,
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsTrackerHolder::class.java), null, null) as AnalyticsTrackerHolder,
errorDisplay,
scope.c(ParameterLists.createParameterList(activity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RxBroadcast::class.java)) as RxBroadcast,
activity)
}
17 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val photoView = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TemporaryPhotoView::class.java)) as TemporaryPhotoView
val activity = parameters.a(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity
val photoSource = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TemporaryPhotoSource::class.java), null, null) as TemporaryPhotoSource
val photoUseCase = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TemporaryPhotoUseCase::class.java), null, null) as TemporaryPhotoUseCase
// The two scope values come first and the two caller values last in the constructor.
TemporaryPhotoPresenter(photoSource, photoUseCase, photoView, activity)
}
18 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val errorDisplay = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ErrorDisplay::class.java)) as ErrorDisplay
// The ErrorDisplay is the only element of the parameter list for MvpPresenterParams, so it takes
// the index 0 position that branch 20 casts to MvpActivity.
val mvpPresenterParams = scope.c(ParameterLists.createParameterList(errorDisplay), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java)) as MvpPresenterParams
ViewPresenter2(mvpPresenterParams, errorDisplay)
}
19 -> {
val scope: Scope = receiver
val repository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeatureToggleRepository::class.java), null, null) as FeatureToggleRepository
MgMarketsFeatureToggleUseCase(repository)
}
20 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
// Index 0 of args must be an MvpActivity, because it is cast before being passed on in the list
// for RxBroadcast; the other three inputs come from the scope.
MvpPresenterParams(
scope.c(ParameterLists.createParameterList(parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RxBroadcast::class.java)) as RxBroadcast,
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RepositoryNameProvider::class.java), null, null) as RepositoryNameProvider,
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsTrackerHolder::class.java), null, null) as AnalyticsTrackerHolder,
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScreenTracker2::class.java), null, null) as ScreenTracker2)
}
21 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val view = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IrrelevantRatingView::class.java)) as IrrelevantRatingView
val activity = parameters.a(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpActivity::class.java)) as MvpActivity
val repositoryHolder = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SetRatingIrrelevantUseCase::class.java), null, null) as SetRatingIrrelevantUseCase
val mvpPresenterParams = scope.c(ParameterLists.createParameterList(activity), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java)) as MvpPresenterParams
// The value held as repositoryHolder is a SetRatingIrrelevantUseCase.
IrrelevantRatingPresenter(view, repositoryHolder, mvpPresenterParams)
}
22 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val activityContext = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActivityContext::class.java)) as ActivityContext
val dependencies = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ServedRecipesDependencies::class.java), null, null) as ServedRecipesDependencies
val servedController = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ServedRecipesController::class.java), null, null) as ServedRecipesController
val recipeRepository = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecipeRepository3::class.java), null, null) as RecipeRepository3
// The ActivityContext from args index 0 is both passed to the presenter and used as the only
// parameter for MvpPresenterParams.
val mvpPresenterParams = scope.c(ParameterLists.createParameterList(activityContext), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java)) as MvpPresenterParams
ServedPresenter(activityContext, dependencies, servedController, recipeRepository, mvpPresenterParams)
}
23 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
val errorDisplay = parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ErrorDisplay::class.java)) as ErrorDisplay
val mvpPresenterParams = scope.c(ParameterLists.createParameterList(errorDisplay), null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MvpPresenterParams::class.java)) as MvpPresenterParams
val recipeActionCallback = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecipeActionCallback::class.java), null, null) as RecipeActionCallback
// The regex is read as a raw String from resources and is not compiled here.
val notificationSetupRegex = ContextLookup.context(scope).getString(R.string.notification_setup_regex)
MyWeekViewState(mvpPresenterParams, errorDisplay, recipeActionCallback, notificationSetupRegex)
}
24 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
// Yields a String rather than an object: the image_size resource, read through the Resources
// returned by DefinitionArgs.resourcesOf.
DefinitionArgs.resourcesOf(scope, "\$this\$single", parameters, "it", scope).getString(R.string.image_size)
}
25 -> {
val scope: Scope = receiver
// The loader gets a HomeLinkHandler bound to this scope and the fixed "community" string.
ScsHomeLoader(
scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CommunityProfileSource2::class.java), null, null) as CommunityProfileSource2,
HomeLinkHandler(scope, 6),
"community")
}
26 -> {
val scope: Scope = receiver
val parameters: ParametersHolder = args
// Yields the max_search_recipe_limit integer resource, boxed as Any.
DefinitionArgs.resourcesOf(scope, "\$this\$single", parameters, "it", scope).getInteger(R.integer.max_search_recipe_limit)
}
27 -> {
val scope: Scope = receiver
val source = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PluginMarkerSource::class.java), null, null) as PluginMarkerSource
PluginMarker8(source)
}
28 -> {
val scope: Scope = receiver
val homeRepositoryHolder = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SetNotificationCenterItemAsInvokedUseCase::class.java), null, null) as SetNotificationCenterItemAsInvokedUseCase
val analyticsTrackerHolder = scope.b(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsTrackerHolder::class.java), null, null) as AnalyticsTrackerHolder
// The value held as homeRepositoryHolder is a SetNotificationCenterItemAsInvokedUseCase.
NotificationActionHandler(homeRepositoryHolder, analyticsTrackerHolder)
}
else -> DefaultPluginMarker()
}
}
}
