/*
 * Checks that CoreWebViewRoute.routeFromString builds a route from string arguments, that the
 * route's key is "core:webview" and that it survives a JSON round trip through its serializer, and
 * that a route missing its URL or holding an unparsable flag or headers value gives null.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.CoreWebViewHeader
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CoreWebViewRouteTest {
    @Test
    fun aWebViewRouteIsBuiltFromItsArguments() {
        // All arguments are strings: "TRUE" is read as true and "headers" as a JSON list of key
        // and value objects.
        val route = CoreWebViewRoute.routeFromString(
            mapOf("url" to "http://127.0.0.1/help", "title" to "Help", "isToolbarVisible" to "TRUE", "headers" to "[{\"key\":\"X-Tab\",\"value\":\"help\"}]")
        )
        assertEquals(CoreWebViewRoute("http://127.0.0.1/help", title = "Help", headers = listOf(CoreWebViewHeader("X-Tab", "help")), isToolbarVisible = true), route)
        assertEquals("core:webview", route!!.routeKey.route)
        assertEquals(route, Json.decodeFromString(CoreWebViewRoute.serializer, Json.encodeToString(CoreWebViewRoute.serializer, route)))
    }

    @Test
    fun aRouteWithoutUrlOrWithABadFlagOrBadHeadersIsRejected() {
        // Each call lacks one valid part: no url, a flag that is neither true nor false, or
        // headers that are not JSON.
        assertNull(CoreWebViewRoute.routeFromString(mapOf("title" to "Help")))
        assertNull(CoreWebViewRoute.routeFromString(mapOf("url" to "http://127.0.0.1/", "isToolbarVisible" to "maybe")))
        assertNull(CoreWebViewRoute.routeFromString(mapOf("url" to "http://127.0.0.1/", "headers" to "{not json")))
    }
}
