/*
 * Runs core app startup once: it registers the core and login plugins, adds two named plugin
 * configs, sets a default web view factory, and then starts background sync work for session
 * tokens, environment URLs, legacy tokens and localization. An atomic flag guards start, so only
 * the first call does any work. The legacy and localization starters are cast to their concrete
 * implementation types, so any other implementation throws ClassCastException. The legacy
 * starter's state is changed under its store lock before that starter's coroutine is launched.
 */
package a_plugin

import java.util.concurrent.atomic.AtomicBoolean

public class CoreInitializer3(
    val coreTokenSyncListener: SessionTokenRefresher,
    val coreEnvironmentSyncListener: EnvironmentUrlResolver,
    val legacyTokenSyncStarter: LegacyTokenSyncStarter,
    val localizationSyncStarter: LocalizationSyncStarter,
    shakeToOpenDebugMenu: ShakeDetector,
    getShakeToOpenDebugMenuEnabledUseCase: RepositoryHolder,
) : PluginMarker4 {

    /**
     * Starts as false and is flipped by the first start call. compareAndSet lets exactly one
     * caller run the startup body, even when threads race.
     */
    val started = AtomicBoolean(false)

    init {
        DisposableGroup()
    }

    override fun start(): Unit {
        if (!started.compareAndSet(false, true)) { return }
        grabCore()

        val configs = PluginHostRegistry.configs
        configs.put("mygoals", MyGoalsPlugin)
        configs.put("core-dev-settings", CoreDevSettingsPlugin)

        WebViewSettings.webViewFactory = DefaultWebViewFactory()

        val tokenListener = coreTokenSyncListener
        val tokenScope = tokenListener.scope
        // Two separate coroutines are launched in the token listener's own scope. They are told
        // apart only by their task index, 5 and 26.
        Coroutines.launch(tokenScope, null, null, ScopedTask(tokenListener, null, 5), 3)
        Coroutines.launch(tokenScope, null, null, LaunchTask(tokenListener, null, 26), 3)

        val environmentListener = coreEnvironmentSyncListener
        Coroutines.launch(environmentListener.scope, null, null, ScopedTask(environmentListener, null, 4), 3)

        val legacyStarter = legacyTokenSyncStarter as LegacyTokenSyncStarterImpl
        val store = legacyStarter.syncStateStore
        // The read of the stored timestamp and the write of the new state stay under one lock.
        // This sets the flag to true without losing a timestamp that another lock holder wrote in
        // between.
        synchronized(store.lock) {
            val state = store.state
            val timestamp = (state.value as SyncStateStore.State).timestamp
            state.updateState(null, SyncStateStore.State(true, timestamp))
        }
        Coroutines.launch(legacyStarter.scope, null, null, StarterTask(legacyStarter, null, 5), 3)

        val localizationStarter = localizationSyncStarter as LocalizationSyncStarterImpl
        // syncRequested is set before the check. syncStarted then ensures the localization sync
        // coroutine is launched at most once per starter instance.
        localizationStarter.syncRequested = true
        if (!localizationStarter.syncStarted) {
            localizationStarter.syncStarted = true
            val repository = localizationStarter.repository
            val onLocalizationUpdate = LocalizationUpdateCallback(localizationStarter, 1)
            val getSelectedLocalization = SelectedLocalizationProvider(localizationStarter, 9)
            val repositoryImpl = repository as LocalizationRepositoryImpl
            Coroutines.launch(
                AppScopes.background,
                null,
                null,
                LocalizationSyncTask(repositoryImpl, getSelectedLocalization, onLocalizationUpdate, null, 22),
                3
            )
        }

        // This runs on every first start, whether or not the sync above was launched. The result
        // is subscribed to with an observer that discards it.
        localizationStarter.initializeLocalization().subscribe(IgnoringObserver())
    }

    private fun grabCore(): Unit {
        PluginRegistry2.registerPlugin(CorePlugin())
        PluginRegistry2.registerPlugin(LoginPlugin())
    }
}
