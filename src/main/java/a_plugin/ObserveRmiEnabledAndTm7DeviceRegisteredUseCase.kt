/*
 * Holds a customer devices repository and a feature toggle repository, and declares no behaviour
 * of its own.
 */
package a_plugin

class ObserveRmiEnabledAndTm7DeviceRegisteredUseCase(

        private val customerDevicesRepository: CustomerDevicesRepository,
        private val featureToggleRepository: FeatureToggleRepository

)
