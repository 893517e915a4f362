/*
 * Wraps the observed "remote monitoring enabled" value flow in a RemoteMonitoring; observeKeyValue
 * must be a KeyValueRepositoryImpl or the cast throws.
 */
package a_plugin

class RemoteMonitoringSource(val keyValueRepository: KeyValueRepository, val observeKeyValue: Analytics) : HandoverService {
  fun createRemoteMonitoring(): RemoteMonitoring {
    val enabledFlow = FlowAdapter2.adapt((observeKeyValue as KeyValueRepositoryImpl).observeValue("remote monitoring enabled"))
    val monitoringFlow = RemoteMonitoringFlow(enabledFlow)
    return RemoteMonitoring(monitoringFlow)
  }

  companion object
}
