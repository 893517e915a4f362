/*
 * Holds a RemoteConfig and exposes a constant defaultVersion of zero.
 */
package a_plugin

class RemoteConfigHolder2(val remoteConfigRepository: RemoteConfig) {

    companion object {
        const val defaultVersion = 0
    }
}
