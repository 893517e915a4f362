/*
 * Lazily creates an empty insertion-ordered map from String keys to sz4 values.
 */
package evradex.webview.generated.resources

import a_plugin.sz4

import java.util.LinkedHashMap

internal val allFontResources: Map<String, sz4> by lazy {
    LinkedHashMap<String, sz4>()
}
