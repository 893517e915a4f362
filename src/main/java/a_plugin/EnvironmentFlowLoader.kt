/*
 * Exposes the stored environment as a flow and loads one for a server config by updating the
 * store, resolving that result into an outcome and then unwrapping it for callers.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.resolveOutcome

class EnvironmentFlowLoader
    constructor(
        val environmentRepository: EnvironmentStateStore,
    ) : EnvironmentService {
        override fun environmentFlow() = kotlinx.coroutines.flow.a.c(environmentRepository.flow)

        override suspend fun getEnvironment(serverConfig: ServerConfig) = unwrapOutcome(loadEnvironment(serverConfig))

        suspend fun loadEnvironment(serverConfig: ServerConfig) = resolveOutcome(environmentRepository.updateValue(serverConfig))
    }
