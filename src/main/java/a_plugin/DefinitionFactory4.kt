/*
 * Bundles many dependency-injection definitions into one two-argument function, with the branch
 * fixed by the id given at construction. Most branches treat the first argument as a Koin Scope
 * and the second as a ParametersHolder. They resolve collaborators from the scope by class,
 * sometimes with a named qualifier, and return a new object, a library instance or an existing
 * registration. Some branches ask for types that other branches build: SessionManager (id 26)
 * needs TokenRefresher (id 1) and BaseUrlProvider (id 12), so those must be resolvable before it
 * runs. Ids 27 and 28 take unrelated arguments.
 */
package a_plugin

import android.content.Context
import androidx.compose.ui.Alignment
import com.evromex.android.remotemonitoring.PushNotificationService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The id is read on every invoke call; ids 0 to 28 select their own branch, and every other value,
 * negative ones included, falls through to the GetUserProfileUseCase branch.
 */
internal class DefinitionFactory4(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = first as Scope
                // The parameters are never read, but the cast still throws ClassCastException if
                // anything other than a ParametersHolder is passed; every Scope branch repeats
                // this check.
                second as ParametersHolder
                // Passing null for both qualifier and parameters asks the scope for the unnamed
                // AuthApi definition.
                val authApi = scope.get(AuthApi::class, null, null) as AuthApi
                AuthRepository(authApi)
            }
            1 -> {
                val scope = first as Scope
                second as ParametersHolder
                val accountStorage = scope.get(AccountStorage::class, null, null) as AccountStorage
                // The handlers are fetched as a raw List under a named qualifier, so their element
                // type is not checked here; TokenRefresher receives the list as it is.
                val handlers = scope.get(List::class, MiscUtils.nameOf("token refresh handlers"), null) as List<*>
                val tokenStorage = scope.get(TokenStorage::class, null, null) as TokenStorage
                // Resolves AppStateProvider and then requires it to be an AppStateProviderImpl,
                // otherwise ClassCastException, to reach its state store; asStateFlow hands
                // TokenRefresher a read-only view of that state.
                val appState = (scope.get(AppStateProvider::class, null, null) as AppStateProviderImpl).stateStore.state.asStateFlow()
                val sessionEventBus = scope.get(SessionEventBus::class, null, null) as SessionEventBus
                val dispatchers = scope.get(CoroutineDispatchers::class, null, null) as CoroutineDispatchers
                TokenRefresher(accountStorage, handlers, tokenStorage, appState, sessionEventBus, dispatchers)
            }
            2 -> {
                first as Scope
                second as ParametersHolder
                // Needs nothing from the scope, so this definition does not depend on any other
                // being registered first.
                AuthHeaderProvider()
            }
            3 -> {
                first as Scope
                second as ParametersHolder
                AuthErrorMapper()
            }
            4 -> {
                first as Scope
                second as ParametersHolder
                RemoteMonitoringMapper()
            }
            5 -> {
                first as Scope
                second as ParametersHolder
                RemoteMonitoringStatusMapper()
            }
            6 -> {
                first as Scope
                second as ParametersHolder
                RemoteMonitoringSettings()
            }
            7 -> {
                val scope = first as Scope
                second as ParametersHolder
                // androidContext() reads the Android Context registered with Koin and throws if
                // none was provided at startup.
                val context = scope.androidContext()
                val settings = scope.get(RemoteMonitoringSettings::class, null, null) as RemoteMonitoringSettings
                RemoteMonitoringNotifier(context, settings)
            }
            8 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Returns whatever the RemoteMonitoringNotifier definition yields, typed as
                // RemoteMonitoringNotifications, instead of building a separate object; the cast
                // fails if that object does not implement the interface.
                scope.get(RemoteMonitoringNotifier::class, null, null) as RemoteMonitoringNotifications
            }
            9 -> {
                val scope = first as Scope
                second as ParametersHolder
                // The format comes from a named String definition, so several String values can
                // coexist in the scope, told apart only by their qualifiers.
                val format = scope.get(String::class, MiscUtils.nameOf("rmi info text format"), null) as String
                RemoteMonitoringInfoFormatter(format)
            }
            10 -> {
                val scope = first as Scope
                second as ParametersHolder
                val appStateProvider = scope.get(AppStateProvider::class, null, null) as AppStateProvider
                AppStateTracker(appStateProvider)
            }
            11 -> {
                first as Scope
                second as ParametersHolder
                AuthStateMapper()
            }
            12 -> {
                val scope = first as Scope
                second as ParametersHolder
                val environmentStore = scope.get(EnvironmentStore::class, null, null) as EnvironmentStore
                val localeProvider = scope.get(LocaleProvider::class, null, null) as LocaleProvider
                // Four named String definitions supply the per-environment base URLs; each must be
                // registered under its exact qualifier, or get throws when this branch runs.
                val prodBaseUrl = scope.get(String::class, MiscUtils.nameOf("prod base url"), null) as String
                val demoBaseUrl = scope.get(String::class, MiscUtils.nameOf("demo base url"), null) as String
                val integrationBaseUrl = scope.get(String::class, MiscUtils.nameOf("integration base url"), null) as String
                val defaultBaseUrl = scope.get(String::class, MiscUtils.nameOf("default base url"), null) as String
                val dispatchers = scope.get(CoroutineDispatchers::class, null, null) as CoroutineDispatchers
                BaseUrlProvider(environmentStore, localeProvider, prodBaseUrl, demoBaseUrl, integrationBaseUrl, defaultBaseUrl, dispatchers)
            }
            13 -> {
                val scope = first as Scope
                second as ParametersHolder
                val context = scope.androidContext()
                val networkStateMonitor = scope.get(NetworkStateMonitor::class, null, null) as NetworkStateMonitor
                val lifecycleTracker = scope.get(AppLifecycleTracker::class, null, null) as AppLifecycleTracker
                AppStartupInitializer(context, networkStateMonitor, lifecycleTracker)
            }
            14 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Returns the list registered under another qualifier unchanged, exposing it under
                // whatever type this definition is bound to.
                scope.get(List::class, MiscUtils.nameOf("default lifecycle observers"), null) as List<*>
            }
            15 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Same aliasing as id 14, applied to the default login handlers list.
                scope.get(List::class, MiscUtils.nameOf("default login handlers"), null) as List<*>
            }
            16 -> {
                val scope = first as Scope
                second as ParametersHolder
                val recipeDao = scope.get(CustomerRecipeDao::class, null, null) as CustomerRecipeDao
                val context = scope.androidContext()
                val httpClient = scope.get(AuthorizedHttpClient::class, null, null) as AuthorizedHttpClient
                val cacheStore = scope.get(CacheStore::class, null, null) as CacheStore
                val localeProvider = scope.get(LocaleProvider::class, null, null) as LocaleProvider
                val serializer = scope.get(JsonSerializer::class, null, null) as JsonSerializer
                // Two ScsRepository definitions exist, this one and the remote monitoring one at
                // id 24, and only the qualifier decides which one is injected.
                val scsRepository = scope.get(ScsRepository::class, MiscUtils.nameOf("customer recipes scs repository"), null) as ScsRepository
                // The constructor argument order differs from the lookup order: httpClient comes
                // first, and recipeDao and context come last.
                CustomerRecipesRepository(httpClient, cacheStore, localeProvider, scsRepository, serializer, recipeDao, context)
            }
            17 -> {
                first as Scope
                second as ParametersHolder
                TrackingConfig()
            }
            18 -> {
                first as Scope
                second as ParametersHolder
                // The account id is built from a fixed literal, not from the scope.
                TrackingAccountId("00000000")
            }
            19 -> {
                val scope = first as Scope
                second as ParametersHolder
                val context = scope.androidContext()
                val consentStore = scope.get(TrackingConsentStore::class, null, null) as TrackingConsentStore
                val preferences = scope.get(TrackingPreferences::class, null, null) as TrackingPreferences
                val config = scope.get(TrackingConfig::class, null, null) as TrackingConfig
                val accountId = scope.get(TrackingAccountId::class, null, null) as TrackingAccountId
                TrackingInitializer(context, consentStore, preferences, config, accountId)
            }
            20 -> {
                first as Scope
                second as ParametersHolder
                PushNotificationService()
            }
            21 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Returns the library's own instance for the Android context rather than a new
                // object.
                FirebaseAnalytics.getInstance(scope.androidContext())
            }
            22 -> {
                val scope = first as Scope
                second as ParametersHolder
                val pushTokenStorage = scope.get(PushTokenStorage::class, null, null) as PushTokenStorage
                PushTokenRepository(pushTokenStorage)
            }
            23 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Unwraps to the application context before handing it to the notifier.
                val applicationContext = scope.androidContext().applicationContext
                val broadcast = scope.get(RxBroadcast::class, MiscUtils.nameOf("app rx broadcast"), null) as RxBroadcast
                LocalBroadcastNotifier(applicationContext, broadcast)
            }
            24 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Context is resolved here as an ordinary class definition rather than through
                // androidContext(), so a Context binding must exist in the scope.
                val context = scope.get(Context::class, null, null) as Context
                val preferences = scope.get(RemoteMonitoringPreferences::class, null, null) as RemoteMonitoringPreferences
                val scsRepository = scope.get(ScsRepository::class, MiscUtils.nameOf("remote monitoring scs repository"), null) as ScsRepository
                val networkStateMonitor = scope.get(NetworkStateMonitor::class, null, null) as NetworkStateMonitor
                val deviceInfoProvider = scope.get(DeviceInfoProvider::class, null, null) as DeviceInfoProvider
                val featureToggleProvider = scope.get(FeatureToggleProvider::class, null, null) as FeatureToggleProvider
                // FirebaseMessaging comes from the library's default instance, not from the scope,
                // so it cannot be substituted through this definition.
                val messaging = FirebaseMessaging.getInstance()
                RemoteMonitoringPushRegistrar(context, preferences, scsRepository, networkStateMonitor, deviceInfoProvider, featureToggleProvider, messaging)
            }
            25 -> {
                val scope = first as Scope
                second as ParametersHolder
                val context = scope.get(Context::class, null, null) as Context
                val settingsStore = scope.get(UserSettingsStore::class, null, null) as UserSettingsStore
                UserSettingsSynchronizer(context, settingsStore)
            }
            26 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Relies on types built by ids 1, 12 and 23, plus LogoutHandler, LoginStateStore
                // and CrashReporter, which are resolved here but not built in this class.
                val tokenRefresher = scope.get(TokenRefresher::class, null, null) as TokenRefresher
                val baseUrlProvider = scope.get(BaseUrlProvider::class, null, null) as BaseUrlProvider
                val logoutHandler = scope.get(LogoutHandler::class, null, null) as LogoutHandler
                val loginStateStore = scope.get(LoginStateStore::class, null, null) as LoginStateStore
                val broadcastNotifier = scope.get(LocalBroadcastNotifier::class, null, null) as LocalBroadcastNotifier
                val crashReporter = scope.get(CrashReporter::class, null, null) as CrashReporter
                SessionManager(tokenRefresher, baseUrlProvider, logoutHandler, loginStateStore, broadcastNotifier, crashReporter)
            }
            27 -> {
                // Unlike the Scope branches, first is a size and second a LayoutDirection; the
                // result is the offset the alignment gives a zero-size item within that size.
                val size = first as Int
                val layoutDirection = second as LayoutDirection
                Alignment.horizontal.align(0, size, layoutDirection)
            }
            // Character lookup for building an ASCII char tree
            28 -> (first as CharSequence)[second as Int]
            else -> {
                // Reached for any id not matched above; it resolves UserProfileRepository and
                // wraps it in the use case.
                val scope = first as Scope
                second as ParametersHolder
                val profileRepository = scope.get(UserProfileRepository::class, null, null) as UserProfileRepository
                GetUserProfileUseCase(profileRepository)
            }
        }
    }
}
