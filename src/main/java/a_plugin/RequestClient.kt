package a_plugin

/**
 * The default methods cast this to RequestClientImpl, so any other implementation throws
 * ClassCastException.
 */
interface RequestClient {
    suspend fun requestWithDefaults(
        url: String,
        query: Map<String, Any?>,
        headers: Map<String, Any?> = emptyMap(),
        onSuccess: suspend HttpClientCall.() -> Any?
    ): Any? {
        // Sends an empty body and an empty extra map.
        return (this as RequestClientImpl).executeRequest(url, query, headers, emptyMap(), {}, onSuccess)
    }

    suspend fun request(
        url: String,
        query: Map<String, Any?> = emptyMap(),
        headers: Map<String, Any?> = emptyMap(),
        body: RequestSender.() -> Unit,
        onSuccess: suspend HttpClientCall.() -> Any?
    ): Any? {
        return (this as RequestClientImpl).executeRequest(url, query, headers, emptyMap(), body, onSuccess)
    }

    suspend fun requestSimple(url: String, block: suspend HttpClientCall.() -> Any?): Any? {
        return (this as RequestClientImpl).executeSimpleRequest(url, emptyMap(), {}, block)
    }
}
