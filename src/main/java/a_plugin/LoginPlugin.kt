/*
 * Plugin with a fixed id whose composable content shows LoginContent inside PluginSurface, passing
 * the navigator and ignoring arguments.
 */
package a_plugin

import androidx.compose.runtime.Composable

class LoginPlugin : Plugin {
  override fun pluginId(): String = "com.garrorio.mobile.core.internal.plugins.LoginPlugin"

  @Composable
  override fun content(navigator: Navigator, arguments: Map<String, Any>) {
      PluginSurface {
          LoginContent(navigator)
      }
  }
}
