package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.onSuccess

open class EnvironmentStateStore(
    private val environmentLocalStore: CoreStorageHolder
) {
    private var isPending = false

    var isActive = false
        private set

    private val state = StateFlowFactory.create(value = defaultValue)

    private val mutex = CoroutineMutex()

    open suspend fun updateValue(value: ServerConfig): Outcome<ServerConfig> {
        mutex.withLock {
            // Storage is skipped only after an earlier successful store, so the first call writes
            // even a value equal to the default.
            if (isPending && state.value == value) return Outcome.success(value)

            return environmentLocalStore.storeEnvironment(value)
                .onSuccess {
                    // Set only when storage succeeds.
                    isPending = true

                    state.update { value }
                }
        }
    }

    companion object {
        val defaultValue = ServerConfig.Prod()
    }

}
