/*
 * Lazily creates an empty insertion-ordered map from String keys to iu3 values.
 */
package evradex.webview.generated.resources

import a_plugin.iu3

import java.util.LinkedHashMap

internal val allDrawableResources: Map<String, iu3> by lazy {
    LinkedHashMap<String, iu3>()
}
