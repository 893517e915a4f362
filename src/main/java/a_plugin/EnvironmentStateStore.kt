/*
 * Keeps the selected ServerConfig in a StateFlow seeded from local storage. The value changes only
 * through updateValue, which writes to storage under a mutex and publishes the value only after
 * the write succeeds.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class EnvironmentStateStore(
    private val environmentLocalStore: CoreStorageHolder
) {
    /**
     * Stays false until the first successful store; after that, updates equal to the current state
     * skip storage.
     */
    internal var isPending = false

    var isActive = false
        private set

    // The stored choice, read once at construction; Prod when none is stored.
    private val mutableState = MutableStateFlow(environmentLocalStore.loadEnvironment())

    val state: StateFlow<ServerConfig> = mutableState.asStateFlow()

    private val mutex = Mutex()

    /**
     * The mutex stops concurrent calls from interleaving a storage write with the state update. If
     * the store fails, state is unchanged and the failure Outcome is returned.
     */
    open suspend fun updateValue(value: ServerConfig): Outcome<ServerConfig> {
        mutex.withLock {
            // Before any successful store, a value equal to the loaded one is still written.
            if (isPending && state.value == value) return Outcome.Success(value)

            return environmentLocalStore.storeEnvironment(value)
                .onSuccess {
                    isPending = true

                    mutableState.update { value }
                }
        }
    }

    companion object {
        val defaultValue = ServerConfig.Prod()
    }

}
