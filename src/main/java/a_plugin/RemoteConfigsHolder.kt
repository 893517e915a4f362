/*
 * Holds one RemoteConfig repository. The companion object declares no members.
 */
package a_plugin

class RemoteConfigsHolder(
    val remoteConfigsWrapperRepository: RemoteConfig
){
    companion object
}
