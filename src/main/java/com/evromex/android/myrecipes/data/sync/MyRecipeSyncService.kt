/*
 * Bound service that exposes the binder of a shared recipe sync adapter. The first onCreate builds
 * one RecipeSyncer from Koin-injected dependencies under a lock and keeps it in the companion
 * object for all later instances.
 */
package com.evromex.android.myrecipes.data.sync

import android.app.Service
import android.content.Intent
import api.RecipeApi
import network.NetworkMonitor
import org.koin.android.ext.android.inject
import repository.RecipeRepository
import store.RecipeStore
import syncadapter.RecipeSyncer

class MyRecipeSyncService : Service() {

    override fun onCreate() {
        // Guarding check and creation with LOCK keeps a single syncer across instances.
        synchronized(LOCK) {
            // One sync adapter is shared by all instances of this service
            if(syncer == null) {
                syncer = RecipeSyncer(
                    applicationContext,
                    true,
                    repository,
                    api,
                    store,
                    networkMonitor,
                )
            }
        }
    }

    /**
     * Null only if onCreate has not built the syncer.
     */
    override fun onBind(intent: Intent) = syncer?.syncAdapterBinder


    private val repository: RecipeRepository by inject()
    private val api: RecipeApi by inject()
    private val store: RecipeStore by inject()
    private val networkMonitor: NetworkMonitor by inject()

    companion object {
        private val LOCK = Any()
        private var syncer: RecipeSyncer? = null
    }
}
