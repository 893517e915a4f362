package a_plugin

/** The recipe's device-agnostic preparation text: the same class as DeviceAgnosticPreparationText. */
typealias PreparationText = DeviceAgnosticPreparationText
