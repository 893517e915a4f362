/*
 * Tells every registered observer that an HTTP call has finished, passing the call's context and
 * outcome. It returns quietly if there is no plugin state, no response, or no stored call context.
 */
package a_plugin

import io.ktor.client.statement.HttpResponse

fun notifyCompleted(
    pluginOriginal: PluginState?,
    response: HttpResponse?,
    outcome: Outcome
) {
    if (pluginOriginal == null || response == null) {
        return
    }
    val callContext = response.call.attributes
        .getOrNull(CoreHttpObservability.CallContextKey) ?: return
    val timestamp = System.currentTimeMillis()
    // The observers are copied under the lock and called outside it, so an observer that throws is
    // logged and the rest still run.
    val completedObservers =
        synchronized(pluginOriginal.lock) { pluginOriginal.observers.toList() }
    for (observer in completedObservers) {
        try {
            observer.onCompleted(callContext, outcome)
        } catch (error: Exception) {
            Logger.warn(
                "Observer error in onCompleted",
                "HttpObservability",
                error
            )
        }
    }
}
