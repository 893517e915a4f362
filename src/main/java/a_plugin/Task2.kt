/*
 * Runs one deferred stream action on a connection, chosen by variant: 0 writes a stream reset, and
 * any other value removes the stream id from the pending push streams.
 */
package a_plugin

import java.io.IOException

/**
 * Variant 0 resets the stream, any other variant drops the stream from the pending push requests.
 */
class Task2(
    val connection: StreamConnection,
    val streamId: Int,
    val errorCode: Http2ErrorCode,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                try {
                    connection.writer.resetStream(streamId, errorCode)
                } catch (e: IOException) {
                    val code = Http2ErrorCode.PROTOCOL_ERROR
                    connection.close(code, code, e)
                }
            }
            else -> {
                // Holding the connection's monitor keeps this removal from overlapping other code
                // that locks the connection around the pending push set.
                synchronized(connection) {
                    connection.pendingPushStreams.remove(streamId)
                }
            }
        }
    }
}
