/*
 * Holds a single RemoteMonitoringRepository reference for code that needs it.
 */
package a_plugin

class RemoteMonitoringHolder (
    val remoteMonitoringRepository: RemoteMonitoringRepository
)
