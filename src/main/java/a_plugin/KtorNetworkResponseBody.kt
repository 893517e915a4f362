/*
 * Wraps a Ktor ByteReadChannel as a response body; closing it cancels the channel.
 */
package a_plugin

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel

data class KtorNetworkResponseBody(val channel: ByteReadChannel) : NetworkResponseBody {
    override fun close() {
        channel.cancel()
    }
}
