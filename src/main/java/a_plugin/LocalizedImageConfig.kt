/*
 * Bundles a Context, a LoadLocaleUseCase and an image size string.
 */
package a_plugin

import android.content.Context

class LocalizedImageConfig(val context: Context, val loadLocaleUseCase: LoadLocaleUseCase, val imageSize: String)
