/*
 * Holds a RemoteConfigRepository reference and adds no behavior of its own.
 */
package a_plugin

class RemoteConfigHolder(
    val remoteConfigRepository: RemoteConfigRepository,
)
