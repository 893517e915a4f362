package com.evromex.android.koin

import a_plugin.GetDebugNotificationDelayUseCase
import a_plugin.HomeLinkHandler
import a_plugin.NotificationCenterApi
import a_plugin.NotificationCenterHomeApi
import a_plugin.NotificationCenterItemFromDbMapper
import a_plugin.NotificationDismissUseCase
import a_plugin.NotificationSettingsProvider
import a_plugin.NotificationCenterRepositoryHolder
import a_plugin.NotificationCenterSync
import a_plugin.NotificationCenterViewModel2
import a_plugin.PurchaseRepository
import a_plugin.RealmNotificationCenterRepository
import a_plugin.RecommenderNotifier
import a_plugin.ApiConfig
import a_plugin.BuildTrackingPageContextUseCase
import a_plugin.CampaignDeliveryTracker
import a_plugin.IsFeatureToggleNewPermissionsEnabledUseCase
import a_plugin.NotificationsUiStateMapper
import a_plugin.NotificationHolder
import a_plugin.RecipeFetcher
import a_plugin.RecommendationsRepository
import a_plugin.RecommenderNotificationHolder
import a_plugin.RecommenderService
import a_plugin.ScsHomeLoader
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The notification center: its view model over the app's Realm (the RealmProvider comes from
 * realmModule), and its sync (NotificationCenterSyncWorker, a SyncWorkerType): the server's items
 * at the notification center home document's mobile:notifications stored in the app's Realm, their
 * system notifications posted and cancelled by the RecommenderNotifier.
 */
val notificationCenterModule = module {
    factory { NotificationCenterItemFromDbMapper() }
    viewModel {
        NotificationCenterViewModel2(IsFeatureToggleNewPermissionsEnabledUseCase(get()), get(), NotificationsUiStateMapper(),
            CampaignDeliveryTracker(BuildTrackingPageContextUseCase(), get()), get(), get())
    }
    // On requestClientModule's @Url Retrofit and root home document.
    single { get<Retrofit>(named("@Url")).create(NotificationCenterHomeApi::class.java) }
    single { get<Retrofit>(named("@Url")).create(NotificationCenterApi::class.java) }
    single(named("notification center")) { ScsHomeLoader(get(), HomeLinkHandler(this, 8), "mobile-notification") }
    single { RealmNotificationCenterRepository(get(), get()) }
    single { NotificationCenterRepositoryHolder(get<RealmNotificationCenterRepository>()) }
    single<PurchaseRepository>(named("notification center sync")) { NotificationCenterSync(get(named("notification center")), get(), get(), get()) }
    factory { GetDebugNotificationDelayUseCase(get()) }
    single { RecommenderNotifier(androidContext()) }
    // NotificationCenterNotificationWorker's inputs: the stored items still to notify, and their dismissal.
    single { NotificationSettingsProvider(get<RealmNotificationCenterRepository>(), ApiConfig(androidContext()), get()) }
    single { NotificationDismissUseCase(get<RealmNotificationCenterRepository>()) }
    // RecommenderNotificationWorker's inputs: the notification check, the recommender's recommendations (its home
    // document's link, TabScreensModule's loader), the recipe it recommends and the recipe read ahead of the tap.
    single { NotificationHolder(ApiConfig(androidContext())) }
    single { RecommenderNotificationHolder(RecommendationsRepository(get(), get(named("recommender scs repository"))), ApiConfig(androidContext())) }
    single { RecommenderService(get()) }
    factory { RecipeFetcher(get()) }
}
