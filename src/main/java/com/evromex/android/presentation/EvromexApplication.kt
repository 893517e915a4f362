package com.evromex.android.presentation

import a_plugin.LogoutExecutor
import a_plugin.ValidateTokenUseCaseImpl
import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.koin.appLifecycleModule
import com.evromex.android.koin.appStartModule
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.homeDocHeadersModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.di.navigationCoordinationModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named

/**
 * Starts Koin with the app's modules, registers the app-start observers with the process
 * lifecycle and ends the stored session on logout.
 */
class EvromexApplication : Application(), LogoutExecutor {

    private val appModules = listOf(appStartModule, programRefreshModule, refreshEventDispatcherModule, homeDocHeadersModule, navigationCoordinationModule)

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@EvromexApplication)
            modules(appModules + appLifecycleModule)
        }
        val observers = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
        observers.forEach { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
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

    /**
     * For calls that fail on the session: logs out, then passes the failure on.
     */
    fun errorHandler(): SessionErrorHandler = SessionErrorHandler(this)

    /**
     * Builds the app's definitions again, so that the next screens read the changed configuration
     * (country and language); nothing happens until the Completable is subscribed. The app-start
     * observers and the action handlers, registered once with the process lifecycle, stay.
     */
    fun reloadConfiguration(): Completable = Completable.fromAction {
        unloadKoinModules(appModules)
        loadKoinModules(appModules)
    }
}
