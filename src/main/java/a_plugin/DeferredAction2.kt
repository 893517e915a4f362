/*
 * One callable class covers two deferred actions, chosen by the kind each constructor sets. Kind 0
 * discards pushed stream data and cancels that stream, and kind 1 builds an error message. The
 * shared fields receiver, source, first and second mean different things under each constructor.
 */
package a_plugin

import java.io.IOException

class DeferredAction2 : () -> Any {
    val kind: Int
    val receiver: Any
    val first: Int
    val source: Any
    val second: Int

    constructor(connection: StreamConnection, streamId: Int, buffer: DataBuffer, byteCount: Int, finished: Boolean) {
        kind = 0
        receiver = connection
        first = streamId
        source = buffer
        second = byteCount
    }

    constructor(token: TokenDescriptor, text: CharSequence, start: Int, end: Int) {
        kind = 1
        receiver = token
        source = text
        first = start
        second = end
    }

    /**
     * In kind 1, subSequence gets second plus one, so start 2 and end 4 quote characters 2 through
     * 4 inclusive.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val connection = receiver as StreamConnection
                val buffer = source as DataBuffer
                // Discards the pushed data and cancels the stream.
                try {
                    // The byte count is skipped before the reset is written. An IOException ends
                    // the action quietly, and Unit is returned either way.
                    buffer.skip(second.toLong())
                    connection.writer.resetStream(first, StreamErrorCode.CANCEL)
                    // The stream id is removed from pushRequests while the connection's own lock
                    // is held.
                    synchronized(connection) {
                        connection.pushRequests.remove(first)
                    }
                } catch (e: IOException) {
                }
                Unit
            }
            else ->
                "Expected " + (receiver as TokenDescriptor).name + " but got " + (source as CharSequence).subSequence(first, second + 1).toString()
        }
}
