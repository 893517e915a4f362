/*
 * Groups the feature toggle, Bluetooth, user setting and location inputs for recipe handover.
 */
package a_plugin

data class RecipeHandoverConfig(
    val isRmiFeatureToggleEnabled: Boolean,
    val bluetoothServicesState: ToggleState,
    val isRecipeHandoverUserSettingEnabled: Boolean,
    val areLocationServicesRelevantForHandoverToWork: LocationFilter,
)
