/*
 * Resolves resource files stored under this package's composeResources folder. getUri and
 * readBytes both prefix the relative path with the same folder before calling the Compose
 * resources library, so one path string works for either call.
 */
package com.garrorio.mobile.plugin.kmp_plugin.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  public fun getUri(path: String): String {
    val assetPath = "composeResources/com.garrorio.mobile.plugin.kmp_plugin.generated.resources/$path"
    return getResourceUri(assetPath)
  }

  /**
   * Suspends while the library reads the file. For example, "drawable/a.png" is read from
   * composeResources/com.garrorio.mobile.plugin.kmp_plugin.generated.resources/drawable/a.png.
   */
  public suspend fun readBytes(path: String): ByteArray {
    val assetPath = "composeResources/com.garrorio.mobile.plugin.kmp_plugin.generated.resources/$path"
    return readResourceBytes(assetPath)
  }

  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
