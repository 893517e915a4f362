/*
 * Builds an AssetFont for a font resource at the default weight. It resolves the font's path for
 * the current resource environment and opens it from the context's assets.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

object FontResources {

  @Composable
  fun loadFont(font: FontAsset): AssetFont {
    val fontWeight = TextWeight.DEFAULT
    val variationSettings = DetailInfoParser.variationSettings(fontWeight, 0)
    val resourceEnvironment =
      (org.jetbrains.compose.resources.f.b.current as EnvironmentProvider).rememberEnvironment()

    // The path is remembered until either the environment or the font changes.
    val fontPath = remember(resourceEnvironment, font) {
      org.jetbrains.compose.resources.f.a(font, resourceEnvironment).b
    }
    val assets = LocalContext.current.assets

    return AssetFont(assets, fontPath, fontWeight, 0, variationSettings, null)
  }
}
