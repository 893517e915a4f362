/*
 * Two suspend helpers run a block on a value: the string itself, or one derived from an HTTP
 * response.
 */
package a_plugin

import io.ktor.client.statement.HttpResponse

internal suspend fun runSuspendBlock3(response: String, block: suspend String.() -> Any): Any {
    return block(response)
}

internal suspend fun runSuspendBlock3Response(response: HttpResponse, block: suspend (Any?) -> Any): Any {
    return block(coil3.network.ktor3.internal.a.b(response))
}
