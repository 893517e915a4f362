/*
 * A WorkManager job that refreshes the push token and then either enables remote monitoring or
 * clears the stored token. All dependencies come lazily from the root scope of the Koin container
 * from defaultServiceContainer, so none is resolved before doWork runs. syncToken holds the steps
 * and takes its dependencies as parameters. Any thrown error ends the work as failed.
 */
package com.evromex.android.foundation.presentation.remotemonitoring

import a_plugin.ApiConfig
import a_plugin.KeyValueRepository
import a_plugin.MonitoringSyncer
import a_plugin.RemoteMonitoringLog
import a_plugin.ContainerComponent
import a_plugin.EnableRemoteMonitoringUseCase
import a_plugin.NotificationCategory
import a_plugin.PurchaseRepository
import org.koin.core.Koin
import a_plugin.TokenStore
import kotlinx.coroutines.rx3.await
import a_plugin.defaultServiceContainer

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

@OptIn(KoinInternalApi::class)
class PushTokenSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), ContainerComponent {

    /**
     * This is the only dependency resolved with a qualifier, "push token refresh". The other four
     * use none.
     */
    private val tokenSync: PurchaseRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getContainer().scopeRegistry.rootScope.get<PurchaseRepository>(PurchaseRepository::class, named("push token refresh"), null)
    }
    private val pushRepository: EnableRemoteMonitoringUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getContainer().scopeRegistry.rootScope.get<EnableRemoteMonitoringUseCase>(
            EnableRemoteMonitoringUseCase::class,
            null,
            null
        )
    }
    private val tokenStore: TokenStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getContainer().scopeRegistry.rootScope.get<TokenStore>(TokenStore::class, null, null)
    }
    private val settings: KeyValueRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getContainer().scopeRegistry.rootScope.get<KeyValueRepository>(KeyValueRepository::class, null, null)
    }
    private val channelRegistry: ApiConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getContainer().scopeRegistry.rootScope.get<ApiConfig>(ApiConfig::class, null, null)
    }

    override suspend fun doWork(): Result {
        return try {
            RemoteMonitoringLog.info("Sync Firebase-Push token started")

            // Reading the lazy properties as arguments resolves them inside the try, so a missing
            // binding is reported as a failed run instead of escaping doWork.
            syncToken(tokenSync, settings, channelRegistry, pushRepository, tokenStore)

            RemoteMonitoringLog.info("Sync Firebase-Push token finished")
            Result.success()
        } catch (e: Throwable) {
            RemoteMonitoringLog.error(e, "Sync Firebase-Push token failed")
            Result.failure()
        }
    }

    override fun getContainer(): Koin =
        defaultServiceContainer()

    companion object {
        suspend fun syncToken(
            tokenSync: PurchaseRepository,
            settings: KeyValueRepository,
            channelRegistry: ApiConfig,
            pushRepository: EnableRemoteMonitoringUseCase,
            tokenStore: TokenStore
        ) {
            // The refresh must finish first. If it throws, neither enabling nor clearing runs.
            tokenSync.execute().await()

            // Remote monitoring needs both the setting and the activities notification channel.
            val isEnabled = settings.getValue(MonitoringSyncer.KEY_ENABLED, "false").toBoolean() &&
                channelRegistry.isChannelEnabled(NotificationCategory.ACTIVITIES).await()

            // When monitoring is off, the stored token is cleared instead.
            if (isEnabled) {
                pushRepository.enableRemoteMonitoring().await()
            } else {
                tokenStore.clearToken().await()
            }
        }
    }
}
