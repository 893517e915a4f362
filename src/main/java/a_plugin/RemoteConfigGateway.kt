/*
 * Holds a RemoteConfigRepository and declares no behaviour of its own.
 */
package a_plugin

class RemoteConfigGateway(
    @JvmField val remoteConfigRepository: RemoteConfigRepository
)
