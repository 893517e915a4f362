package com.evromex.android.presentation

import a_plugin.LogoutExecutor
import a_plugin.ValidateTokenUseCaseImpl
import android.app.Application
import android.content.Context
import com.evromex.android.koin.appStartModule
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.homeDocHeadersModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts Koin with the app's modules and ends the stored session on logout.
 */
class EvromexApplication : Application(), LogoutExecutor {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@EvromexApplication)
            modules(appStartModule, programRefreshModule, refreshEventDispatcherModule, homeDocHeadersModule)
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    /**
     * Removes the stored session; nothing is removed until the Completable is subscribed.
     */
    fun cleanUp(): Completable = Completable.fromAction {
        getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE).edit()
            .remove(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN)
            .remove(ValidateTokenUseCaseImpl.KEY_REFRESH_TOKEN)
            .remove(ValidateTokenUseCaseImpl.KEY_EXPIRES_AT)
            .commit()
    }

    override fun logout(): Completable = cleanUp()
}
