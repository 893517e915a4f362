/*
 * Ties a watchdog to a socket: a timeout closes the socket, and timeout errors surface as
 * SocketTimeoutException with the optional cause attached.
 */
package a_plugin

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class TimeoutSocket(
    @JvmField val socket: Socket
) : TimeoutWatchdog() {

    override fun createTimeoutException(cause: IOException?): IOException {
        val socketTimeoutException = SocketTimeoutException("timeout")
        cause?.let(socketTimeoutException::initCause)
        return socketTimeoutException
    }

    override fun onTimeout() {
        // Close failures are logged and swallowed. An AssertionError is logged only when
        // isKnownAssertion accepts it and is rethrown otherwise.
        try {
            socket.close()
        } catch (e: Exception) {
            SocketErrors.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (SocketErrors.isKnownAssertion(e))
                SocketErrors.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            else {
                throw e
            }
        }
    }

}
