/*
 * Resolves a BluetoothServicesStateHolder from the given component's Koin container on each call,
 * using the optional qualifier and parameters, so it can serve as a lazy initializer.
 */
package com.evromex.android.foundation.data.ble

import a_plugin.BluetoothServicesStateHolder
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier

class BluetoothServicesStateFactory(
  private val koinComponent: KoinComponent,
  private val qualifier: Qualifier? = null,
  private val parameters: org.koin.core.parameter.ParametersDefinition? = null
) : () -> BluetoothServicesStateHolder {
  override fun invoke(): BluetoothServicesStateHolder {
    return koinComponent.getKoin().get(BluetoothServicesStateHolder::class, qualifier, parameters)
  }
}
