/*
 * Implements RemoteConfigRepository around a RemoteConfig wrapper, with no methods of its own.
 */
package a_plugin

class RemoteConfigRepositoryImpl(val remoteConfigsWrapperRepository: RemoteConfig) : RemoteConfigRepository {

    companion object

}
