package com.evromex.android.koin

import a_plugin.CookingActivitiesHolder
import a_plugin.CookingActivitiesRepository
import a_plugin.CookingActivitiesRepositoryImpl
import a_plugin.CookingActivitiesViewModel
import a_plugin.CookingActivityDataSource
import a_plugin.CookingActivityDbMapper
import a_plugin.ImageSpec
import a_plugin.ItemRemover
import a_plugin.ObserveProfilePictureUrlUseCase
import a_plugin.ObserveProfilePictureUrlUseCaseImpl
import a_plugin.RemoteMonitoringHolder
import a_plugin.RemoteMonitoringRepository
import androidx.core.app.NotificationManagerCompat
import com.garrorio.evromex.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The cooking center (the first commit's `ServiceDefinition3` kind 18 and its inputs): its view model
 * over the cooking activities stored in the app's Realm (realmModule), the profile picture in the
 * key-value store and the server's remote-monitoring area (requestClientModule).
 */
val cookingCenterModule = module {
    single<CookingActivitiesRepository> { CookingActivitiesRepositoryImpl(CookingActivityDataSource(get(), CookingActivityDbMapper)) }
    factory { CookingActivitiesHolder(get()) }
    factory { ItemRemover(get()) }
    single { RemoteMonitoringRepository(get()) }
    factory { RemoteMonitoringHolder(get()) }
    factory { NotificationManagerCompat.from(androidContext()) }
    factory { ImageSpec(get(named("imageSize")), androidContext().getString(R.string.tmde_mobile_notificationcenter_cookingactivities_recipename_fallback)) }
    factory<ObserveProfilePictureUrlUseCase> { ObserveProfilePictureUrlUseCaseImpl(get()) }
    viewModel { CookingActivitiesViewModel(get(), get(), get(), get(), get(), get()) }
}
