package com.garrorio.mobile.plugin.kmp_plugin.generated.resources

import android.content.res.AssetManager
import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.a
import shared_plugin.ResourceNotFoundException
import shared_plugin.ResourceReaders
import shared_plugin.ResourceStreams

public object Res {
  /**
   * Opens the asset only to prove it exists. Fallback order is app assets, then instrumentation
   * assets, then the class loader.
   */
  public fun getUri(path: String): String {
    val assetPath = "composeResources/com.garrorio.mobile.plugin.kmp_plugin.generated.resources/$path"
    val reader = ResourceReaders.defaultReader
    val assets = AndroidContextProvider.ANDROID_CONTEXT?.assets

    // Try the app assets first, then the instrumentation assets, then the class loader.
    val stream: InputStream = try {
      assets?.open(assetPath) ?: throw FileNotFoundException("Current AssetManager is null.")
    } catch (e: FileNotFoundException) {
      // Left null when class a is missing at runtime, so the next try falls through to the class
      // loader.
      var instrumentedAssets: AssetManager? = null
      try {
        instrumentedAssets = a.b().assets
      } catch (error: NoClassDefFoundError) {
      }
      try {
        instrumentedAssets?.open(assetPath) ?: throw FileNotFoundException("Current AssetManager is null.")
      } catch (inner: FileNotFoundException) {
        val classLoader = ResourceStreams::class.java.classLoader
            ?: throw IllegalStateException("Cannot find class loader")
        // A class-loader hit returns that resource's own URI, not an android_asset one.
        val resource = classLoader.getResource(assetPath)
        if (resource != null) {
          return resource.toURI().toString()
        }
        // A null context gets a distinct message so Preview runs point at
        // PreviewContextConfigurationEffect().
        if (AndroidContextProvider.ANDROID_CONTEXT == null) {
          throw ResourceNotFoundException(assetPath,
              "Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.")
        }
        throw ResourceNotFoundException(assetPath)
      }
    }
    // Closed right away, since only the lookup's success matters here.
    stream.close()
    return Uri.parse("file:///android_asset/$assetPath").toString()
  }

  public suspend fun readBytes(path: String): ByteArray {
    val assetPath = "composeResources/com.garrorio.mobile.plugin.kmp_plugin.generated.resources/$path"
    val reader = ResourceReaders.defaultReader
    // Reads the whole asset into memory and closes the stream, even when reading throws.
    return ResourceStreams.openStream(assetPath).use { it.readBytes() }
  }

  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
