/*
 * Obtains the platform's default X509 trust manager and builds a TLS socket factory from the
 * configured versions while the object is constructed. Key-store, algorithm and key-management
 * exceptions are caught and their stack traces printed. The IllegalStateException thrown by the
 * checks is not caught and propagates to the caller.
 */
package a_plugin

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.EnumSet

import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TlsTrustConfig(
    val tlsVersions: EnumSet<TlsVersion>,
) {
    lateinit var trustManager: X509TrustManager
    lateinit var connectionSpec: TlsSocketFactory

    init {
        try {
            // the platform's default trust manager
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm(),
            )

            // A null KeyStore makes the factory use the system's default trust store.
            trustManagerFactory.init(null as KeyStore?)

            val defaultTrustManagers: Array<TrustManager> = trustManagerFactory.trustManagers

            // Fails unless the default algorithm yields exactly one trust manager.
            check(defaultTrustManagers.size == 1) {
                "Unexpected default trust managers:${defaultTrustManagers.contentToString()}"
            }

            val trustManager = defaultTrustManagers[0]

            // The check smart-casts the value, so the property can be assigned without an explicit
            // cast.
            check(trustManager is X509TrustManager) {
                "Unexpected default trust managers:${defaultTrustManagers.contentToString()}"
            }

            this.trustManager = trustManager

            // built with the configured TLS versions
            connectionSpec = TlsSocketFactory(tlsVersions())
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
    }

    /**
     * Converts each version with toString into the array given to the socket factory; EnumSet
     * iterates in enum declaration order.
     */
    fun tlsVersions(): Array<String> {
        return tlsVersions
            .map(TlsVersion::toString)
            .toTypedArray()
    }
}
