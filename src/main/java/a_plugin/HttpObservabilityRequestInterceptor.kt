/*
 * Runs as Ktor's onRequest hook. It builds a CallContext, stores it and the request builder in the
 * request attributes, then calls onSending on every registered observer.
 */
package a_plugin

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.Attributes
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * onRequest hook: stores a fresh [CallContext] and the request builder in the request
 * attributes, then notifies the registered observers.
 */
@OptIn(ExperimentalUuidApi::class)
class HttpObservabilityRequestInterceptor(
    val plugin: CoreHttpObservability,
    val state: PluginState,
) : suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {

    override suspend fun invoke(context: OnRequestContext, request: HttpRequestBuilder, content: Any) {
        // A correlation id already in the header is reused, otherwise it is null. The call id is
        // always a fresh random UUID, and a missing authorized flag counts as false.
        val existingCorrelationId: String? = request.headers["X-Correlation-Id"]
        val callContext = CallContext(
            Uuid.random().toString(),
            request.attributes.getOrNull(CoreHttpObservability.AuthorizedKey) ?: false,
            existingCorrelationId,
            request.method.value,
            request.url.buildString(),
            System.currentTimeMillis(),
        )
        val attributes: Attributes = request.attributes
        attributes.put(CoreHttpObservability.CallContextKey, callContext)
        request.attributes.put(CoreHttpObservability.RequestBuilderKey, request)

        // Observers are copied under the lock and called outside it, so no observer runs while the
        // lock is held.
        val snapshot = synchronized(state.lock) {
            state.observers.toList()
        }
        for (observer in snapshot) {
            // A failing observer is logged and skipped, so the remaining observers still run.
            try {
                observer.onSending(callContext, request)
            } catch (ex: Exception) {
                val backend = LogHelper.backend
                LogHelper.warn("Observer error in onSending", "HttpObservability", ex)
            }
        }
    }
}
