/*
 * Maps a RecipeHandoverConfig to a Flowable. The Flowable either streams the scanner's discovered
 * services wrapped in Optional or emits a single Absent. Streaming needs the RMI toggle, the
 * handover user setting, scan permission and Bluetooth enabled. When location services matter,
 * they must be enabled as well.
 */
package a_plugin

import io.reactivex.rxjava3.core.Flowable

class ScanReadinessMapper(private val viewModel: RecipeDetailsPresenter) : MappingFunction<Any?, Any> {
    override fun apply(input: Any?): Any {
        val config = input as RecipeHandoverConfig
        val isRmiFeatureToggleEnabled = config.isRmiFeatureToggleEnabled
        val bluetoothServicesState = config.bluetoothServicesState
        val isRecipeHandoverUserSettingEnabled = config.isRecipeHandoverUserSettingEnabled
        val areLocationServicesRelevantForHandoverToWork = config.areLocationServicesRelevantForHandoverToWork

        return when {
            // Because && short-circuits, scan permission is checked only when the toggle and the
            // user setting are both on.
            isRmiFeatureToggleEnabled && isRecipeHandoverUserSettingEnabled && viewModel.featurePermissionsChecker.hasScanPermission() -> {
                when (areLocationServicesRelevantForHandoverToWork) {
                    // When location services are irrelevant, Bluetooth being enabled is enough to
                    // stream.
                    LocationFilter.Irrelevant -> {
                        if (bluetoothServicesState == ToggleState.ENABLED) {
                            viewModel.run {
                                val scanner = scanForServiceDataUseCase.serviceScanner
                                // Successive states whose services are equal under
                                // scanner.sameServices are collapsed, so subscribers see only
                                // actual changes to the discovered services.
                                scanner.getState().map { s -> s.discoveredServices }
                                    .distinctUntilChanged(scanner.sameServices)
                                    .map { Optional.of(it) }
                                    .asFlowable()
                            }
                        } else {
                            Flowable.just(Absent)
                        }
                    }
                    is LocationFilter.Relevant -> {
                        // When location services are relevant, both Bluetooth and location
                        // services must be ENABLED; any other state gives Absent.
                        if (bluetoothServicesState == ToggleState.ENABLED && areLocationServicesRelevantForHandoverToWork.locationServices == Resource2.ENABLED) {
                            viewModel.run {
                                val scanner = scanForServiceDataUseCase.serviceScanner
                                scanner.getState().map { s -> s.discoveredServices }
                                    .distinctUntilChanged(scanner.sameServices)
                                    .map { Optional.of(it) }
                                    .asFlowable()
                            }
                        } else {
                            Flowable.just(Absent)
                        }
                    }
                }
            }
            else -> {
                // Only this outer branch logs; the Absent results inside the branches above emit
                // no log entry.
                AppLogger.log("RMI or ScanPermission is not Enabled/Granted")
                Flowable.just(Absent)
            }
        }
    }
}
