package com.evromex.android.koin

import a_plugin.ActionStarter
import a_plugin.AddToShoppingListActionHandler
import a_plugin.BookmarkActionHandler
import a_plugin.BookmarkRepository
import a_plugin.BuildTrackingPageContextUseCase
import a_plugin.DeepLinkHandler
import a_plugin.SetNotificationCenterItemAsInvokedUseCase
import a_plugin.HttpRedirectUrlExtractor
import a_plugin.IsInternalUrlAllowedUseCase
import a_plugin.NotificationActionHandler
import a_plugin.NotificationConversionTracker
import a_plugin.RealmNotificationCenterRepository
import a_plugin.RepositoryWrapper4
import a_plugin.SearchActionHandler
import a_plugin.CustomerRecipeActionHandler
import a_plugin.PushTokenSyncTrigger
import a_plugin.ImportRecipeRepository
import a_plugin.LoadSubscriptionViewModelSource
import a_plugin.MembershipOwnershipUseCase
import a_plugin.PayloadMarker2
import a_plugin.DebugSyncDebounceUseCase
import a_plugin.PluginMarker8
import a_plugin.SyncWorkerScheduler
import a_plugin.SyncWorkerTrigger
import a_plugin.SearchUrlRepository
import a_plugin.SearchUrlSource
import a_plugin.FeatureToggleHolder2
import a_plugin.MyWeekActionHandler
import a_plugin.ObserveForceUpdateUseCase
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.DebugMenuPresenter
import a_plugin.ShakeDetector
import a_plugin.ShakeToOpenController
import a_plugin.StartActionHandler
import a_plugin.TermsOfServiceUpdateChecker
import a_plugin.RemoteConfigApi
import a_plugin.ServerConfig
import a_plugin.UpdateLocalizationConfigUseCase
import com.evromex.android.presentation.lifecycle.UpdateLocalizationConfigLifecycleObserver
import com.evromex.android.presentation.lifecycle.FirebaseAnalyticsCollectionEnablementLifecycleObserver
import com.evromex.android.presentation.lifecycle.LatestRecipeWidgetUpdateLifecycleObserver
import a_plugin.GetOutdatedLatestRecipeWidgetsUseCase
import a_plugin.ObserveGoogleAnalyticsEnabledUseCase
import a_plugin.UpdateFirebaseAnalyticsEnabledUseCase
import com.squareup.moshi.Moshi
import a_plugin.ShowTrackingPermissionUseCase
import com.evromex.android.presentation.lifecycle.TrackingPermissionLifecycleObserver
import org.koin.android.ext.koin.androidContext
import androidx.lifecycle.DefaultLifecycleObserver
import com.evromex.android.presentation.lifecycle.AppLifecycleObserver
import com.evromex.android.presentation.lifecycle.ForceUpdateLifecycleObserver
import com.evromex.android.presentation.lifecycle.LegalUpdateLifecycleObserver
import com.evromex.android.presentation.lifecycle.RetryConfigLifecycleObserver
import com.evromex.android.presentation.lifecycle.UpdateRemoteConfigLifecycleObserver
import com.evromex.android.presentation.lifecycle.UpdateRemoteConfigExperimentLifecycleObserver
import a_plugin.ExperimentConfigHolder
import a_plugin.UpdateRemoteConfigExperimentUseCase
import a_plugin.ServerRemoteConfigExperimentRepository
import a_plugin.CheckPrivacyPolicyUpdatedUseCase
import com.evromex.android.presentation.lifecycle.PrivacyPolicyLifecycleObserver
import com.evromex.android.presentation.lifecycle.RecommenderNotificationLifecycleObserver
import a_plugin.CheckRecommenderPushesFeatureEnabledUseCase
import a_plugin.LoadDaysToNextPushRecommendationUseCase
import a_plugin.LoadRepeatPushRecommendationUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's action handlers (the general one, which starts the screens, first, then the recipe
 * actions that add to the shopping list and My week, then the app's own deep links, a tapped notification's, the search, the sync workers' trigger, the created recipes' actions, the bookmark and the push token sync's trigger), which screens join
 * and leave, and the observers of the app's start
 * that the Application registers with the process lifecycle.
 */
val appLifecycleModule = module {
    single(named("action handlers")) { mutableListOf<RecipeActionListener>(
        get<StartActionHandler>(), get<AddToShoppingListActionHandler>(), get<MyWeekActionHandler>(),
        get<DeepLinkHandler>(), get<NotificationActionHandler>(), get<SearchActionHandler>(), get<SyncWorkerTrigger>(),
        get<CustomerRecipeActionHandler>(),
        get<BookmarkActionHandler>(),
        get<PushTokenSyncTrigger>(),
    ) }
    single { FeatureToggleHolder2(get()) }
    single(named("play store content")) { "market://details?id=${androidContext().packageName}" }
    single(named("play store url")) { "https://play.google.com/store/apps/details?id=${androidContext().packageName}" }
    single { StartActionHandler(get(named("play store content")), get(named("play store url")), get()) }
    single<ActionStarter> { get<StartActionHandler>() }
    // The recipe actions: add to the shopping list (shoppingListModule), cook today in My week (plannerModule).
    single { AddToShoppingListActionHandler(get()) }
    single { MyWeekActionHandler(get(), get()) }
    // ACTION_START_DEEPLINK: the app's own links (My goals routes, its web view's, the screens' actions).
    single(named("uri custom scheme")) { "com.garrorio.evromex" }
    single {
        DeepLinkHandler(HttpRedirectUrlExtractor(), IsInternalUrlAllowedUseCase(get(), get()), get(), get(named("uri custom scheme")), get(), get(),
            NotificationConversionTracker(get(), BuildTrackingPageContextUseCase()))
    }
    // ACTION_NOTIFICATION_CENTER_ITEM_INVOKED: the item marked read in the app's Realm, then its link opened as a deep link.
    single { NotificationActionHandler(SetNotificationCenterItemAsInvokedUseCase(RealmNotificationCenterRepository(get(), get())), get()) }
    // ACTION_START_SEARCH: the search page (the search home document's link, requestClientModule) in the web view.
    single { SearchActionHandler(RepositoryWrapper4(SearchUrlRepository(SearchUrlSource(get())))) }
    // ACTION_TRIGGER_SYNC_ALL: each sync worker (SyncWorkerType) enqueued on WorkManager unless it synced within the debounce.
    single<PluginMarker8> { SyncWorkerScheduler(androidContext(), get(), DebugSyncDebounceUseCase(get())) }
    single { SyncWorkerTrigger(get()) }
    // ACTION_ADD_TO_CREATED_RECIPES (a recipe imported, or the created recipes' limit checked) and ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC.
    single {
        CustomerRecipeActionHandler(ImportRecipeRepository(get(), get()), get(), LoadSubscriptionViewModelSource(MembershipOwnershipUseCase(get())),
            PayloadMarker2(get(), get()), get())
    }
    // ACTION_ADD_TO_BOOKMARK: the recipe's bookmark added on the server, or removed where the server holds it.
    single { BookmarkRepository(get()) }
    single { BookmarkActionHandler(get()) }
    // The shake detector (AppModule's single, bound also as ShakeToOpenController) starts with the debug menu's stored setting.
    single {
        ShakeDetector(androidContext(), RxBroadcast(get(named("action handlers")), androidContext())).apply {
            sensorEnabled = DebugMenuPresenter.shakeToOpenDebugMenuEnabled(get())
        }
    } bind ShakeToOpenController::class
    single(named("default lifecycle observers")) {
        listOf<DefaultLifecycleObserver>(
            AppLifecycleObserver(get(named("action handlers"))),
            UpdateRemoteConfigLifecycleObserver(get()),
            RetryConfigLifecycleObserver(get()),
            TrackingPermissionLifecycleObserver(RxBroadcast(get(named("action handlers")), null), ShowTrackingPermissionUseCase(get())),
            // Starts the force update screen (from the app's context) when the remote config asks for it.
            ForceUpdateLifecycleObserver(RxBroadcast(get(named("action handlers")), androidContext()), ObserveForceUpdateUseCase(get())),
            // Opens the page of a pending legal agreement update (the profile home's link) when the remote config's toggle is on.
            LegalUpdateLifecycleObserver(RxBroadcast(get(named("action handlers")), androidContext()), TermsOfServiceUpdateChecker(get(), get())),
            // Stores the server's localization config (its home document's link), which the market picker then lists.
            UpdateLocalizationConfigLifecycleObserver(UpdateLocalizationConfigUseCase(
                Moshi.Builder().build(), RemoteConfigApi(get(), { get<ServerConfig>() }, get(), "mobile-config:localization-config"), get(),
            )),
            // Firebase Analytics collects only with the user's tracking consent and the market's Google Analytics toggle.
            FirebaseAnalyticsCollectionEnablementLifecycleObserver(ObserveGoogleAnalyticsEnabledUseCase(get()),
                UpdateFirebaseAnalyticsEnabledUseCase(get(), get(), get())),
            // Updates the latest-recipe widgets that show no recipes yet (placed, or reset), with a session.
            LatestRecipeWidgetUpdateLifecycleObserver(androidContext(), get(), GetOutdatedLatestRecipeWidgetsUseCase(get())),
            // Stores the server's remote config experiment (its home document's link; Firebase's in the app).
            ServerRemoteConfigExperimentRepository(
                RemoteConfigApi(get(), { get<ServerConfig>() }, get(), "mobile-config:experiment-config"), get(),
            ).let { UpdateRemoteConfigExperimentLifecycleObserver(UpdateRemoteConfigExperimentUseCase(it), ExperimentConfigHolder(it)) },
            // Checks for an updated privacy policy on a China build only: no build of this tree is one.
            PrivacyPolicyLifecycleObserver(RxBroadcast(get(named("action handlers")), androidContext()), false, get(),
                CheckPrivacyPolicyUpdatedUseCase(get(), { get<ServerConfig>() }, get(), get())),
            // Schedules the recommender notifications (RecommenderNotificationWorker) when the remote config's toggle is on.
            RecommenderNotificationLifecycleObserver(androidContext(), CheckRecommenderPushesFeatureEnabledUseCase(get()),
                LoadDaysToNextPushRecommendationUseCase(get()), LoadRepeatPushRecommendationUseCase(get()), get()),
            // While the app is started and the setting is on, a shake opens the debug menu.
            get<ShakeDetector>(),
        )
    }
    single(named("application lifecycle observers")) {
        get<List<DefaultLifecycleObserver>>(named("default lifecycle observers"))
    }
}
