/*
 * Serves two callback roles, and each role reads the same five constructor fields as different
 * types. resolve treats them as an executor, a tracer, a string, a time provider and an operation
 * state, and submits a traced runnable that receives the completer. onInstallationsReady treats
 * them as a fetch handler, two task handles, a date and a parameter map, and turns the
 * installation results into a backend fetch. An instance built for one role fails with
 * ClassCastException if the other method is called.
 */
package a_plugin

import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import androidx.work.`ConfigurationKt$createDefaultTracer$tracer$1`

class ConfigFetchTask(
    val fetchHandler: Any?,
    val installationId: Any?,
    val authToken: Any?,
    val fetchTime: Any?,
    val customAttributes: Any?,
) : TaskResolver, InstallationsCallback {

    override fun resolve(completer: FutureCompleter) {
        val executor = fetchHandler as Executor
        val tracer = installationId as `ConfigurationKt$createDefaultTracer$tracer$1`
        val appVersion = authToken as String
        @Suppress("UNCHECKED_CAST")
        val timeProvider = fetchTime as Function0<Long>
        val flow = customAttributes as OperationState
        executor.execute(TracedWorkRunnable(tracer, appVersion, timeProvider, flow, completer))
    }

    override fun onInstallationsReady(task: TaskHandle): Any {
        val service = fetchHandler as ConfigFetchHandler
        val installIdTask = installationId as TaskHandle
        val authTokenTask = authToken as TaskHandle
        val previousFetchTime = fetchTime as Date
        @Suppress("UNCHECKED_CAST")
        val allParams = customAttributes as HashMap<String, String>

        // The installation ID is checked first, and its failure returns before the auth token task
        // is inspected.
        val id = if (installIdTask.isSuccessful()) {
            installIdTask.getResult() as String
        } else {
            return PluginHelpers.failedTask(RemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installIdTask.getException()))
        }

        val authToken = if (authTokenTask.isSuccessful()) {
            (authTokenTask.getResult() as InstallationToken).getToken()
        } else {
            return PluginHelpers.failedTask(RemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()))
        }

        return try {
            val fetchResponse = service.fetchFromBackend(
                id,
                authToken,
                previousFetchTime,
                allParams,
            )
            // A nonzero status returns the response as it is, without touching the cache; only
            // status 0 goes on to write the fetched configs.
            if (fetchResponse.status != 0) {
                PluginHelpers.completedTask(fetchResponse)
            } else {
                val cacheClient = service.configsCache
                val fetchedConfigs = fetchResponse.fetchedConfigs
                // The callable and the first continuation run on the cache client's executor with
                // the fetched configs, then the last continuation runs on the handler's executor
                // with the whole response.
                PluginHelpers.callAsync(cacheClient.executor, ConfigCacheCallable(1, cacheClient, fetchedConfigs))
                    .continueWithTask(cacheClient.executor, ConfigCacheContinuation(1, cacheClient, fetchedConfigs))
                    .continueWithTask(service.executor, FetchResultContinuation(fetchResponse, 7))
            }
        } catch (exception: RemoteConfigException) {
            // A RemoteConfigException becomes a failed task instead of propagating; any other
            // exception still propagates.
            PluginHelpers.failedTask(exception)
        }
    }
}
