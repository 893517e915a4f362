package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * Stores in the key-value store ("remote monitoring enabled") whether remote monitoring is on: the market's remote
 * monitoring toggle is on and the server lists an appliance of the user ([RmiEnabledUseCase]).
 */
class MonitoringSyncer(private val rmiEnabled: RmiEnabledUseCase, private val keyValueRepository: KeyValueRepository) {
    fun sync(): Completable = rmiEnabled().flatMapCompletable { keyValueRepository.setValue(KEY_ENABLED, it.toString()) }

    companion object {
        const val KEY_ENABLED = "remote monitoring enabled"
    }
}

/** Stores the ids of the user's remote-monitored appliances the server lists (rmi:devices) in the key-value store ("rmi devices"). */
class DevicesSyncer(private val remoteMonitoringRepository: RemoteMonitoringRepository, private val keyValueRepository: KeyValueRepository) {
    fun sync(): Completable = remoteMonitoringRepository.deviceProvider.getDevice()
        .flatMapCompletable { devices -> keyValueRepository.setValue("rmi devices", devices.joinToString(",") { it.deviceId }) }
}
