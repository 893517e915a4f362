/*
 * Resolves a LocationServicesManager from the given component's Koin container on each call, using
 * the optional qualifier and parameters, so it can serve as a lazy initializer.
 */
package com.evromex.android.foundation.data.ble.location

import org.koin.core.component.KoinComponent
import a_plugin.LocationServicesManager
import org.koin.core.qualifier.Qualifier

class LocationServicesManagerFactory(
  private val koinComponent: KoinComponent,
  private val qualifier: Qualifier? = null,
  private val parameters: org.koin.core.parameter.ParametersDefinition? = null
) : () -> LocationServicesManager {
  override fun invoke(): LocationServicesManager {
    return koinComponent.getKoin().get(LocationServicesManager::class, qualifier, parameters)
  }
}
