package a_plugin

import javax.net.ssl.SSLSocket

internal class TlsSocketSpec : TlsSocketPolicy {

    // Reads the support flag but never reports a matching socket.
    override fun supports(sslSocket: SSLSocket): Boolean = TlsSocketAdapter.isSupported && false

    /**
     * Builds an adapter without inspecting the socket it is given.
     */
    override fun newAdapter(sslSocket: SSLSocket): SocketAdapter = TlsSocketAdapter()
}
