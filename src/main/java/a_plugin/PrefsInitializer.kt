/*
 * Resolves a SharedPreferences from the Koin root scope by qualifier and optional parameters on
 * each invoke; the KoinInternalApi opt-in permits reaching it through scopeRegistry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PrefsInitializer(val component: KoinComponent, val qualifier: Qualifier?, val parameters: Function0<*>?) : Function0<SharedPreferences> {
  override fun invoke(): SharedPreferences {
    @Suppress("UNCHECKED_CAST")
    return component.getKoin().scopeRegistry.rootScope.get(
      SharedPreferences::class, qualifier, parameters as ParametersDefinition?)
  }
}
