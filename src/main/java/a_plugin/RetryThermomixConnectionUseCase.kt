package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * The health check's retry of the appliance's connection (declared nowhere; written from its callers): registers
 * the push token with the app's server, as remote monitoring does when it is turned on, then stores remote
 * monitoring on.
 */
class RetryThermomixConnectionUseCase(
    private val enableRemoteMonitoringUseCase: EnableRemoteMonitoringUseCase,
    private val userSettings: HandoverUserSettings,
) {
    operator fun invoke(): Completable =
        enableRemoteMonitoringUseCase.enableRemoteMonitoring().andThen(userSettings.setRemoteMonitoring(true))
}
