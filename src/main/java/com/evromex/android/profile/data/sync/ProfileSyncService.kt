/*
 * Android service that exposes one ProfileSyncAdapter, shared across the process, through onBind.
 * The adapter is built in onCreate under a companion lock. It is built from two repositories
 * resolved lazily from Koin.
 */
package com.evromex.android.profile.data.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import repository.ProfileRepository
import settings.ProfileSettingsRepository
import syncadapter.ProfileSyncAdapter

class ProfileSyncService : Service() {

    private val profileRepository: ProfileRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProfileRepositoryResolver(this, null, null))

    private val settingsRepository: ProfileSettingsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsRepositoryResolver(this, null, null))

    /**
     * Returns null while no adapter has been created.
     */
    override fun onBind(intent: Intent): IBinder? = syncAdapter?.syncAdapterBinder

    override fun onCreate() {
        // The lock makes the null check and the creation one step, so only the first instance
        // builds the adapter and later instances reuse it.
        synchronized(lock) {
            if (syncAdapter == null) {
                syncAdapter = ProfileSyncAdapter(
                    applicationContext, true,
                    profileRepository, settingsRepository
                )
            }
        }
    }

    companion object {

        private var syncAdapter: ProfileSyncAdapter? = null
        private val lock = Any()
    }

}
