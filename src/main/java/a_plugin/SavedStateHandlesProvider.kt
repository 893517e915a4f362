package a_plugin

import android.os.Bundle

/**
 * Connects a single [SavedStateProvider] that will handle providing saved states for all
 * handles held for the given view model store owner.
 *
 * @constructor Creates a SavedStateHandlesProvider for the [registry].
 * @property registry The registry from which the previously saved state is restored.
 */
internal class SavedStateHandlesProvider(
    private val registry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwnerWrapper,
) : SavedStateProvider {
    private val handlesProvider by lazy {
        SavedStateHandlesHolder(
            viewModelStoreOwner,
        )
    }
    private var restoredState: Bundle? = null
    private var restored = false

    override fun saveState(): Bundle {
        val res = Bundle()
        // Restored entries come first, so a live handle's state overwrites the entry with the same
        // key.
        restoredState?.let { res.putAll(it) }
        for ((key, value) in handlesProvider.handles) {
            val state = value.handle.savedStateProvider.saveState()
            // When a handle's state is empty, any restored entry under that key is kept.
            if (!state.isEmpty) {
                res.putBundle(key, state)
            }
        }
        // Resetting the flag lets the next restoreState merge again.
        restored = false
        return res
    }

    fun restoreState() {
        if (!restored) {
            // The consumed bundle is merged on top of earlier state. A null result leaves that
            // state unchanged.
            val bundle = registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val result = Bundle()
            restoredState?.let { result.putAll(it) }
            bundle?.let { result.putAll(it) }
            restoredState = result
            restored = true
            // Forces creation of the handles holder.
            handlesProvider
        }
    }
}
