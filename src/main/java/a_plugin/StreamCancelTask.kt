/*
 * Runs as a no-argument task. It is built by one of two public constructors that differ only in
 * the stored kind, and both kinds perform the same reset-and-remove steps.
 */
package a_plugin

import java.io.IOException

/** Resets the stream `streamId` with [StreamErrorCode.CANCEL] and forgets its pending push request. */
class StreamCancelTask private constructor(
    val kind: Int,
    val connection: PushConnection, val streamId: Int,
    val headers: List<*>
) : () -> Unit {

    constructor(connection: PushConnection, streamId: Int, headers: List<*>) :
        this(0, connection, streamId, headers)

    constructor(connection: PushConnection, streamId: Int, headers: List<*>, isResponse: Boolean) :
        this(1, connection, streamId, headers)

    override fun invoke() {
        when(this.kind) {
            0 -> {
                try {
                    connection.frameWriter.resetStream(streamId, StreamErrorCode.CANCEL)
                    // Removal runs under the connection's monitor and only after resetStream
                    // succeeds. An IOException is swallowed and leaves the pending request in
                    // place.
                    synchronized(connection) { connection.pendingPushRequests.remove(streamId) }
                } catch (e: IOException) { }
            }
            else -> {
                try {
                    connection.frameWriter.resetStream(streamId, StreamErrorCode.CANCEL)
                    synchronized(connection) { connection.pendingPushRequests.remove(streamId) }
                } catch (e: IOException) { }
            }
        }
    }
}
