/*
 * Socket adapter that creates one real adapter from a TlsSocketPolicy the first time it sees a
 * supported socket, then forwards protocol lookup and TLS extension setup to it. Until then, calls
 * for unsupported sockets return null or do nothing.
 */
package a_plugin

import java.io.IOException

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(val socketAdapterFactory: TlsSocketPolicy) : SocketAdapter {
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.isSupported(sslSocket)

    override fun isTlsSupported(): Boolean = true

    @Throws(NoSuchMethodException::class)
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        findDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized, so that racing first calls create the delegate only once. Once the delegate is
     * set, it is returned for every later socket, including sockets the policy would reject.
     */
    @Synchronized
    @Throws(NoSuchMethodException::class)
    fun findDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.isSupported(socket)) {
            delegate = socketAdapterFactory.create(socket)
        }

        return delegate
    }
}
