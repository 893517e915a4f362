/*
 * Wraps a SavedStateStore and forwards save, restore, provider registration and canBeSaved to it
 * unchanged, while also acting as a SavedStateOwner. On construction it takes any Bundle stored
 * under the registry key from the delegate to restore a StateRegistryController, then registers a
 * DelegatingInvoker on itself under that same key. Otherwise the controller and the
 * ViewModelStoreImpl are created on first access and then reused.
 */
package a_plugin

import android.os.Bundle

class SavedStateOwnerWrapper(
    @JvmField val delegate: SavedStateStore
) : SavedStateStore, SavedStateOwner {

    @JvmField
    var viewModelStore: ViewModelStoreImpl? = null

    @JvmField
    var savedStateRegistryController: StateRegistryController? = null

    /**
     * The restored value is consumed before the provider is registered under the same key; an
     * absent or non-Bundle value leaves the controller null for getSavedStateRegistry to create.
     */
    init {
        val savedState = delegate.consumeRestored("androidx.savedstate.SavedStateRegistry")
        var bundle = savedState as? Bundle
        if (bundle != null && savedStateRegistryController == null) {
            val controller = StateRegistryController.create(this)
            savedStateRegistryController = controller
            controller.performRestore(bundle)
        }
        this.registerProvider("androidx.savedstate.SavedStateRegistry", DelegatingInvoker(this, 1))
    }

    override fun performSave(): Map<String, Any?> {
        return delegate.performSave()
    }

    override fun consumeRestored(key: String?): Any? {
        return delegate.consumeRestored(key)
    }

    override fun registerProvider(key: String?, provider: () -> Any?): Registration {
        return delegate.registerProvider(key, provider)
    }

    override fun canBeSaved(value: Any?): Boolean {
        return delegate.canBeSaved(value)
    }

    override fun getSavedStateRegistry(): StateRegistry {
        // Reached only when init found no Bundle, so this controller restores from null instead of
        // a saved Bundle.
        if (savedStateRegistryController === null) {
            val controller = StateRegistryController.create(this)
            savedStateRegistryController = controller
            controller.performRestore(null)
        }
        return savedStateRegistryController!!.savedStateRegistry
    }

    override fun getLifecycle(): PresenterOwner {
        val vmStore = viewModelStore
        return if (vmStore == null) {
            val newStore = ViewModelStoreImpl(this, false)
            viewModelStore = newStore
            newStore
        } else {
            vmStore
        }
    }
}
