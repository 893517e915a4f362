/*
 * Picks a server configuration from a stored environment string and applies it through the
 * environment service. loadInitialEnvironment reads the repository's first value, falls back to
 * baseUrlDefault on any exception, maps the string to a ServerConfig and applies it, logging
 * success or failure.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.transfer.TransferCalls

class EnvironmentUrlResolver(
    val environmentService: EnvironmentService,
    val environmentRepository: EnvironmentSettings,
    val baseUrlProd: String,
    val baseUrlDemo: String,
    val baseUrlIntegration: String,
    val baseUrlDefault: String,
    dispatchers: DispatcherProvider,
) {
    val scope = ConcurrentRefreshRunner.createScope(
        JobFactory.create() + (dispatchers as DefaultDispatcherProvider).dispatcher
    )
    val mutex = SimpleMutex()

    suspend fun loadInitialEnvironment() {
        val selectedEnvironment =
            try {
                val result = environmentRepository.loadEnvironment()
                // A first value that is not a String throws ClassCastException here, and the catch
                // below turns that into the default as well.
                FlowUtils.firstValue(result) as String
            } catch (exception: Exception) {
                AppLogger2.log.error(exception, "Failed to load initial environment, using default")
                baseUrlDefault
            }

        val config = resolveEnvironment(selectedEnvironment)
        applyEnvironment(config)
    }

    fun resolveEnvironment(environment: String): ServerConfig =
        when (environment) {
            baseUrlProd -> ServerConfig.Prod(environment)
            baseUrlDemo -> ServerConfig.Demo(environment)
            baseUrlIntegration -> ServerConfig.Integration(environment)
            else -> ServerConfig.ContentStaging(environment)
        }

    suspend fun applyEnvironment(config: ServerConfig) {
        TransferCalls.execute(
            { environmentService.applyEnvironment(config) },
            { AppLogger2.log.info("Environment applied: $config") },
            { error -> AppLogger2.log.error(error, "Failed to apply environment $config") },
        )
    }
}
