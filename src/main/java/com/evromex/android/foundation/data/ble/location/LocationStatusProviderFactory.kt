/*
 * Resolves a LocationStatusProvider from the given component's Koin container on each call, using
 * the optional qualifier and parameters, so it can serve as a lazy initializer.
 */
package com.evromex.android.foundation.data.ble.location

import org.koin.core.component.KoinComponent
import a_plugin.LocationStatusProvider
import org.koin.core.qualifier.Qualifier

class LocationStatusProviderFactory(
  private val koinComponent: KoinComponent,
  private val qualifier: Qualifier? = null,
  private val parameters: org.koin.core.parameter.ParametersDefinition? = null
) : () -> LocationStatusProvider {
  override fun invoke(): LocationStatusProvider {
    return koinComponent.getKoin().get(LocationStatusProvider::class, qualifier, parameters)
  }
}
