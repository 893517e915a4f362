/*
 * Registers the pieces mostly as singles, so the notification provider, notifier, mappers, Moshi,
 * clock, token store and sync trigger are each built once and shared. Only the two cooking
 * activity use cases are factories, built fresh on each lookup.
 */
package com.evromex.android.koin

import a_plugin.ApiConfig
import a_plugin.Clock2
import a_plugin.Clock4
import a_plugin.CookingActivityMapper
import a_plugin.CookingActivityDtoMapper
import a_plugin.CookingActivityUseCase
import a_plugin.CookingNotificationMapper
import a_plugin.CookingNotifier
import a_plugin.EnableRemoteMonitoringUseCase
import a_plugin.HomeMessageFactory
import a_plugin.LoadCookingActivitiesUseCase
import a_plugin.LoadCustomerRecipeImageUrlUseCase
import a_plugin.LoadRecipeImageUrlUseCase
import a_plugin.NotificationManagerProvider
import a_plugin.PurchaseRepository
import a_plugin.PushTokenRefresh
import a_plugin.PushTokenSyncTrigger
import a_plugin.RemoteMonitoringInfoMapper
import a_plugin.TokenStore
import com.garrorio.evromex.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.Date

/**
 * The remote monitoring push path: what PushNotificationService, its workers (cooking activity, dismissal, stale
 * state) and the push token sync (PushTokenSyncWorker, started by ACTION_TRIGGER_PUSH_TOKEN_SYNC) inject; the
 * stored activities' chain is cookingCenterModule's.
 */
val remoteMonitoringModule = module {
    single { NotificationManagerProvider(androidContext()) }
    single { CookingNotifier(androidContext(), get()) }
    // The format string is read from resources once, when this single is first built.
    single { CookingNotificationMapper(androidContext().getString(R.string.rmi_info_text_format)) }
    single { HomeMessageFactory }
    single { CookingActivityMapper }
    single { CookingActivityDtoMapper }
    single { RemoteMonitoringInfoMapper }
    // Only lookups of Moshi from this container get the RFC 3339 Date adapter; nullSafe() turns a
    // JSON null into a null Date instead of an error.
    single { Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build() }
    single<Clock4> { Clock2() }
    factory { CookingActivityUseCase(get(), LoadRecipeImageUrlUseCase(get()), LoadCustomerRecipeImageUrlUseCase(get())) }
    factory { LoadCookingActivitiesUseCase(get()) }
    single { TokenStore(get()) }
    single { ApiConfig(androidContext()) }
    single { EnableRemoteMonitoringUseCase(get(), get(), get(), get(), androidContext()) }
    // A lookup must give both the type PurchaseRepository and this name.
    single<PurchaseRepository>(named("push token refresh")) { PushTokenRefresh(get()) }
    single { PushTokenSyncTrigger(androidContext()) }
}
