package com.evromex.android.koin

import a_plugin.ApiRepository
import a_plugin.CampaignRemoteSource
import a_plugin.CampaignsLocalSource
import a_plugin.CollectionRepositoryContract
import a_plugin.CustomerRecipesRepository
import a_plugin.DevicesSyncer
import a_plugin.FeatureToggleProvider
import a_plugin.HomeDevicesRepository
import a_plugin.KeyValueProfileStore
import a_plugin.MonitoringSyncer
import a_plugin.MyRecipesRepositoryContract
import a_plugin.PrivateProfileMapper
import a_plugin.ProfileSettingsRepository
import a_plugin.ProfileStore
import a_plugin.PurchaseRepository
import a_plugin.RealmCustomerRecipesRepository
import a_plugin.RecipeDownloaderContract
import a_plugin.RefreshCampaignsCommand
import a_plugin.ReloadUseCase
import a_plugin.RmiEnabledUseCase
import a_plugin.ValidateTokenUseCase
import io.reactivex.rxjava3.core.Completable
import org.koin.dsl.module

/**
 * What the sync workers (SyncWorkerType, started by the sync trigger of the action handlers) inject: the server's
 * campaigns kept in the app's Realm; the remote monitoring state and appliances (the server's rmi area,
 * cookingCenterModule's repository) kept in the key-value store; the saved collections and created recipes kept in the
 * app's Realm (and the stored collections' recipes, downloaded for those kept offline), synced only for a session still
 * valid (the token check HomePresenter is given); the user's Thermomix versions (the server's customer-devices area)
 * kept in the key-value store; the user's community profile (the server's community-profile area) and whether in-app
 * purchases run in the user's market kept in the key-value store.
 */
val syncWorkersModule = module {
    single { CampaignRemoteSource(get()) }
    single { CampaignsLocalSource(get()) }
    single { RefreshCampaignsCommand(get(), get()) }
    single { FeatureToggleProvider(get()) }
    single { MonitoringSyncer(RmiEnabledUseCase(get(), get()), get()) }
    single { DevicesSyncer(get(), get()) }
    single { CollectionRepositoryContract(get(), get()) }
    single<CustomerRecipesRepository> { RealmCustomerRecipesRepository(get(), get()) }
    factory { ReloadUseCase(HomeDevicesRepository(get(), get())) }
    single { MyRecipesRepositoryContract(get(), get()) }
    single { RecipeDownloaderContract(get(), get()) }
    single<ProfileStore> { KeyValueProfileStore(get(), get()) }
    factory { ApiRepository(get(), PrivateProfileMapper(), get()) }
    factory { ProfileSettingsRepository(get()) }
    factory<PurchaseRepository> {
        val validateToken = get<ValidateTokenUseCase>()
        object : PurchaseRepository {
            override fun execute(): Completable = validateToken.execute().flatMapCompletable { valid ->
                if (valid) Completable.complete() else Completable.error(IllegalStateException("the stored session is no longer valid"))
            }
        }
    }
}
