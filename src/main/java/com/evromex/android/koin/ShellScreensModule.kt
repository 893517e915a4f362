package com.evromex.android.koin

import a_plugin.AnalyticsTracker
import a_plugin.AnalyticsTrackerHolder
import a_plugin.CoreEventTracker
import a_plugin.CoreTracker
import a_plugin.ErrorDisplay
import a_plugin.LocaleKeyValueRepository
import a_plugin.LocalePreferences
import a_plugin.MvpPresenterParams
import a_plugin.NetworkConfiguration
import a_plugin.RepositoryNameProvider
import a_plugin.RxBroadcast
import a_plugin.ScreenTracker
import a_plugin.ScreenTracker2
import a_plugin.ServerConfig
import a_plugin.SetTrackingPreferenceUseCase
import a_plugin.SetTrackingSeenUseCase
import a_plugin.TrackerConfiguration
import a_plugin.TrackerManager
import a_plugin.TrackingPresenter
import a_plugin.TrackingRepositoryImpl
import a_plugin.TrackingView
import a_plugin.ViewPresenter2
import a_plugin.CatalogRepository
import a_plugin.SetWhatsNewSeenUseCase
import a_plugin.WhatsNewPageMapper
import a_plugin.WhatsNewPresenter
import a_plugin.XmlArrayReader
import com.evromex.android.presentation.whatsnew.WhatsNewActivity
import a_plugin.AppStateRepositoryImpl
import a_plugin.OnboardingPresenter
import a_plugin.DebugMenuPresenter
import a_plugin.VersionNameHolder
import a_plugin.SaveVersionNameUseCase
import a_plugin.OverrideWhatsNewSeenPagesUseCase
import a_plugin.LoadWhatsNewSeenPageIdsUseCase
import a_plugin.WidgetConfigHolder
import a_plugin.LoadShouldWidgetCrashUseCase
import a_plugin.LoadRemoteConfigUseCase
import a_plugin.UpdateDebugRemoteConfigUseCase
import a_plugin.ValidateDebugRemoteConfigUseCase
import a_plugin.RemoteConfigHolder
import a_plugin.SetAlternativeHomeDocumentUrlUseCase
import a_plugin.EnvironmentHolder
import a_plugin.RemoveAlternativeHomeDocumentUrlUseCase
import a_plugin.RemoteMonitoringRepositoryHolder
import a_plugin.LoadRemoteMonitoringServerUseCase
import a_plugin.RemoveRemoteMonitoringServerUseCase
import a_plugin.ShoppingListRepositoryWrapper
import a_plugin.LoadRemoveNotificationFuzzinessUseCase
import a_plugin.SetShortenBackgroundSyncIntervalUseCase
import a_plugin.GetShortenBackgroundSyncIntervalUseCase
import a_plugin.SetSafeguardCookieUseCase
import a_plugin.ResetSafeguardCookieUseCase
import a_plugin.EnvironmentAwareRepository
import a_plugin.SetDebugNotificationDelayUseCase
import a_plugin.ResetDebugNotificationDelayUseCase
import a_plugin.RepositoryLoader
import a_plugin.SetDebugSyncDebounceUseCase
import a_plugin.ResetDebugSyncDebounceUseCase
import a_plugin.RepositoryHolder
import a_plugin.SetShakeToOpenDebugMenuEnabledUseCase
import com.evromex.android.presentation.debug.DebugMenuActivity
import a_plugin.OnboardingView
import a_plugin.SetFirstAppRunCompletedUseCase
import a_plugin.ShowTrackingPermissionUseCase
import com.garrorio.evromex.R
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The MVP screens' presenters: each takes its screen as parameter, and the params shared by every
 * presenter are built for that screen (its broadcast of actions, language, analytics and screen
 * tracker).
 */
val shellScreensModule = module {
    factory { (activity: MvpActivity) -> MvpPresenterParams(get { parametersOf(activity) }, get(), get(), get()) }
    // The view passed must also be the MvpActivity the params are built for.
    factory { (view: ErrorDisplay) -> ViewPresenter2(get { parametersOf(view) }, view) }
    // The screen's broadcast of actions to the app's action handlers (KoinDefinitionFactory 20).
    factory { (activity: MvpActivity) -> RxBroadcast(get(named("action handlers")), activity) }
    // The language (AppModule's RepositoryNameProvider and LocaleKeyValueRepository).
    single { LocalePreferences(get()) }
    single<LocaleKeyValueRepository> { get<LocalePreferences>() }
    single { RepositoryNameProvider(get()) }
    // Analytics (AppModule's FirebaseAnalytics and AnalyticsTracker).
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single<AnalyticsTrackerHolder> { AnalyticsTracker(get()) }
    // The screen tracker (ServiceDefinition3 1) and the event tracker it sends through, whose collector
    // is the environment's server.
    single(named("snowplow_instance_url")) { get<ServerConfig>().baseUrl.replace("%1s", Locale.getDefault().country.lowercase()) }
    single { TrackerConfiguration(androidContext().packageName) }
    single { TrackerManager(androidContext(), NetworkConfiguration(get(named("snowplow_instance_url"))), get()) }
    single<CoreTracker> { ScreenTracker(get()) }
    single<ScreenTracker2> { CoreEventTracker(get()) }
    // The screens' presenters (ActionHandler2 2), each with the params built for its screen.
    factory { TrackingRepositoryImpl(get()) }
    factory { SetTrackingPreferenceUseCase(get()) }
    factory { SetTrackingSeenUseCase(get()) }
    // The activity is its own view; the sheet (TrackingPermissionFragment) is given with its host activity.
    factory { params -> TrackingPresenter(params.get(), get(), get(), get { parametersOf(params.get<MvpActivity>()) }) }
    // What's new: the pages of the app's resource array and the ids of those seen (SingleDefinitionFactory 18,
    // DefinitionFactory3 7).
    single(named("whats new resource array")) { R.array.whats_new_pages }
    single { CatalogRepository(androidContext(), get(), XmlArrayReader(), get(named("whats new resource array"))) }
    factory { SetWhatsNewSeenUseCase(get()) }
    factory { (view: WhatsNewActivity) -> WhatsNewPresenter(view, get(), get(), WhatsNewPageMapper(), get { parametersOf(view) }) }
    // The app tour: the first app run flag and the tracking choice's seen flag, in the key-value store.
    factory { AppStateRepositoryImpl(get()) }
    factory { SetFirstAppRunCompletedUseCase(get()) }
    factory { ShowTrackingPermissionUseCase(get()) }
    factory { (view: OnboardingView) -> OnboardingPresenter(view, get(), get(), XmlArrayReader(), get { parametersOf(view) }) }
    // The debug menu: its settings' use cases, on the key-value store and the environment setting, and the app's
    // version name.
    factory { VersionNameHolder(get()) }
    factory { SaveVersionNameUseCase(get()) }
    factory { OverrideWhatsNewSeenPagesUseCase(get()) }
    factory { LoadWhatsNewSeenPageIdsUseCase(get()) }
    factory { WidgetConfigHolder(get()) }
    factory { LoadShouldWidgetCrashUseCase(get()) }
    factory { LoadRemoteConfigUseCase(get()) }
    factory { UpdateDebugRemoteConfigUseCase(get()) }
    factory { ValidateDebugRemoteConfigUseCase() }
    factory { RemoteConfigHolder(get()) }
    factory { SetAlternativeHomeDocumentUrlUseCase(get()) }
    factory { EnvironmentHolder(get()) }
    factory { RemoveAlternativeHomeDocumentUrlUseCase(get()) }
    factory { RemoteMonitoringRepositoryHolder(get()) }
    factory { LoadRemoteMonitoringServerUseCase(get()) }
    factory { RemoveRemoteMonitoringServerUseCase(get()) }
    factory { ShoppingListRepositoryWrapper(get()) }
    factory { LoadRemoveNotificationFuzzinessUseCase(get()) }
    factory { SetShortenBackgroundSyncIntervalUseCase(get()) }
    factory { GetShortenBackgroundSyncIntervalUseCase(get()) }
    factory { SetSafeguardCookieUseCase(get()) }
    factory { ResetSafeguardCookieUseCase(get()) }
    factory { EnvironmentAwareRepository(get(), get()) }
    factory { SetDebugNotificationDelayUseCase(get()) }
    factory { ResetDebugNotificationDelayUseCase(get()) }
    factory { RepositoryLoader(get()) }
    factory { SetDebugSyncDebounceUseCase(get()) }
    factory { ResetDebugSyncDebounceUseCase(get()) }
    factory { RepositoryHolder(get()) }
    factory { SetShakeToOpenDebugMenuEnabledUseCase(get()) }
    factory { (view: DebugMenuActivity) ->
        val context = androidContext()
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        DebugMenuPresenter(
            view, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), versionName, get(), get(), get(),
            get { parametersOf(view) }
        )
    }
}
