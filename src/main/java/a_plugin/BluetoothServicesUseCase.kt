package a_plugin

/** Observes the Bluetooth services, for the recipe details presenter (which calls none of its members yet). */
class BluetoothServicesUseCase
