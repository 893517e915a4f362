/*
 * Acts as a Koin definition body: invoke receives the resolving Scope, switches on the id fixed at
 * construction and builds one object. It pulls each constructor argument from that scope with
 * scope.get, by type and, where a name is given, by a qualifier from MiscUtils.nameOf. Some types
 * built here are also requested by other branches, such as ApiLevelMapper (built in 9, requested
 * in 10 and 13) and AppStateTracker (built in 26, requested in 28). Ids 0 to 28 have their own
 * case, and every other value falls to the else branch.
 */
package a_plugin

import android.content.Context
import android.os.Build
import androidx.media3.exoplayer.dash.DashMediaSource
import com.evromex.android.foundation.presentation.FoundationServiceDefinition
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the dependency selected by id.
internal class ServiceDefinition3(@JvmField val id: Int) : Function2<Scope, ParametersHolder, Any> {

	override fun invoke(scope: Scope, it: ParametersHolder): Any {
		return when (id) {
			// Builds a disk cache in a video_cache folder under the scope Context's cache
			// directory, using a least-recently-used evictor and a database provider made from the
			// Context resolved on the following line.
			0 -> {
				val cacheDir = scope.getContext().getCacheDir()
				val file = File(cacheDir, "video_cache")
				val lock = SimpleCache.globalLock
				val evictor = LeastRecentlyUsedEvictor(64000000L)
				val context: Context = scope.get(Context::class, null, null as Function0<ParametersHolder>?)
				SimpleCache(file, evictor, StandaloneDatabaseProvider(context))
			}
			// Branches 1, 2, 4, 6 to 8, 14, 15, 17, 18, 20 and 27 only wrap objects fetched by
			// type from the scope.
			1 -> {
				CoreEventTracker(scope.get(CoreTracker::class, null, null as Function0<ParametersHolder>?))
			}
			2 -> {
				AnalyticsTracker(scope.get(FirebaseAnalytics::class, null, null as Function0<ParametersHolder>?))
			}
			// The four base URLs are Strings told apart only by their qualifier names, so each
			// name must match a registered String definition exactly or scope.get fails.
			3 -> {
				FoundationServiceDefinition(ServerUrlProvider(scope.get(KeyValueRepository::class, null, null as Function0<ParametersHolder>?), scope.get(MarketCountryRepository::class, null, null as Function0<ParametersHolder>?), scope.get(String::class, MiscUtils.nameOf("prod base url"), null as Function0<ParametersHolder>?), scope.get(String::class, MiscUtils.nameOf("demo base url"), null as Function0<ParametersHolder>?), scope.get(String::class, MiscUtils.nameOf("integration base url"), null as Function0<ParametersHolder>?), scope.get(String::class, MiscUtils.nameOf("default base url"), null as Function0<ParametersHolder>?)))
			}
			4 -> BuildTrackingPageContextUseCase(scope.get(PurchaseRepository::class, null, null as Function0<ParametersHolder>?))
			// Dependencies are fetched in one order but passed in another, with the feature-toggle
			// use case going first to the constructor. Keep the argument order, not the fetch
			// order, in step with NotificationCenterViewModel2.
			5 -> {
				val notificationSettingsProvider: NotificationSettingsProvider = scope.get(NotificationSettingsProvider::class, null, null as Function0<ParametersHolder>?)
				val notificationSetupRegex: NotificationSetupRegex = scope.get(NotificationSetupRegex::class, null, null as Function0<ParametersHolder>?)
				val isFeatureToggleNewPermissionsEnabledUseCase: IsFeatureToggleNewPermissionsEnabledUseCase = scope.get(IsFeatureToggleNewPermissionsEnabledUseCase::class, null, null as Function0<ParametersHolder>?)
				val campaignDeliveryTracker: CampaignDeliveryTracker = scope.get(CampaignDeliveryTracker::class, null, null as Function0<ParametersHolder>?)
				NotificationCenterViewModel2(isFeatureToggleNewPermissionsEnabledUseCase, notificationSettingsProvider, notificationSetupRegex, campaignDeliveryTracker)
			}
			6 -> KeyValueRepositoryWrapper(scope.get(KeyValueRepository::class, null, null as Function0<ParametersHolder>?))
			7 -> PermissionRepositoryHolder(scope.get(SecureStore::class, null, null as Function0<ParametersHolder>?))
			8 -> PermissionsUseCase(scope.get(SecureStore::class, null, null as Function0<ParametersHolder>?))
			// Reads Build.VERSION.SDK_INT when this branch runs, so the mapper reflects the device
			// the app is running on.
			9 -> ApiLevelMapper(Build.VERSION.SDK_INT)
			10 -> {
				val apiLevelMapper: ApiLevelMapper = scope.get(ApiLevelMapper::class, null, null as Function0<ParametersHolder>?)
				val context = scope.getContext()
				PermissionChecker(apiLevelMapper, context)
			}
			// Returns the configured builder, not a data source. An HttpDataSourceFactory given
			// the user agent's value becomes the upstream, and the MediaCache registered under the
			// dash cache name becomes the cache.
			11 -> {
				val cache: MediaCache = scope.get(MediaCache::class, MiscUtils.nameOf("exoplayer media source http dash cache"), null as Function0<ParametersHolder>?)
				val userAgentHolder: UserAgent = scope.get(UserAgent::class, MiscUtils.nameOf("user agent evromex app"), null as Function0<ParametersHolder>?)
				val userAgent = userAgentHolder.value
				val httpDataSourceFactory = HttpDataSourceFactory()
				httpDataSourceFactory.userAgent = userAgent
				val cacheFactoryBuilder = CachingDataSource.CacheFactoryBuilder()
				cacheFactoryBuilder.cache = cache
				cacheFactoryBuilder.upstreamFactory = httpDataSourceFactory
				cacheFactoryBuilder
			}
			// Takes the Context straight from the scope, plus the two permission objects that
			// branches 7 and 8 build.
			12 -> {
				val context = scope.getContext()
				PermissionRequestChecker(context, scope.get(PermissionRepositoryHolder::class, null, null as Function0<ParametersHolder>?), scope.get(PermissionsUseCase::class, null, null as Function0<ParametersHolder>?))
			}
			// isTablet is worked out from the scope Context on each call. It goes second to
			// PermissionViewModel, and permissionsUseCase comes before rmiEnabledUseCaseHolder
			// there even though it is fetched after.
			13 -> {
				val isTablet = FragmentUtils.isTablet(scope.getContext())
				val apiLevelMapper: ApiLevelMapper = scope.get(ApiLevelMapper::class, null, null as Function0<ParametersHolder>?)
				val permissionStatusManager: PermissionStatusManager = scope.get(PermissionStatusManager::class, null, null as Function0<ParametersHolder>?)
				val rmiEnabledUseCaseHolder: RmiEnabledUseCaseHolder = scope.get(RmiEnabledUseCaseHolder::class, null, null as Function0<ParametersHolder>?)
				val permissionsUseCase: PermissionsUseCase = scope.get(PermissionsUseCase::class, null, null as Function0<ParametersHolder>?)
				val routeMarker: RouteMarker = scope.get(RouteMarker::class, null, null as Function0<ParametersHolder>?)
				val isFullSubscriptionUseCase: IsFullSubscriptionUseCase = scope.get(IsFullSubscriptionUseCase::class, null, null as Function0<ParametersHolder>?)
				PermissionViewModel(apiLevelMapper, isTablet, permissionStatusManager, permissionsUseCase, rmiEnabledUseCaseHolder, routeMarker, isFullSubscriptionUseCase)
			}
			14 -> MarketsPermissionsUseCase(scope.get(FeatureToggleRepository::class, null, null as Function0<ParametersHolder>?), scope.get(DeviceSettings::class, null, null as Function0<ParametersHolder>?), scope.get(HttpClientProvider::class, null, null as Function0<ParametersHolder>?), scope.get(RmiEnabledUseCase::class, null, null as Function0<ParametersHolder>?), scope.get(PushNotificationStatus::class, null, null as Function0<ParametersHolder>?), scope.get(ApiConfig::class, null, null as Function0<ParametersHolder>?))
			15 -> KeyValueRepositoryHolder(scope.get(KeyValueRepository::class, null, null as Function0<ParametersHolder>?))
			// Seven arguments come from the scope, the ScsHomeLoader among them by name.
			// LocalNotificationsProvider is built here over a ScopeSupplier holding this scope and
			// 2, and marketCodeRepository goes fourth to the constructor although it is fetched
			// late.
			16 -> {
				val customerDevicesApi: CustomerDevicesApi = scope.get(CustomerDevicesApi::class, null, null as Function0<ParametersHolder>?)
				val scsHomeLoader: ScsHomeLoader = scope.get(ScsHomeLoader::class, MiscUtils.nameOf("customer devices scs repository"), null as Function0<ParametersHolder>?)
				val keyValueRepository: KeyValueRepository = scope.get(KeyValueRepository::class, null, null as Function0<ParametersHolder>?)
				val analytics: Analytics = scope.get(Analytics::class, null, null as Function0<ParametersHolder>?)
				val sessionStore: SessionStore = scope.get(SessionStore::class, null, null as Function0<ParametersHolder>?)
				val timeSource: TimeSource = scope.get(TimeSource::class, null, null as Function0<ParametersHolder>?)
				val localNotificationsProvider = LocalNotificationsProvider(ScopeSupplier(scope, 2))
				val marketCodeRepository: MarketCodeRepository = scope.get(MarketCodeRepository::class, null, null as Function0<ParametersHolder>?)
				HomeDevicesRepository(customerDevicesApi, scsHomeLoader, keyValueRepository, marketCodeRepository, analytics, sessionStore, timeSource, localNotificationsProvider)
			}
			17 -> ReloadUseCase(scope.get(CustomerDevicesRepository::class, null, null as Function0<ParametersHolder>?))
			18 -> CookingActivitiesViewModel(scope.get(CookingActivitiesHolder::class, null, null as Function0<ParametersHolder>?), scope.get(RemoteMonitoringHolder::class, null, null as Function0<ParametersHolder>?), scope.get(ItemRemover::class, null, null as Function0<ParametersHolder>?), scope.get(NotificationManagerWrapper::class, null, null as Function0<ParametersHolder>?), scope.get(ImageSpec::class, null, null as Function0<ParametersHolder>?), scope.get(ObserveProfilePictureUrlUseCase::class, null, null as Function0<ParametersHolder>?))
			19 -> NotificationManagerWrapper(scope.getContext())
			20 -> FirebaseTrackingController(scope.get(AnalyticsTrackerHolder::class, null, null as Function0<ParametersHolder>?), scope.get(KeyValueRepository::class, null, null as Function0<ParametersHolder>?), scope.get(FeatureToggleRepository::class, null, null as Function0<ParametersHolder>?))
			// Combines DispatcherProvider.dispatcher, the result of Jobs.newJob() and a
			// CoroutineLabel named ApplicationCoroutineScope into one context for
			// CoroutineScopes.create.
			21 -> CoroutineScopes.create(DispatcherProvider.dispatcher.plus(Jobs.newJob()).plus(CoroutineLabel("ApplicationCoroutineScope")))
			22 -> {
				// Looks up DataSourceFactory2 under the same qualifier text that branch 11 uses
				// for its MediaCache.
				val dataSourceFactory: DataSourceFactory2 = scope.get(DataSourceFactory2::class, MiscUtils.nameOf("exoplayer media source http dash cache"), null as Function0<ParametersHolder>?)
				DashMediaSource.Factory(dataSourceFactory)
			}
			// Branches 23 to 25 take nothing from the scope.
			23 -> DefaultConfig2()
			24 -> NoOpService()
			25 -> Clock2()
			26 -> AppStateTracker(scope.getContext())
			27 -> PreferencesHolder(scope.get(KeyValueRepository::class, null, null as Function0<ParametersHolder>?))
			// Needs an AppStateTracker from the scope, the type that branch 26 builds.
			28 -> AppStateHolder(scope.get(AppStateTracker::class, null, null as Function0<ParametersHolder>?))
			else -> LocationServicesHolder(scope.get(DiagnosticsProvider::class, null, null as Function0<ParametersHolder>?))
		}
	}
}
