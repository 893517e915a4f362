/*
 * Runs a background campaign sync on the worker thread. It first refreshes campaigns, then reads a
 * feature toggle holding a list of country codes. If the current market is in that list, it keeps
 * only the local campaigns whose recipe ids the remote source reports as active. Otherwise it
 * deletes every local campaign. The Koin dependencies are resolved lazily on first use, and any
 * throwable from the chain is logged and turned into a failure result.
 */
package com.evromex.android.foundation.presentation.campaign

import a_plugin.CampaignRemoteSource
import a_plugin.CampaignsLocalSource
import a_plugin.FeatureToggleProvider
import org.koin.core.component.KoinComponent
import a_plugin.Market
import a_plugin.RefreshCampaignsCommand
import a_plugin.AppLogger
import org.koin.core.component.inject

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The caught throwable is logged and mapped to Result.failure instead of being rethrown.
 */
@Suppress("SwallowedException")
class CampaignSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {

    private val syncComponent: RefreshCampaignsCommand by inject()
    private val campaignLocalSource: CampaignsLocalSource by inject()
    private val featureToggleProvider: FeatureToggleProvider by inject()
    private val campaignRemoteSource: CampaignRemoteSource by inject()

    /**
     * blockingAwait rethrows any error from the chain, so the catch below handles a failure at any
     * step.
     */
    override fun doWork(): Result = try {
        AppLogger.info("sync campaign started")
        // With andThen, the toggle step subscribes only after the refresh completes. A failed
        // refresh therefore skips every deletion.
        syncComponent.execute()
            .andThen(
                featureToggleProvider.getFeatureToggle("featureToggleRecipeDetailsCampaignMarkets")
                    .flatMapCompletable { countryCodes ->
                        if (countryCodes.map { Market.fromCountryCode(it).countryCode }
                                .contains(Market.current.countryCode)
                        ) {
                            // Toggle codes are normalised through Market.fromCountryCode before
                            // being compared with the current market. A matching code leads here.
                            campaignRemoteSource.getCampaignActiveRecipeIds()
                                .flatMapCompletable { activeRecipeIds ->
                                    campaignLocalSource.deleteExpiredCampaign(activeRecipeIds)
                                }
                        } else {
                            // An empty toggle list never matches, so it also lands here and clears
                            // all local campaigns.
                            campaignLocalSource.deleteAll()
                        }
                    },
            )
            .blockingAwait()
        AppLogger.info("sync campaign successful")
        Result.success()
    } catch (t: Throwable) {
        AppLogger.error("sync campaign failed", throwable = t)
        Result.failure()
    }
}
