package com.evromex.android.koin

import a_plugin.NotificationCenterItemFromDbMapper
import a_plugin.NotificationCenterViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The notification center: its view model over the app's Realm (the RealmProvider comes from
 * realmModule).
 */
val notificationCenterModule = module {
    factory { NotificationCenterItemFromDbMapper() }
    viewModel { NotificationCenterViewModel(get(), get()) }
}
