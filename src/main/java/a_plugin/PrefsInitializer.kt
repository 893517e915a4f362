package a_plugin

import android.content.SharedPreferences

class PrefsInitializer(val component: DependencyComponent, val qualifier: DependencyQualifier?, val parameters: Function0<*>?) : Function0<SharedPreferences> {
  override fun invoke(): SharedPreferences {
    // Resolved from the root scope, not from the component's own scope.
    return component.getDefaultScope().registry.rootScope.get(
      SharedPreferences::class, qualifier, parameters)
  }
}
