/*
 * Binds a SavedStateHandle's provider to a saved-state registry under key and observes a
 * lifecycle. Call attach once per lifecycle; ON_DESTROY clears the flag and removes the observer,
 * allowing a later attach.
 */
package a_plugin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle

internal class SavedStateRegistryBinder(
    val key: String,
    val handle: SavedStateHandle,
) : LifecycleObserver, AutoCloseable {

    private var attached = false

    override fun close() {}

    fun attach(
        registry: SavedStateRegistryOwnerHelper,
        lifecycle: LifecycleRegistry,
    ) {
        // A second attach before ON_DESTROY throws IllegalStateException.
        check(!attached) { "Already attached to lifecycleOwner" }
        attached = true
        lifecycle.addObserver(this)
        val provider = handle.impl.savedStateProvider
        registry.registerSavedStateProvider(key, provider)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            attached = false
            // Only the observer is removed here; the registry registration is left alone.
            source.lifecycle.removeObserver(this)
        }
    }
}
