/*
 * Ties a result callback to a lifecycle through the registry's shared maps. On start it registers
 * the callback with its contract and delivers any result already stored for the key. On stop it
 * drops that registration, and on destroy it unregisters the key.
 */
package a_plugin

import androidx.lifecycle.Lifecycle

internal class LifecycleResultObserver internal constructor(
    private val registry: ActivityResultRegistry2,
    private val key: String,
    private val callback: ResultCallback,
    private val contract: ResultContract,
) : LifecycleStateObserver {
    override fun onStateChanged(source: LifecycleSource, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            // Registration happens before delivery. Each stored result is removed before the
            // callback runs, so it is handed over once.
            registry.registeredCallbacks[key] =
                ActivityResultRegistry2.RegisteredCallback(callback, contract)
            // Deliver results that arrived while no callback was registered.
            if (registry.pendingResults.contains(key)) {
                val parsedResult: Any? = registry.pendingResults.get(key)
                registry.pendingResults.remove(key)
                callback.onResult(parsedResult)
            }
            // A saved raw result still needs the contract to parse its code and data. A pending
            // result is passed on as it is.
            val activityResult: ActivityResultData? =
                BundleUtils.getParcelable(registry.savedState, key, ActivityResultData::class.java)
            if (activityResult != null) {
                registry.savedState.remove(key)
                callback.onResult(
                    contract.parseResult(
                        activityResult.resultCode,
                        activityResult.data,
                    ),
                )
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.registeredCallbacks.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }
}
