/*
 * Value type pairing a preparation text with its PreparationTextType.
 */
package a_plugin

public data class DeviceAgnosticPreparationText(val text: String, val type: PreparationTextType)
