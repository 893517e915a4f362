/*
 * Bound service that hands the system the binder of a recipe download sync adapter. The first
 * onCreate builds one RecipeDownloadSyncer from Koin-injected dependencies and stores it in the
 * companion object, and every later instance reuses it. onBind returns that syncer's binder.
 */
package com.evromex.android.myrecipes.data.sync

import android.app.Service
import android.content.Intent
import api.RecipeApi
import local.RecipeLocalStore
import network.NetworkMonitor
import org.koin.android.ext.android.inject
import repository.RecipeRepository
import scheduler.RecipeScheduler
import session.SessionManager
import store.RecipeStore
import syncadapter.RecipeDownloadSyncer

class MyRecipeDownloadService : Service() {

    override fun onCreate() {
        // Check and creation run under LOCK so at most one syncer is built; the first instance's
        // injected dependencies are the ones captured.
        synchronized(LOCK) {
            // One sync adapter is shared by all instances of this service
            if (syncer == null) {
                syncer = RecipeDownloadSyncer(
                    applicationContext,
                    true,
                    repository,
                    scheduler,
                    api,
                    store,
                    localStore,
                    session,
                    networkMonitor,
                )
            }
        }
    }

    /**
     * Returns null if no syncer has been created yet.
     */
    override fun onBind(intent: Intent) = syncer?.syncAdapterBinder


    /**
     * These lazy injections are resolved on first use, inside onCreate while the syncer is built.
     */
    private val repository: RecipeRepository by inject()
    private val scheduler: RecipeScheduler by inject()
    private val api: RecipeApi by inject()
    private val store: RecipeStore by inject()
    private val session: SessionManager by inject()
    private val localStore: RecipeLocalStore by inject()
    private val networkMonitor: NetworkMonitor by inject()

    companion object {
        private val LOCK = Any()
        private var syncer: RecipeDownloadSyncer? = null
    }
}
