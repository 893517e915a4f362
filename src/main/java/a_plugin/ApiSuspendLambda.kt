/*
 * Groups standalone helpers for separate cases: launching startup steps, building a URL from a
 * link template, resolving a home-doc link, adding auth headers, reporting a BLE disconnect,
 * dispatching a changed localization, fanning out deep-link URIs and starting selection observers.
 * The methods share no state and work only on their arguments. The launching ones start coroutines
 * in the caller's scope and return without waiting for them.
 */
package a_plugin

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ApiSuspendLambda {

    /**
     * Starts steps 0 to 3 as four concurrent coroutines and returns only the job of step 3, so
     * joining it does not wait for steps 0 to 2, and their completion order is not fixed.
     */
    suspend fun caseZero(scope: CoroutineScope, coordinator: StartupCoordinator, dependencies: StartupDependencies): Job
    {
        scope.launch { coordinator.runStep(dependencies, 0) }
        scope.launch { coordinator.runStep(dependencies, 1) }
        scope.launch { coordinator.runStep(dependencies, 2) }
        return scope.launch { coordinator.runStep(dependencies, 3) }
    }

    /**
     * Fills the path placeholders first, then appends the listed query names. Example: href
     * /items/{id}{?page,size} with id=7 and page=2 gives /items/7?page=2&, since a name without a
     * value yields an empty entry.
     */
    fun caseOne(apiLink: ApiLink, parameters: Map<String,String>, queryKeyValues : Map<String,String>)
    : String
    {
        // first replace any parameters in the base path
        // the base path is the url minus the query parameters
        var href = apiLink.href.substringBefore("{?")

        apiLink.pathParams.forEach()
        {
            val key = "{$it}"
            // a missing value replaces the placeholder with an empty string
            val value = parameters[it] ?: ""
            href = href.replace(key, value)
        }

        // now append the query parameters
        if (apiLink.queryParams.isNotEmpty()) {
            val query = apiLink.queryParams.joinToString("&")
            {
                qp -> queryKeyValues[qp]?.let()
                {
                    "$qp=$it"
                } ?: ""
            }

            href += "?$query"
        }

        return href
    }

    suspend fun caseTwo(subHomeDocLinkEntries: List<HomeDocLinkEntry>, apiPath : ApiLinkKey) : ApiLink
    {
        // Entries are matched on the combined form lib:key. The first match wins, and no match
        // throws IllegalArgumentException naming both parts.
        val homeDocLinksKey = "${apiPath.lib}:${apiPath.key}"
        val homeDocLink = subHomeDocLinkEntries.firstOrNull {
            it.key == homeDocLinksKey
        } ?: throw (IllegalArgumentException("API Link Key" +
                " \"${apiPath.key}\" not found in \"${apiPath.lib}\" home doc links"))

        // Copies the entry's key, href and hints into a new ApiLink, which is logged at level 6
        // and returned.
        val apiLink = homeDocLink.run()
        { ApiLink(key, link.href, link.hints) }
        LogHelper.log(6, "ApiLinks resolved key=${apiLink.key} path=${apiPath.lib}:${apiPath.key} url=${apiLink.href}", null)
        return apiLink
    }

    suspend fun caseThree(request: HttpRequestBuilder, authTokens: AuthTokens, plugin: AuthHeaderPlugin)
    {
        // Both headers depend on a non-empty access token; an empty token leaves the request
        // untouched.
        if (authTokens.accessToken.isNotEmpty())
        {
            request.headers.append("Authorization", "Bearer ${authTokens.accessToken}")

            val serverConfig = plugin.configRepository.current().serverConfig.value
            // Outside the Prod server config a fixed cookie is added, but only when the request
            // has no Cookie header yet, so an existing one is kept.
            if (serverConfig !is ServerConfig.Prod) {
                if (request.headers[HttpHeaders.Cookie] == null) {
                    request.headers.append(HttpHeaders.Cookie, "nwotcookie2018=nwot.access.granted;vrkPreAccessGranted=true")
                }
            }
        }
    }

    /**
     * Never returns normally: after the optional logging it always throws
     * BleDisconnectedException, whose message joins the operation and the state.
     */
    suspend fun caseFour(state: ConnectionState, connection: BleConnection, operation: BleOperation)
    {
        val logger = connection.bluetoothLogger
        val config = logger.config
        // Only the Events and Data categories record the disconnect entry, with the state
        // attached.
        if (config.category == LogCategory.Events || config.category == LogCategory.Data)
        {
            val entry = LogEntry(config, logger.session)
            entry.message = "Disconnect detected"
            entry.put("state", state.toString())
            logger.config.log(entry, logger.tag)
        }
        throw BleDisconnectedException("$operation $state")
    }

    suspend fun caseFive(state: Localization, block: () -> Localization, dispatch: (Localization) -> Unit)
    {
        // Invokes block once and dispatches state only when the result differs by equality, so an
        // unchanged localization causes no dispatch.
        if (block.invoke() != state)
        {
            dispatch(state)
        }
    }

    suspend fun caseSix(scope: CoroutineScope, deepLinkParams: InputRequest, handler: DeepLinkHandler)
    {
        // Each URI gets its own coroutine, so the handlers run concurrently and this returns
        // before any of them finishes. An empty list launches nothing.
        deepLinkParams.uri.forEach()
        { uri ->
            scope.launch {
                handler.handle(uri, deepLinkParams)
            }
        }
    }

    suspend fun caseSeven(scope: CoroutineScope, holder: SelectionStateHolder, inputScope: InputScope)
    {
        val selectionState = holder.selectionState
        // The same focus callback, bound to the captured selection state, is shared by the tap
        // observer and the gesture observer.
        val onFocusRequest: () -> Unit = { holder.requestFocus(selectionState) }

        // UNDISPATCHED runs each block up to its first suspension before launch returns
        scope.launch(start = CoroutineStart.UNDISPATCHED)
        {
            inputScope.observeTouchMode(selectionState)
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED)
        {
            holder.observeTaps(selectionState, inputScope, onFocusRequest)
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED)
        {
            inputScope.observeSelectionGestures(selectionState, onFocusRequest)
        }
    }

    /**
     * Starts three observers on the given selection state but returns only the cursor observer's
     * job, so cancelling that job leaves the other two running.
     */
    suspend fun caseDefault(
        scope: CoroutineScope,
        selectionState: androidx.compose.foundation.text.input.internal.selection.b,
        inputScope: InputScope
    ): Job
    {
        // UNDISPATCHED runs each block up to its first suspension before launch returns
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            inputScope.observeHandleDrag(selectionState)
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            inputScope.observeHandleTaps(selectionState)
        }
        return scope.launch(start = CoroutineStart.UNDISPATCHED) {
            inputScope.observeCursor(selectionState)
        }
    }



}
