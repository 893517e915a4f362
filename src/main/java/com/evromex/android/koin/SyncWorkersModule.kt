package com.evromex.android.koin

import a_plugin.CampaignRemoteSource
import a_plugin.CampaignsLocalSource
import a_plugin.DevicesSyncer
import a_plugin.FeatureToggleProvider
import a_plugin.MonitoringSyncer
import a_plugin.RefreshCampaignsCommand
import a_plugin.RepositoryBundle3
import org.koin.dsl.module

/**
 * What the sync workers (SyncWorkerType, started by the sync trigger of the action handlers) inject: the server's
 * campaigns kept in the app's Realm; the remote monitoring state and appliances (the server's rmi area,
 * cookingCenterModule's repository) kept in the key-value store.
 */
val syncWorkersModule = module {
    single { CampaignRemoteSource(get()) }
    single { CampaignsLocalSource(get()) }
    single { RefreshCampaignsCommand(get(), get()) }
    single { FeatureToggleProvider(get()) }
    single { MonitoringSyncer(RepositoryBundle3(get(), get()), get()) }
    single { DevicesSyncer(get(), get()) }
}
