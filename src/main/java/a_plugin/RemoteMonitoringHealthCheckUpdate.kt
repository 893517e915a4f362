package a_plugin

/**
 * A remote-monitoring update carrying one health-check data value.
 */
data class RemoteMonitoringHealthCheckUpdate(
    val healthCheckData: HealthCheckData,
) : RemoteMonitoringUpdate
